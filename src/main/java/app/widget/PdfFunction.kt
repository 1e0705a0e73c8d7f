/*
 * Pulls the string returned by getPdf out of a GetTransactionResponse, for use as a mapping
 * function.
 */
package app.widget

import com.dalrovel.android.api.GetTransactionResponse

object PdfFunction : Function1<GetTransactionResponse, String> {
    override fun invoke(p1: GetTransactionResponse): String {
        return p1.getPdf()
    }
}
