/*
 * Base screen for the app's activities. onCreate inflates the layout passed to the constructor and
 * sets up keyboard detection and the OnboardingViewModel. The class also offers shared helpers for
 * the app bar, floating button, navigation and dialogs. handleError picks an alert by exception
 * type. In the rating flow, RateAppDialog reports a star count, which leads either to a
 * store-rating prompt or to an email prompt that opens a mail chooser. The blocking progress
 * dialog is created once on first use and reused, and startProgressAnimation drives its looping
 * animated icon.
 */
package app.ui.base

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentManager
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.di.providers.OnboardingViewModel
import app.security.root.RootChecker
import app.ui.dialogs.CustomAlertDialog
import app.ui.dialogs.RateAppDialog
import app.ui.navigation.NavigationFragment
import app.ui.dialogs.UpdateClickListener
import app.util.isNetworkConnected
import com.dalrovel.android.BuildConfig
import com.dalrovel.android.R
import com.dalrovel.android.logic.api.exceptions.OutdatedVersionException
import com.dalrovel.android.logic.api.exceptions.ServerException
import com.dalrovel.android.ui.ValidationException
import com.dalrovel.android.ui.fab.FabController
import javax.net.ssl.SSLPeerUnverifiedException
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.core.log.Lc
import ru.touchin.roboswag.components.navigation.keyboard_resizeable.KeyboardBehaviorDetector
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewControllerNavigation

abstract class BaseActivity constructor(private val layoutRes: Int) : ru.touchin.roboswag.components.navigation.activities.BaseActivity() {

    /**
     * Navigation bound to the fragment_container view; being lazy, it is created on first access
     * rather than at construction.
     */
    val screenNavigation by lazy { ViewControllerNavigation(this, this.supportFragmentManager, R.id.fragment_container) }
    /**
     * Built once, on first show, and not cancellable by the user, so only dismissProgressDialog
     * closes it.
     */
    private val progressDialog by lazy {
        AppCompatDialog(this, 0).apply {
            setContentView(R.layout.dialog_progress)
            val progressImageView = findViewById<ImageView>(R.id.dialog_progress_image)

            startProgressAnimation(progressImageView)

            setCancelable(false)
        }
    }
    
    protected lateinit var userViewModel: OnboardingViewModel

    val appBarController: AppBarController by lazy { AppBarController(this) }
    protected val rootScreenNavigation: ViewControllerNavigation<BaseActivity>
        get() = screenNavigation
    /**
     * Created eagerly at construction, unlike the lazy controllers above.
     */
    val fabController = FabController(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutRes)
        keyboardBehaviorDetector = KeyboardBehaviorDetector(this)

