/*
 * A general host that shows any ViewController named in its launch intent. createIntent packs the
 * controller class, its Parcelable state and a back-blocking flag into extras. onCreate reads them
 * back and navigates to the controller on first creation. While the flag is set, Back and Up are
 * ignored.
 */
package com.dalrovel.android.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.ui.base.BaseActivity
import com.dalrovel.android.R
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController
import ru.touchin.roboswag.core.log.Lc

class ViewControllerActivity : BaseActivity(R.layout.activity_view_controller) {

    private var blockBackAction = false

    override fun onSupportNavigateUp() = onBackPressed().let { true }

    override fun onBackPressed() {
        if (!blockBackAction) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(!isTaskRoot)

        // Read on every creation, including after recreation, because the launching intent is
        // kept, so blocking survives rotation.
        blockBackAction = intent.getBooleanExtra(EXTRA_VIEW_CONTROLLER_BLOCK_BACK_ACTION, false)

        if (null == savedInstanceState) {
            if (intent.hasExtra(EXTRA_VIEW_CONTROLLER) && intent.hasExtra(EXTRA_VIEW_CONTROLLER_STATE)) {
                // Unchecked cast. The class travels as a Serializable extra, and only the type
                // bounds of createIntent constrain what it is.
                val viewController = intent.getSerializableExtra(EXTRA_VIEW_CONTROLLER) as Class<out ViewController<BaseActivity, Parcelable>>
                val state = intent.getParcelableExtra<Parcelable>(EXTRA_VIEW_CONTROLLER_STATE)
                rootScreenNavigation.navigate(viewController, state)
            } else {
                // If either extra is missing, no navigation happens and the activity stays empty
                // apart from this debug log.
                Lc.d("Can't start without extra. You must use method ViewControllerActivity.createIntent")
            }
        }
    }

    companion object intentFactory {
        const val EXTRA_VIEW_CONTROLLER_BLOCK_BACK_ACTION = "VIEW_CONTROLLER_BLOCK_BACK_ACTION"
        internal const val EXTRA_VIEW_CONTROLLER = "VIEW_CONTROLLER"
        internal const val EXTRA_VIEW_CONTROLLER_STATE = "VIEW_CONTROLLER_STATE"

        /**
         * TState ties the state's type to the controller class. With newTask the activity starts
         * in a fresh task that clears any existing one. Otherwise the flags are set to 0.
         */
        fun <TState : Parcelable> createIntent(
            context: Context,
            viewControllerClass: Class<out ViewController<BaseActivity, TState>>,
            state: TState,
            newTask: Boolean = false,
            blockBackAction: Boolean = false
        ) =
            Intent(context, ViewControllerActivity::class.java)
                    .putExtra(EXTRA_VIEW_CONTROLLER, viewControllerClass)
                    .putExtra(EXTRA_VIEW_CONTROLLER_STATE, state)
                    .putExtra(EXTRA_VIEW_CONTROLLER_BLOCK_BACK_ACTION, blockBackAction)
                    .setFlags(if (newTask) (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) else 0)

    }

}
