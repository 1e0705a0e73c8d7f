// Stand-in for RoboSwag's Lc logger: debug, warning and error lines written to android.util.Log.
package ru.touchin.roboswag.core.log

import android.util.Log

object Lc {

    @JvmStatic
    fun d(message: String) {
        Log.d("Lc", message)
    }

    @JvmStatic
    fun w(message: String) {
        Log.w("Lc", message)
    }

    @JvmStatic
    fun e(throwable: Throwable, message: String) {
        Log.e("Lc", message, throwable)
    }
}
