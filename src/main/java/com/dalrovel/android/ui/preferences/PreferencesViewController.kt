/*
 * Settings screen: base currency, fingerprint switch, widget, wallets, PIN change, templates,
 * notifications and logout. Three view models feed it. The currency selection model loads the base
 * currency; its success loads the wallets and turns the currency name into a link to
 * ChangeBaseCurrencyViewController. The onboarding model holds the fingerprint flag and the user's
 * email text. The fingerprint model decides whether the fingerprint row is shown. Results from the
 * currency chooser and the fingerprint dialog come back through onActivityResult. The base
 * currency is reloaded after a change, and fingerprint is turned on after a confirmed dialog.
 */
package com.dalrovel.android.ui.preferences

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.currency.select.CurrencySelectionViewModel
import app.currency.select.DrawableCallback
import app.currency.select.StartRunnable
import app.data.Resource
import app.di.providers.FingerprintViewModel
import app.di.providers.OnboardingViewModel
import app.pin.verify.VerifyPinState
import app.ui.fingerprint.FingerprintDialogFragment
import app.util.drawableCoinLogoRes
import app.util.setDrawableStart
import app.util.setOnClickAction
import app.viewmodel.LifecycleViewModelProviders
import app.wallet.chooser.WalletChooserState
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.activities.ViewControllerActivity
import com.dalrovel.android.activities.WidgetActivity
import com.dalrovel.android.ui.pin.verify.ChangeVerifyPinViewController
import com.dalrovel.android.ui.preferences.notifications.NotificationsViewController
import com.dalrovel.android.ui.templates.TemplatesViewController
import com.dalrovel.android.ui.walletsmanagement.WalletsManagementViewController
import com.google.android.material.appbar.AppBarLayout
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class PreferencesViewController (creationContext : ViewController.CreationContext) : ViewController<MainActivity, EmptyState>(creationContext, R.layout.view_controller_preferences) {

    val baseCurrencyIcon = this.findViewById<ImageView>(R.id.view_controller_preferences_base_currency_icon)
    private val baseCurrencyButton = this.findViewById<TextView>(R.id.view_controller_preferences_base_currency_button)
    private val fingerprintGroup = this.findViewById<View>(R.id.view_controller_preferences_fingerprint_group)
    private val fingerprintButton = this.findViewById<TextView>(R.id.view_controller_preferences_fingerprint_button)
    private val fingerprintSwitch = this.findViewById<SwitchCompat>(R.id.view_controller_preferences_fingerprint_switch)
    private val widgetButton = this.findViewById<TextView>(R.id.view_controller_preferences_widget_button)
    private val walletsButton = this.findViewById<TextView>(R.id.view_controller_preferences_wallets_button)
    private val changePinButton = this.findViewById<TextView>(R.id.view_controller_preferences_change_pin_button)
    private val templatesButton = this.findViewById<TextView>(R.id.view_controller_preferences_templates_button)
    private val notificationsButton = this.findViewById<TextView>(R.id.view_controller_preferences_notifications_button)
    private val exitButton = this.findViewById<TextView>(R.id.view_controller_preferences_exit_button)

    private val viewModel = LifecycleViewModelProviders.of(this).get(CurrencySelectionViewModel::class.java)
    private val userViewModel = LifecycleViewModelProviders.of(this).get(OnboardingViewModel::class.java)
    private val fingerprintViewModel = LifecycleViewModelProviders.of(this).get(FingerprintViewModel::class.java)
    private val emailText: TextView

    init {
        this.initToolbar()

        this.emailText = this.view.findViewById(R.id.view_preferences_toolbar_email)
        // Arguments are start, top, end and bottom drawables: each row gets its own icon and the
        // shared arrow on the right. The fingerprint row gets no arrow, as its switch sits there.
        this.widgetButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_settings_widget_icon_normal, 0, ARROW_ICON_ID, 0)
        this.walletsButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_settings_wallets_icon_normal, 0, ARROW_ICON_ID, 0)
        this.changePinButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_settings_pin_icon_normal, 0, ARROW_ICON_ID, 0)
        this.templatesButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_settings_templates_icon_normal, 0, ARROW_ICON_ID, 0)
        this.fingerprintButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_settings_fingerprint_icon_normal, 0, 0, 0)
        this.notificationsButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_settings_notifications_icon_normal, 0, ARROW_ICON_ID, 0)
        exitButton.setDrawableStart(this.getDrawable(R.drawable.icon_sidebar_exit))

        // The fingerprint row is hidden completely, not disabled, when the fingerprint model
        // reports it unavailable.
        this.fingerprintGroup.visibility = if (this.fingerprintViewModel.isFingerprintAvailable()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Turning off happens at once when the switch is on. Turning on first shows
        // FingerprintDialogFragment targeted at this fragment with REQUEST_CODE_FINGERPRINT; the
        // switch changes only if onActivityResult later receives RESULT_OK.
        this.fingerprintButton.setOnClickAction { if (this.fingerprintSwitch.isChecked) this.userViewModel.updateFingerprintEnabled(false) else FingerprintDialogFragment().also { it.setTargetFragment(this.fragment, REQUEST_CODE_FINGERPRINT) }.show(this.fragment.parentFragmentManager, null) }
        // PIN change runs as its own activity hosting ChangeVerifyPinViewController with a default
        // VerifyPinState, not inside this activity's navigation stack.
        this.changePinButton.setOnClickAction { this.activity.startActivity(ViewControllerActivity.createIntent(this.activity, ChangeVerifyPinViewController::class.java, VerifyPinState(), false)) }
        this.widgetButton.setOnClickAction { this.startActivity(WidgetActivity.createIntent(this.activity)) }
        this.walletsButton.setOnClickAction { this.activity.screenNavigation.navigate(WalletsManagementViewController::class.java, EmptyState) }
        this.templatesButton.setOnClickAction { this.activity.screenNavigation.navigate(TemplatesViewController::class.java, EmptyState) }
        this.notificationsButton.setOnClickAction { this.activity.screenNavigation.navigate(NotificationsViewController::class.java, EmptyState) }
        this.exitButton.setOnClickAction { this.activity.createLogoutDialog() }

        // Observers are attached before the first load below, so its loading, error and success
        // states all reach the icon and button.
        this.observeData()

        this.viewModel.loadBaseCurrency()
    }

    private fun initToolbar() {
        this.activity.appBarController.setup(
            this.findViewById<AppBarLayout>(R.id.app_bar_layout),
            this.getString(R.string.global_word_settings),
            showBackButton = false
        )
    }

    private fun observeData() {
        this.userViewModel.fingerprintEnabled.observe(
            this,
            object: Observer<Boolean?> {

                override fun onChanged(value: Boolean?) {
                    // Null values are skipped, so the switch keeps its last state until a real
                    // flag arrives.
                    if (value != null) {
                        this@PreferencesViewController.fingerprintSwitch.isChecked = value
                    }
                }
            }
        )

        this.viewModel.baseCurrency.observe(
            this,
            object: Observer<Resource<*>> {

                override fun onChanged(it: Resource<*>) {
                    if (it is Resource.ResourceLoading) {
                        // The animated progress drawable is created anew for each loading state; a
                        // null from create would throw here.
                        val animatedVectorDrawableCompat = AnimatedVectorDrawableCompat.create(this@PreferencesViewController.activity, R.drawable.ic_animated_progress)!!
                        // The callback is given IconAnimationStarter wrapping this controller,
                        // together with the drawable it is registered on.
                        animatedVectorDrawableCompat.registerAnimationCallback(DrawableCallback(IconAnimationStarter(this@PreferencesViewController), animatedVectorDrawableCompat))
                        this@PreferencesViewController.baseCurrencyIcon.setImageDrawable(animatedVectorDrawableCompat)
                        // StartRunnable is posted on the icon so it runs after ANIMATION_DELAY
                        // (500 ms), not at once.
                        this@PreferencesViewController.baseCurrencyIcon.postDelayed(
                            StartRunnable(animatedVectorDrawableCompat), ANIMATION_DELAY)
                    } else if (it is Resource.ResourceError) {
                        this@PreferencesViewController.baseCurrencyIcon.setImageResource(R.drawable.common_history_icon_retry)
                        // On error the icon becomes a retry button that starts the whole base
                        // currency load again.
                        this@PreferencesViewController.baseCurrencyIcon.setOnClickAction {
                            this@PreferencesViewController.viewModel.loadBaseCurrency()
                        }
                    } else if (it is Resource.ResourceSuccess) {
                        // Wallets are loaded only after the base currency succeeds; the chooser
                        // opened below lists whatever they hold at tap time.
                        this@PreferencesViewController.viewModel.loadWallets()
                        // The success payload is used both as text and, below, as a String for the
                        // coin logo lookup, so it must be a String.
                        this@PreferencesViewController.baseCurrencyButton.setText(it.data as CharSequence)
                        // Clears the retry action an earlier error may have put on the icon.
                        this@PreferencesViewController.baseCurrencyIcon.setOnClickListener(null)
                        this@PreferencesViewController.baseCurrencyIcon.setImageResource(drawableCoinLogoRes(it.data as String))
                        this@PreferencesViewController.baseCurrencyIcon.visibility = View.VISIBLE
                        // Once loaded, tapping the currency name opens the chooser of the base currency
                        // among the wallets (loaded above), which reports a change through onActivityResult.
                        this@PreferencesViewController.baseCurrencyButton.setOnClickAction {
                            this@PreferencesViewController.activity.screenNavigation.navigateForResult(
                                ChangeBaseCurrencyViewController::class.java,
                                WalletChooserState(getString(R.string.common_settings_base_currency_title),
                                        this@PreferencesViewController.viewModel.wallets.value.orEmpty(), requestCode = REQUEST_CODE_BASE_CURRENCY),
                                this@PreferencesViewController.fragment, REQUEST_CODE_BASE_CURRENCY)
                        }
                    }
                }
            }
        )

        this.userViewModel.userInfoText.observe(
            this,
            Observer {
                // A null email leaves the previously shown text in place.
                val email = it.value
                if (email != null) {
                    emailText.text = email
                }
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A changed base currency is read again. A cancelled fingerprint dialog leaves the setting
        // unchanged.
        if (requestCode == REQUEST_CODE_BASE_CURRENCY) {
            this.viewModel.loadBaseCurrency()
        }
        // Only RESULT_OK turns fingerprint on; any other result for this request leaves the flag
        // as it was.
        if (requestCode == REQUEST_CODE_FINGERPRINT) {
            if (resultCode == Activity.RESULT_OK) {
                this.userViewModel.updateFingerprintEnabled(true)
            }
        }
    }

    companion object {
        val ARROW_ICON_ID = R.drawable.common_settings_arrow_icon_normal
        /**
         * Milliseconds before the posted StartRunnable runs on the base currency icon.
         */
        const val ANIMATION_DELAY : Long = 500
        /**
         * The two request codes differ so onActivityResult can tell the fingerprint dialog from
         * the base currency chooser.
         */
        const val REQUEST_CODE_FINGERPRINT = 1
        const val REQUEST_CODE_BASE_CURRENCY = 2
    }

    /** Hands the base currency icon to the progress animation's callback. */
    class IconAnimationStarter(val controller: PreferencesViewController)
}
