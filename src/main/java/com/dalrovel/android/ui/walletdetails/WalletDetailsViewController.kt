/*
 * Shows a screen of swipeable wallet cards in a collapsing app bar, with a child fragment below
 * that hosts TransactionsViewController. The card pager reads the wallet list from a shared
 * WalletManagementViewModel. Observers on that view model drive the loading, error and success
 * display. The mutable loadingState field decides whether those shared callbacks use the inline
 * loading view or a progress dialog with a confirmation dialog. Page selection writes the chosen
 * wallet into the screen state and the view model. The options menu is rebuilt after each
 * wallet-list emission and reflects the selected wallet's auto-exchange setting.
 */
package com.dalrovel.android.ui.walletdetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.talvonex.formatToString
import app.util.drawableCoinLogoRes
import app.util.setTextOrGone
import app.di.providers.WalletManagementViewModel
import app.wallet.chooser.WalletChooserState
import app.ui.dialogs.ActionMenuDialog
import app.ui.dialogs.HintDialog
import app.lookup.walletdetails.RefreshWalletAction
import app.lookup.walletdetails.WalletDetailsState
import app.input.LoadingState as ContentState
import app.input.WalletCardView
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.api.WalletType
import com.dalrovel.android.ui.choosewallet.AutoExchangeViewController
import com.dalrovel.android.ui.view.LoadingContentView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import app.data.Resource
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewControllerFragment
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController
import java.math.BigDecimal
import java.util.Locale
import kotlin.math.abs

