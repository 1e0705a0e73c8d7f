// Stand-in for RoboSwag's BaseActivity: the AppCompat activity that hosts ViewController screens.
package ru.touchin.roboswag.components.navigation.activities

import androidx.appcompat.app.AppCompatActivity
import ru.touchin.roboswag.components.navigation.keyboard_resizeable.KeyboardBehaviorDetector

/**
 * A back press goes to the listeners first, the last added first. Back on the first screen (the only
 * back stack entry) finishes the activity instead of leaving it empty.
 */
open class BaseActivity : AppCompatActivity() {

    var keyboardBehaviorDetector: KeyboardBehaviorDetector? = null

    private val onBackPressedListeners = mutableListOf<OnBackPressedListener>()

    fun addOnBackPressedListener(listener: OnBackPressedListener) {
        onBackPressedListeners.add(listener)
    }

    fun removeOnBackPressedListener(listener: OnBackPressedListener) {
        onBackPressedListeners.remove(listener)
    }

    override fun onBackPressed() {
        if (onBackPressedListeners.asReversed().any { it.onBackPressed() }) return
        if (supportFragmentManager.backStackEntryCount > 1) super.onBackPressed() else finish()
    }
}
