/*
 * Pulls the ExtendedTransaction out of a GetTransactionResponse, as a plain Kotlin function that
 * FunctionAdapter can wrap as an RxJava Function.
 */
package app.widget

import com.dalrovel.android.api.ExtendedTransaction
import com.dalrovel.android.api.GetTransactionResponse

object TransactionFunction : Function1<GetTransactionResponse, ExtendedTransaction> {
    override fun invoke(p1: GetTransactionResponse): ExtendedTransaction {
        return p1.getTransaction()
    }
}
