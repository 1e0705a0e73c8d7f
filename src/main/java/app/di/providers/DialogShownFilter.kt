package app.di.providers

import io.reactivex.functions.Function

/**
 * Emits true when the dialog was not shown and [expectedCount] equals 2
 */
class DialogShownFilter(private val expectedCount: Int?) : Function<Boolean, Boolean> {
    override fun apply(dialogShown: Boolean): Boolean {
        // A null expectedCount never equals 2, so the result is false.
        return !dialogShown && expectedCount == 2
    }
}
