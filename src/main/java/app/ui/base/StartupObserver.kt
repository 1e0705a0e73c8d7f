/*
 * Routes the startup screen on every emitted value. Only a value equal to true opens the main
 * screen. false, null or any other value opens a ViewControllerActivity with the login controller
 * and an empty state.
 */
package app.ui.base

import androidx.lifecycle.Observer
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.activities.StartupActivity
import com.dalrovel.android.activities.ViewControllerActivity
import com.dalrovel.android.ui.login.LoginViewController
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState

internal class StartupObserver<T>(private val activity: StartupActivity) : Observer<T> {
    override fun onChanged(isLoggedIn: T) {
        val intent = if (isLoggedIn == true)
            MainActivity.createIntent(activity)
        else
            ViewControllerActivity.createIntent(activity, LoginViewController::class.java, EmptyState)
        activity.startActivity(intent)
    }
}
