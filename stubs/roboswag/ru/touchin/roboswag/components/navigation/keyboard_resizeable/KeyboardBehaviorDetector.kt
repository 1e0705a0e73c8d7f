// Stand-in for RoboSwag's KeyboardBehaviorDetector: tells the screens when the soft keyboard shows or hides.
package ru.touchin.roboswag.components.navigation.keyboard_resizeable

import android.app.Activity
import android.graphics.Rect
import androidx.lifecycle.MutableLiveData

/**
 * The keyboard height is what the visible frame of the window lacks at the bottom; less than a quarter
 * of the window (system bars) counts as no keyboard.
 */
class KeyboardBehaviorDetector(activity: Activity) {

    /** The keyboard height in pixels, 0 while it is hidden. */
    val keyboardHeight = MutableLiveData<Int>()

    init {
        val root = activity.window.decorView
        root.viewTreeObserver.addOnGlobalLayoutListener {
            val frame = Rect().also(root::getWindowVisibleDisplayFrame)
            val height = (root.height - frame.bottom).takeIf { it > root.height / 4 } ?: 0
            if (keyboardHeight.value != height) keyboardHeight.value = height
        }
    }
}
