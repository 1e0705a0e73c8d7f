// Stand-in for RoboSwag's KeyboardResizeableViewController: a ViewController told when the keyboard shows or hides.
package ru.touchin.roboswag.components.navigation.keyboard_resizeable

import android.os.Parcelable
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import ru.touchin.roboswag.components.navigation.activities.BaseActivity
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

/** Listens to the host activity's KeyboardBehaviorDetector; without one it is never called. */
open class KeyboardResizeableViewController<TActivity : BaseActivity, TState : Parcelable>(
        @LayoutRes layoutRes: Int,
        creationContext: CreationContext
) : ViewController<TActivity, TState>(creationContext, layoutRes) {

    init {
        activity.keyboardBehaviorDetector?.keyboardHeight?.observe(this, Observer { height ->
            if (height > 0) onKeyboardShow(height) else onKeyboardHide()
        })
    }

    open fun onKeyboardShow(keyboardHeight: Int) {}

    open fun onKeyboardHide() {}
}