        userViewModel = LifecycleViewModelProviders.of(this).get(OnboardingViewModel::class.java)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Default actions that must be done when new Menu is created, could be overriden in inheritors
        // but do not forget to call super.onCreateOptionsMenu
        fabController.apply {
            // Every new menu hides the FAB and collapses its speed dial, so a screen that wants
            // the button must show it again after this runs.
            setFabVisible(false)
            collapseSpeedDial()
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Logs every error, then shows one dialog. Outdated-version and SSL peer verification failures
     * both offer an update action; all other errors get a plain message dialog.
     */
    open fun handleError(error: Throwable) {
        Lc.e(error, "Error handled")
        when (error) {
            is OutdatedVersionException -> CustomAlertDialog(this, title = getString(R.string.global_word_error), message = error.message, positiveTitle = getString(R.string.global_word_update), positiveAction = UpdateClickListener(this))
                    .bind()
            is SSLPeerUnverifiedException -> CustomAlertDialog(this, title = getString(R.string.global_word_error), message = getString(R.string.common_ssl_pinning_error), positiveTitle = getString(R.string.global_word_update), positiveAction = UpdateClickListener(this))
                    .bind()
            else -> {
                // Server and validation messages are shown as they are. Any other error gets the
                // network error text when no network is connected, and the general text otherwise.
                val message = if (error is ServerException || error is ValidationException)
                    // Example: a ServerException shows its own message; an IOException while
                    // offline shows the network error text, and the same error while online shows
                    // the general error text.
                    error.message
                else if (!isNetworkConnected())
                    getString(R.string.common_global_network_error_description)
                else
                    getString(R.string.global_error_general_title)
                showMessageDialog(getString(R.string.global_word_error), message)
            }
        }
    }

    fun showMessageDialog(title: String?, message: String?) {
        CustomAlertDialog(this, title = title, message = message, positiveTitle = getString(R.string.global_word_ok))
                .bind()
    }

    /**
     * The positive button first runs the caller's action, then opens the mail chooser addressed to
     * the support email.
     */
    private fun showEmailUsDialog(email: String, positiveAction: (() -> Unit)?, negativeAction: (() -> Unit)?) {
        CustomAlertDialog(this,
                title = getString(R.string.common_rate_email_us_title),
                positiveTitle = getString(R.string.common_rate_email_us_button_title),
                negativeTitle = getString(R.string.global_word_close),
                positiveAction = {
                    positiveAction?.invoke()
                    sendSupportEmail(email)
                },
                negativeAction = negativeAction)
                .bind()
    }

    fun showProgressDialog() {
        progressDialog.show()
    }

    fun dismissProgressDialog() {
        progressDialog.dismiss()
    }

    /**
     * Example: choosing 4 or 5 stars leads to the store-rating dialog, and 3 or fewer to the email
     * dialog. Both follow-up dialogs receive the same positive and negative actions.
     */
    fun showRateAppDialog(userEmail: String, positiveAction: (() -> Unit)? = null, negativeAction: (() -> Unit)? = null) {
        val rateAppDialog = RateAppDialog()
        rateAppDialog.onRatingSelected = { stars ->
            if (stars.toInt() > 3)
                showRateInGooglePlayDialog(positiveAction, negativeAction)
            else
                showEmailUsDialog(userEmail, positiveAction, negativeAction)
        }
        // Cancelling the rating dialog runs negativeAction only when one is given; otherwise
        // RateAppDialog keeps its own onCancelAction.
        if (negativeAction != null) {
            rateAppDialog.onCancelAction = negativeAction
        }
        // Added through a plain fragment transaction under the tag "100", with no container view.
        supportFragmentManager.beginTransaction().apply {
            add(rateAppDialog, "100")
            commit()
        }
    }

    /**
     * Confirming runs logout, which shows the progress dialog and asks the view model to log out;
     * cancelling just closes the dialog.
     */
    fun createLogoutDialog() =
            CustomAlertDialog(this,
                    title = getString(R.string.global_word_exit),
                    message = getString(R.string.common_logout_confirmation_title),
                    positiveTitle = getString(R.string.global_word_exit),
                    positiveAction = ::logout,
                    negativeTitle = getString(R.string.global_word_cancel)
            ).bind()

    fun startIntentChooser(intent: Intent?, title: String) {
        // The chooser starts only if some activity can handle the intent; a null intent or a
        // missing handler shows the general error dialog instead.
        if (intent?.resolveActivity(packageManager) != null)
            startActivity(Intent.createChooser(intent, title))
        else
            showMessageDialog(getString(R.string.global_word_error), getString(R.string.global_error_general_title))
    }

    // Follows the chain of primary navigation fragments down to the first NavigationFragment
    protected fun findNavigationFragment(fragmentManager: FragmentManager?): NavigationFragment? =
            fragmentManager?.primaryNavigationFragment?.let { navigationFragment ->
                navigationFragment as? NavigationFragment
                        ?: findNavigationFragment(navigationFragment.childFragmentManager)
            }

    /**
     * Prefers the navigation of the innermost primary NavigationFragment and falls back to this
     * activity's own screenNavigation.
     */
    protected fun getCurrentScreenNavigation(): ViewControllerNavigation<BaseActivity> =
            findNavigationFragment(supportFragmentManager)?.screenNavigation ?: screenNavigation

    /**
     * The yes button first runs the caller's action, then invokes UpdateClickListener with this
     * activity.
     */
    private fun showRateInGooglePlayDialog(positiveAction: (() -> Unit)?, negativeAction: (() -> Unit)?) =
            CustomAlertDialog(this,
                    title = getString(R.string.android_rate_in_google_play_title),
                    positiveTitle = getString(R.string.global_word_yes),
                    negativeTitle = getString(R.string.global_word_close),
                    positiveAction = {
                        positiveAction?.invoke()
                        UpdateClickListener(this)()
                    },
                    negativeAction = negativeAction)
                    .bind()


    private fun logout() {
        // The progress dialog is shown here and is not dismissed anywhere in this method.
        showProgressDialog()
        userViewModel.logout()
    }

    private fun sendSupportEmail(email: String) {
        // Builds a mailto intent to the support address taken from resources. The body is
        // formatted from the version code, the SDK level with the build display id, the device
        // model and the user's email.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts(SCHEME_MAIL, getString(R.string.common_rate_support_email), null))
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.common_rate_support_mail_title))
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.common_rate_support_mail_body,
                        BuildConfig.VERSION_CODE.toString(),
                        "${Build.VERSION.SDK_INT}(${Build.DISPLAY})",
                        Build.MODEL,
                        email))
        startIntentChooser(intent, getString(R.string.common_rate_email_us_button_title))
    }

    fun showRootDeviceAlert() {
        // Shows the alert only when RootChecker reports a rooted device; otherwise nothing
        // happens.
        if (RootChecker.isDeviceRooted())
            CustomAlertDialog(this, title = null, message = getString(R.string.android_root_device_alert_message),
                    positiveTitle = getString(R.string.global_word_ok)).bind()
    }

    /**
     * Returns null when imageView is null. Otherwise it sets the animated progress drawable and
     * starts it after 500 ms. The callback then restarts it ANIMATED_VECTOR_DRAWABLE_DELAY ms
     * after each end, so the icon loops with a pause. The returned Runnable is the pending first
     * start, which a caller can cancel with removeCallbacks.
     */
    fun startProgressAnimation(imageView: ImageView?): Runnable? {
        return imageView?.let {
            val progressAnimated = AnimatedVectorDrawableCompat.create(this, R.drawable.ic_animated_progress)
            progressAnimated!!.registerAnimationCallback(ProgressAnimationCallback(imageView, progressAnimated))
            imageView.setImageDrawable(progressAnimated)

            val runnable = ProgressAnimationStarter(progressAnimated)
            imageView.postDelayed(runnable, 500)
            return runnable
        }
    }

    companion object {
        private const val SCHEME_MAIL = "mailto"
        /**
         * Pause between the end of one progress animation cycle and the start of the next.
         */
        private const val ANIMATED_VECTOR_DRAWABLE_DELAY = 500L
    }

    private class ProgressAnimationStarter(private val progressAnimatedDrawable: AnimatedVectorDrawableCompat) : Runnable {
        override fun run() {
            progressAnimatedDrawable.start()
        }
    }

    /**
     * Each end of the animation posts a delayed restart on the image view, which forms an endless
     * loop.
     */
    private class ProgressAnimationCallback(private val progressImageView: ImageView,
                                            private val progressAnimatedDrawable: AnimatedVectorDrawableCompat) : Animatable2Compat.AnimationCallback() {
        override fun onAnimationEnd(drawable: Drawable?) {
            progressImageView.postDelayed(DelayedAnimationStarter(progressAnimatedDrawable), ANIMATED_VECTOR_DRAWABLE_DELAY)
        }

        private class DelayedAnimationStarter(private val progressAnimatedDrawable: AnimatedVectorDrawableCompat) : Runnable {
            override fun run() {
                progressAnimatedDrawable.start()
            }
        }
    }

}
