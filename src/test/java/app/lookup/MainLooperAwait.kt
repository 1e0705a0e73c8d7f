package app.lookup

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [value] gives non-null (about 10 s at most), while the server answers on its own threads. */
fun <T : Any> awaitOnMainLooper(value: () -> T?): T {
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}
