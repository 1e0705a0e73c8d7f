/*
 * The companion runs one server for the whole class and stops it after the run. show() walks the
 * chain of started activities through start(), which drains the main looper after each setup, so
 * an activity started from posted work is found by the next nextStartedActivity check. The decor
 * view of the last activity is printed by printTree, depth first with two spaces per level, and
 * drawn into a bitmap.
 */
package app.run

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.ExchangeServer
import java.io.File

/**
 * The start command (not a test: surefire's default includes skip it). Starts the manifest's launcher
 * activity with the local server behind the app, follows the activities it starts, prints the view
 * tree of the screen reached and saves it as target/screens/<activity>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ShowApp {

    companion object {
        private lateinit var server: ExchangeServer

        // Before the application is created, so the app is pointed at the local server.
        @BeforeClass @JvmStatic
        fun startServer() {
            // Port 0 lets the server take any free port, so url() is the only way to learn its
            // address.
            server = ExchangeServer(0).start()
            System.setProperty("dalrovel.api.url", server.url())
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun show() {
        val context = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // first() throws if the manifest declares no launcher activity; if there are several, the
        // first match from the package manager is used.
        val info = context.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        var activity = start(launcher.setClassName(info.packageName, info.name))
        while (true) {
            // nextStartedActivity pops the next intent the current activity started and is null
            // once there are none, so the loop ends at the first activity that starts nothing.
            val next = shadowOf(activity).nextStartedActivity ?: break
            activity = start(next)
        }
        println("Screen: ${activity.javaClass.name}")
        printTree(activity.window.decorView, "")
        val root = activity.window.decorView
        // The decor view is sized by the configured qualifiers: 360dp by 640dp at xhdpi, a density
        // of 2, gives 720 by 1280 pixels for a full-screen window. NATIVE graphics mode is what
        // makes draw() produce real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and a later run for the same activity
        // overwrites its file.
        val file = File("target/screens/${activity.javaClass.simpleName}.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath}")
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity {
        // The class is loaded by name because the intent carries only a component, so an intent
        // without one fails on !!. setup() takes the activity up to resumed and visible.
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        // Running the main looper's queued tasks lets work the activity posted during startup,
        // such as starting the next activity, happen before the caller checks.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun printTree(view: View, indent: String) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // runCatching covers ids that have no resource entry, such as generated ones; those views
        // print without a name.
        val id = if (view.id != View.NO_ID) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        // Empty text prints nothing. A TextView with the id title showing Hi prints as TextView
        // #title "Hi".
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName}$id$text")
        if (view is ViewGroup) (0 until view.childCount).forEach { printTree(view.getChildAt(it), "$indent  ") }
    }
}
