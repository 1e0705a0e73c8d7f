/*
 * Runnable that clears the alert view's busy flag, allowing retry clicks again.
 */
package app.input

class ResetBusyTask(private val action: NetworkAlertView) : Runnable {
    override fun run() {
        action.busy = false
    }
}
