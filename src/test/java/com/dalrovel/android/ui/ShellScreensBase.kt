package com.dalrovel.android.ui

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import androidx.core.content.FileProvider
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.api.Address
import com.dalrovel.android.api.Wallet
import com.dalrovel.android.ui.address.address.AddressViewController
import com.dalrovel.android.ui.sendpayment.PaymentScreensBase
import com.dalrovel.android.ui.view.FabSpeedDial
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import app.address.adapter.AddressesAdapter
import app.fragments.MainFragment
import app.model.ChooseWalletModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.touchin.adapters.DelegationListAdapter
import java.time.Duration

/** Screens as the app opens them: the main shell (MainActivity) of a signed-up user, the local server behind it. */
abstract class ShellScreensBase : PaymentScreensBase() {
    protected val email = "ann@mail.example"
    protected lateinit var main: FragmentActivity
    protected lateinit var shell: ActivityController<MainActivity>

    protected fun main(before: () -> Unit = {}) {
        signUp(email)
        before()
        shell = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup()
        main = shell.get()
        idle()
    }

    /** Runs the main looper [ms] ahead (the screens post some work for later). */
    protected fun later(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The view of the screen on top of the shell's screen navigation (or of the shell's shown tab). */
    protected fun top(): View = main.supportFragmentManager.let { screens ->
        val shell = screens.findFragmentById(R.id.fragment_container)!!
        if (shell is MainFragment) screens.fragments.first { it.isVisible && it.id == R.id.fragment_main_content }.requireView() else shell.requireView()
    }

    protected fun <V : View> find(id: Int): V = await { top().findViewById<V>(id) }

    protected fun topIs(layoutView: Int) = await { top().findViewById<View>(layoutView) }

    @Suppress("UNCHECKED_CAST")
    protected fun <T> list(id: Int = R.id.view_controller_recycler_view) = find<RecyclerView>(id).adapter as DelegationListAdapter<T>

    /** Taps the row of the first item of the screen's list that [pick] accepts. */
    protected fun <T> tap(pick: (T) -> Boolean) {
        val view = find<RecyclerView>(R.id.view_controller_recycler_view)
        val adapter = list<T>()
        val position = adapter.headerCount + await { adapter.items.indexOfFirst(pick).takeIf { it >= 0 } }
        view.scrollToPosition(position)
        await { view.findViewHolderForAdapterPosition(position)?.itemView }.performClick()
        idle()
    }

    protected fun balanceNames() = list<Wallet>().items.map { it.name }

    protected fun speedDial(label: String) = await {
        val dial = main.findViewById<FabSpeedDial>(R.id.view_controller_fab_speed_dial_container)
        (0 until dial.childCount).map { dial.getChildAt(it) as ViewGroup }.firstOrNull { (it.getChildAt(0) as TextView).text == label }
    }

    /** An app that takes shared PNGs, so the share sheet has something to offer. */
    protected fun installShareApp() {
        // FileProvider keeps the roots it read in a static map: an earlier test's cache directory, not this one's
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val shareApp = ComponentName("share.example", "share.example.Share")
        shadowOf(app.packageManager).addActivityIfNotPresent(shareApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(shareApp,
                IntentFilter(Intent.ACTION_SEND).apply { addDataType("image/png"); addCategory(Intent.CATEGORY_DEFAULT) })
    }

    protected fun toasts() = ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<TextView>(R.id.dialog_wallet_details_menu_action_title)?.text?.toString() }

    /** The share sheet the screen started (the QR is written to a PNG off the main thread first). */
    protected fun sharedIntent(): Intent {
        repeat(3) { runCatching { return await { shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } } } }
        throw AssertionError("nothing shared")
    }

    protected fun back() {
        main.onBackPressed()
        idle()
    }

    protected fun openWallet(name: String) {
        await { balanceNames().takeIf { it.isNotEmpty() } }
        tap<Wallet> { it.name == name }
        topIs(R.id.view_pager)
        // the wallet's cards, and the menu's choices with them, come with the wallets list
        await { find<androidx.viewpager.widget.ViewPager>(R.id.view_pager).adapter?.count?.takeIf { it > 0 } }
        later()
    }

}