class WalletDetailsViewController constructor(creationContext: ViewController.CreationContext) :
    ViewController<MainActivity, WalletDetailsState>(
        creationContext, R.layout.view_controller_wallet
    ) {

    /**
     * All views are looked up once, at construction, from R.layout.view_controller_wallet.
     */
    private val appBarLayout: AppBarLayout = findViewById(R.id.app_bar_layout)
    private val collapsingToolbarLayout: CollapsingToolbarLayout =
        findViewById(R.id.collapsing_toolbar_layout)
    private val toolbar: Toolbar = findViewById(R.id.toolbar)
    private val collapsingViewPager: ViewPager = findViewById(R.id.view_pager)
    private val loadingContentView: LoadingContentView =
        findViewById(R.id.view_controller_balance_loading_view)
    private val swipeRefresh: SwipeRefreshLayout =
        findViewById(R.id.view_controller_balance_swipe_refresh)

    /**
     * Holds the wallet list, the selected wallet and the hide or auto-exchange results that the
     * observers in initSubscribers react to.
     */
    val viewModel = LifecycleViewModelProviders
        .of(this, LifecycleViewModelProviders.defaultFactory(this))
        .get(WalletManagementViewModel::class.java)

    /**
     * Used as a divisor in the offset listener, so this dimension must be nonzero or the division
     * throws ArithmeticException.
     */
    private val collapsingViewPagerHeight =
        activity.resources.getDimensionPixelSize(R.dimen.common_collapsing_view_pager_height)
    private val offsetChangedListener = object : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            // Int divided by Int truncates. With a height of 300 px, an offset of -150 gives 0, so
            // the title is fully transparent. An offset of -300 gives 1 × 255, so the title is
            // opaque. coerceIn caps larger multiples, such as 600 / 300 × 255 = 510, at 255.
            val alphaValue =
                (abs(verticalOffset) / collapsingViewPagerHeight * 255).coerceIn(0, 255)
            toolbar.setTitleTextColor(ColorUtils.setAlphaComponent(Color.WHITE, alphaValue))
        }
    }
    private val collapsingViewPagerAdapter = object : PagerAdapter() {
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`
        // Zero pages while the list is not loaded or holds no data.
        override fun getCount(): Int = viewModel.walletsList.value?.dataOrNull()?.size ?: 0
        // POSITION_NONE makes ViewPager destroy and rebuild every page on notifyDataSetChanged, so
        // cards always show the latest list.
        override fun getItemPosition(`object`: Any): Int = POSITION_NONE

        // Builds a fresh card for each page from the wallet at the given position. When the list
        // has no data, the bare card is returned without being added to the container.
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val cardView = WalletCardView(activity)
            val context = cardView.context
            val walletData = viewModel.walletsList
                .value
                ?.dataOrNull()
                ?.get(position)
                ?: return cardView

            // The fiat currency label is taken from the screen state, not from the wallet.
            val currentCurrency = state.currency

            cardView.iconView.setImageDrawable(
                ContextCompat.getDrawable(context, drawableCoinLogoRes(walletData.ticker))
            )
            cardView.nameView.text = walletData.name
            cardView.tickerView.text = walletData.ticker

            // The headline amount is confirmed plus pending. For example, 1.5 confirmed and 0.25
            // pending shows 1.75.
            val value = (walletData.confirmed + walletData.pending).formatToString()
            cardView.valueView.text = value

            val baseValue = "${walletData.baseValue.formatToString()} $currentCurrency"
            cardView.baseValueView.text= baseValue

            cardView.onlineStatusView.visibility = if (!walletData.isOnline) View.VISIBLE else View.GONE
            // compareTo is used instead of equals because BigDecimal.equals also compares scale,
            // and 0.00 would then not count as zero.
            val isPending: Boolean = walletData.pending.compareTo(BigDecimal.ZERO) != 0
            val pending = if (isPending) {
                cardView.pendingFormat.format(
                    walletData.pending.formatToString(),
                    walletData.ticker
                )
            } else ""
            // A null or blank auto-exchange value leaves the text empty. Otherwise the value is
            // upper-cased with the device locale.
            val autoexchangeStatus = if (!walletData.autoExchange.isNullOrBlank()) {
                cardView.autoExchangeFormat.format(
                    walletData.autoExchange.uppercase(Locale.getDefault())
                )
            } else ""
            cardView.pendingView.setTextOrGone(pending)
            cardView.autoExchangeView.setTextOrGone(autoexchangeStatus)
            container.addView(cardView)
            return cardView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    /**
     * Set before each request so that the shared showLoading, showError and showSuccess know which
     * request they are reporting on.
     */
    private var loadingState: LoadingState
    private var optionsMenu: Menu? = null

    /**
     * Subscribers are attached before the first load is requested, and loadingState is assigned
     * before the request, which the Kotlin definite-assignment rule also requires.
     */
    init {
        initToolbar()
        configureViews()
        initSubscribers()
        loadingState = LoadingState.WALLETS_LOADING
        viewModel.loadWallets()
    }



    private fun configureViews() {
        // Retrying resets the state to WALLETS_LOADING, so that loading and error go back to the
        // inline view rather than the progress dialog.
        loadingContentView.setErrorButtonOnclickListener {
            loadingState = LoadingState.WALLETS_LOADING
            viewModel.loadWallets()
        }
        collapsingViewPager.adapter = collapsingViewPagerAdapter
        // Keeps two cards on each side of the current one alive.
        collapsingViewPager.offscreenPageLimit = 2
        // Converts 10 dp to pixels. At density 2.0 the margin is 20 px.
        collapsingViewPager.pageMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10f,
            activity.resolveDisplayMetrics()
        ).toInt()
        collapsingViewPager.addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            // Expands the app bar and stores the wallet's name and ticker in state. The ticker is
            // what reselects this wallet after a reload. The wallet is then published to the view
            // model, and the auto-exchange menu items are refreshed.
            override fun onPageSelected(position: Int) {
                appBarLayout.setExpanded(true, true)
                viewModel.walletsList
                    .value
                    ?.dataOrNull()
                    ?.getOrNull(position)
                    ?.let {
                        state.currentWalletName = it.name
                        state.currentWalletTicker = it.ticker
                        viewModel.selectedWalletLiveData.value = it
                        updateAutoExchangeMenuButton()
                    }
            }
        })
        // The transactions list is hosted in a child fragment that receives the same state object
        // as this controller.
        val fragmentTransaction = fragment.childFragmentManager.beginTransaction()
        val controllerFragment = Fragment.instantiate(
            fragment.requireContext(),
            ViewControllerFragment::class.java.name,
            ViewControllerFragment.args(TransactionsViewController::class.java, state)
        )
        fragmentTransaction.replace(
            R.id.view_controller_balance_transactions_container,
            controllerFragment,
            null
        )
        fragmentTransaction.commit()
        // Pull-to-refresh is switched off.
        swipeRefresh.isEnabled = false
    }

    // Retries a few times while the display size is still reported as zero.
    private fun Context.resolveDisplayMetrics(): DisplayMetrics {
        // Polls at most 5 times, 500 ms apart, so the calling thread can be blocked for about 2.5
        // s. An interrupt stops polling, and the last metrics read are returned, possibly still
        // zero-sized.
        var result = resources.displayMetrics
        var attempt = 0
        while (attempt < 5 && (result.heightPixels <= 0 || result.widthPixels <= 0)) {
            try {
                Thread.sleep(500L)
            } catch (e: InterruptedException) {
                break
            }
            result = resources.displayMetrics
            attempt++
        }
        return result
    }

    private fun initSubscribers() {
        // Any emission, including loading and error, ends with invalidateOptionsMenu, so the menu
        // is rebuilt from the content view's new state.
        viewModel.walletsList.observe(this) { resource ->
            when (resource) {
                is Resource.ResourceLoading -> showLoading()
                is Resource.ResourceError -> showError(resource.error)
                is Resource.ResourceSuccess -> {
                    activity.dismissProgressDialog()
                    val wallets = resource.data
                    collapsingViewPagerAdapter.notifyDataSetChanged()
                    if (wallets.isNotEmpty()) {
                        // Returns -1 when no wallet matches the stored ticker. getOrNull(-1) then
                        // falls back to the first wallet, and ViewPager clamps the -1 passed to
                        // setCurrentItem to the first page.
                        val selectedWalletIndex = wallets.indexOfFirst { wallet ->
                            wallet.ticker == state.currentWalletTicker
                        }
                        viewModel.selectedWalletLiveData.value = wallets.getOrNull(selectedWalletIndex) ?: wallets[0]
                        collapsingViewPagerAdapter.notifyDataSetChanged()
                        collapsingViewPager.setCurrentItem(selectedWalletIndex)
                        loadingContentView.showContent()
                    } else {
                        // An empty wallet list leaves the screen.
                        activity.screenNavigation.goBack()
                    }
                    showSuccess()
                }
            }
            activity.invalidateOptionsMenu()
        }
        // Reports the result of hiding a wallet or switching auto-exchange off. On success it
        // shows the confirmation chosen by loadingState and then navigates back.
        viewModel.manageWalletsResult.observe(this) { resource ->
            when (resource) {
                is Resource.ResourceLoading -> showLoading()
                is Resource.ResourceError -> showError(resource.error)
                is Resource.ResourceSuccess -> {
                    activity.dismissProgressDialog()
                    showSuccess()
                    activity.screenNavigation.goBack()
                }
            }
        }

        viewModel.mainButtonHintShown.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                // The hint dialog opens only for an explicit false. Null and true do nothing.
                if (t == false) {
                    HintDialog(
                        activity,
                        R.layout.dialog_hint_wallet_details,
                        Gravity.END or Gravity.BOTTOM,
                        RefreshWalletAction(this@WalletDetailsViewController)
                    ).show()
                }
            }
        })
    }

    private fun initToolbar() {
        activity.appBarController.setup(appBarLayout, "", false)
    }

    /**
     * Wallet-list failures go to the inline error view. Failures of a hide or auto-exchange-off
     * action close the progress dialog and go to the activity's error handler.
     */
    private fun showError(e: Throwable) {
        when (loadingState) {
            LoadingState.WALLETS_LOADING -> {
                loadingContentView.showError()
            }
            LoadingState.HIDE_WALLET, LoadingState.AUTO_EXCHANGE_OFF -> {
                activity.dismissProgressDialog()
                activity.handleError(e)
            }
            else -> {
            }
        }
    }

    /**
     * The wallet-list load shows the inline spinner, while the two menu actions show a blocking
     * progress dialog.
     */
    private fun showLoading() {
        when (loadingState) {
            LoadingState.WALLETS_LOADING -> {
                loadingContentView.showLoading()
            }
            LoadingState.HIDE_WALLET, LoadingState.AUTO_EXCHANGE_OFF -> {
                activity.showProgressDialog()
            }
            else -> {
            }
        }
    }

    /**
     * A confirmation dialog is shown only after a menu action. A plain wallet-list load shows
     * nothing extra.
     */
    private fun showSuccess() {
        when (loadingState) {
            LoadingState.HIDE_WALLET -> ActionMenuDialog(
                activity,
                R.drawable.common_wallet_details_hide_wallet_icon_normal,
                R.string.common_account_wallet_did_hidden
            ).show()
            LoadingState.AUTO_EXCHANGE_OFF -> ActionMenuDialog(
                activity,
                R.drawable.common_wallet_details_autoexchange_icon_normal,
                R.string.common_account_autoexchange_did_disabled
            ).show()
            else -> {
            }
        }
    }

    /**
     * Does nothing until both a selected wallet and an inflated menu exist, so it is also called
     * right after inflation. Only CRYPTO wallets show either item. "On" shows when auto-exchange
     * is null or blank, and "off" shows when it is set.
     */
    private fun updateAutoExchangeMenuButton() {
        viewModel.selectedWallet?.let { wallet ->
            optionsMenu?.let {
                val isVaultWallet = wallet.type == WalletType.CRYPTO

                it.findItem(R.id.auto_exchange_on)?.isVisible =
                    wallet.autoExchange.isNullOrBlank() && isVaultWallet
                it.findItem(R.id.auto_exchange_off)?.isVisible =
                    !wallet.autoExchange.isNullOrBlank() && isVaultWallet
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Only RESULT_OK for request 421 shows the "enabled" confirmation. Any other result is
            // ignored.
            requestCode == REQUEST_CODE_AUTO_EXCHANGE && resultCode == Activity.RESULT_OK -> {
                ActionMenuDialog(
                    activity,
                    R.drawable.common_wallet_details_autoexchange_icon_normal,
                    R.string.common_account_autoexchange_did_enabled
                ).show()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Keyed on the content view's state, which is why every wallet-list emission invalidates
        // the menu.
        when (loadingContentView.state) {
            // In the empty or error state the pager is hidden, the bottom padding is removed and
            // no menu is inflated.
            ContentState.EMPTY, ContentState.ERROR -> {
                collapsingViewPager.visibility = View.GONE
                collapsingToolbarLayout.setPadding(
                    collapsingToolbarLayout.paddingLeft,
                    collapsingToolbarLayout.paddingTop,
                    collapsingToolbarLayout.paddingRight,
                    PADDING_STATE_DISABLED_DP
                )
            }
            ContentState.SHOW_CONTENT -> {
                collapsingViewPager.visibility = View.VISIBLE
                // The 16 dp bottom padding is converted with the polled display metrics. At
                // density 3.0 it becomes 48 px.
                val displayMetrics = fragment.requireContext().resolveDisplayMetrics()
                collapsingToolbarLayout.setPadding(
                    collapsingToolbarLayout.paddingLeft,
                    collapsingToolbarLayout.paddingTop,
                    collapsingToolbarLayout.paddingRight,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        PADDING_STATE_ENABLED_DP,
                        displayMetrics
                    ).toInt()
                )
                activity.fabController.setupFab()
                activity.menuInflater.inflate(R.menu.menu_wallet_details, menu)
                // Kept so that later page changes can toggle the auto-exchange items.
                optionsMenu = menu
                updateAutoExchangeMenuButton()
            }
            else -> {
            }
        }
    }


    /**
     * Restores the fullscreen app bar layout and zero bottom padding that this screen changed.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity.appBarController.applyFullscreenLayout()
        collapsingToolbarLayout.setPadding(
            collapsingToolbarLayout.paddingLeft,
            collapsingToolbarLayout.paddingTop,
            collapsingToolbarLayout.paddingRight,
            PADDING_STATE_DISABLED_DP
        )
    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.auto_exchange_on -> {
                // Opens the auto-exchange chooser for a result. The result comes back in
                // onActivityResult under REQUEST_CODE_AUTO_EXCHANGE.
                activity.screenNavigation.navigateForResult(
                    AutoExchangeViewController::class.java,
                    WalletChooserState(
                        getString(R.string.global_word_autoexchange),
                        viewModel.getWalletItems(),
                        showHeader = true,
                        showIcons = true
                    ), fragment, REQUEST_CODE_AUTO_EXCHANGE
                )
            }
            R.id.auto_exchange_off -> {
                // loadingState must be set before the request so that its loading, error and
                // success callbacks use the dialog path.
                loadingState = LoadingState.AUTO_EXCHANGE_OFF
                viewModel.applyAutoexchange()
            }
            R.id.hide_wallet -> {
                loadingState = LoadingState.HIDE_WALLET
                viewModel.hideSelectedWallet()
            }
            else -> return super.onOptionsItemSelected(item)
        }

        // Reached only for the three handled items. Other items go to the superclass.
        return true
    }

    override fun onStart() {
        super.onStart()
        // The title-fade listener is attached only between onStart and onStop and removed
        // symmetrically.
        appBarLayout.addOnOffsetChangedListener(offsetChangedListener)
    }

    override fun onStop() {
        super.onStop()
        appBarLayout.removeOnOffsetChangedListener(offsetChangedListener)
    }

    /**
     * Names what is currently being loaded, which decides how shared results are shown.
     */
    enum class LoadingState {
        WALLETS_LOADING, HIDE_WALLET, AUTO_EXCHANGE_OFF
    }

    companion object {
        /**
         * Passed directly as a pixel value, which is only equivalent to dp because it is 0.
         */
        private const val PADDING_STATE_DISABLED_DP = 0
        /**
         * Interpreted as dp and converted to pixels in onCreateOptionsMenu.
         */
        private const val PADDING_STATE_ENABLED_DP = 16f
        private const val REQUEST_CODE_AUTO_EXCHANGE = 421
    }
}
