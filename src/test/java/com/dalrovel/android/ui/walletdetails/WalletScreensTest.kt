/*
 * Walks through wallet tasks started from the main shell's balance tab under Robolectric. These
 * cover the balance list and its group headers, a wallet's cards and history, hiding wallets,
 * auto-exchange, addresses, invoices and the address limit. Each test seeds server state inside
 * main { } or through the API, then drives the screens with taps, menu clicks and awaits, and
 * reads results from views or back from the server. Two checks read private fields by reflection:
 * the swipe-refresh listener and the sticky header cache. qrText decodes the QR images drawn by
 * the address and invoice screens so their content can be compared as text.
 */
package com.dalrovel.android.ui.walletdetails

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.SparseArray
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
import com.dalrovel.android.ui.ShellScreensBase
import com.dalrovel.android.ui.view.FabSpeedDial
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import app.address.adapter.AddressesAdapter
import app.fragments.MainFragment
import app.input.StickyHeaderDecoration
import app.model.ChooseWalletModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.touchin.adapters.DelegationListAdapter
import java.time.Duration

/** The wallet jobs through the screens, opened from the main shell's balance tab as the app opens them. */
@RunWith(RobolectricTestRunner::class)
class WalletScreensTest : ShellScreensBase() {
    private fun qrText(image: ImageView): String {
        // Copying to ARGB_8888 makes getPixels give ARGB ints, which is what RGBLuminanceSource
        // takes.
        val bitmap = (image.drawable as BitmapDrawable).bitmap.copy(Bitmap.Config.ARGB_8888, false)
        // The array holds one int per pixel, for example 90000 for a 300 by 300 bitmap, read row
        // by row with a stride of the bitmap's width.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // PURE_BARCODE tells ZXing the image holds only the code with no surrounding content.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))), mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    @Test
    fun theBalanceListShowsVisibleWalletsAndFollowsWalletsManagement() {
        // Litecoin is set offline on the server before the shell opens, so its row shows the
        // status marker.
        main { server.setOnline(email, "litecoin", false) }
        await { balanceNames().takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Bitcoin", "Ethereum", "Ripple", "Litecoin", "Dollar", "Euro"), balanceNames())
        // Spaces are stripped so the group separator does not matter: "20 600.00" becomes
        // "20600.00".
        assertEquals("20600.00", find<TextView>(R.id.item_pie_chart_header_base_value).text.toString().replace(" ", ""))
        val rows = find<RecyclerView>(R.id.view_controller_recycler_view)
        // Scrolling first makes row 4 get a bound holder; before that,
        // findViewHolderForAdapterPosition may give null.
        rows.scrollToPosition(4)
        val litecoin = await { rows.findViewHolderForAdapterPosition(4)?.itemView }
        assertEquals(View.VISIBLE, litecoin.findViewById<View>(R.id.item_accounts_wallet_status).visibility)
        // balances show their fraction digits smaller
        val bitcoinBalance = rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.item_accounts_wallet_balance)
        assertEquals("0.50", bitcoinBalance.text.toString())
        // Characters 1 to 4 of "0.50" cover ".50", and exactly one RelativeSizeSpan must lie over
        // them.
        assertEquals(1, (bitcoinBalance.text as Spanned).getSpans(1, 4, RelativeSizeSpan::class.java).size)

        // pull to refresh: the server's change shows
        server.setOnline(email, "litecoin", true)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                .get(find<SwipeRefreshLayout>(R.id.view_controller_balance_swipe_refresh)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The litecoin row view captured earlier is checked again, so it must be rebound in place
        // after the refresh.
        await { litecoin.takeIf { it.findViewById<View>(R.id.item_accounts_wallet_status).visibility == View.GONE } }
        // a group header stands before the first crypto and the first fiat wallet
        val headers = StickyHeaderDecoration::class.java.getDeclaredField("headerCache").apply { isAccessible = true }
                .get((0 until rows.itemDecorationCount).map { rows.getItemDecorationAt(it) }.single { it is StickyHeaderDecoration<*> }) as SparseArray<*>
        // Scrolling to row 6 lays out rows up to the fiat wallets, so the header cache holds both
        // group headers.
        rows.scrollToPosition(6)
        await { rows.findViewHolderForAdapterPosition(6) }
        // Header keys are adapter positions. Bitcoin at position 1 is the first crypto wallet and
        // Dollar at position 5 the first fiat one, with position 0 holding the chart header.
        assertEquals(listOf(1 to "Crypto accounts", 5 to "Fiat balance"), (0 until headers.size()).map {
            headers.keyAt(it) to ((headers.valueAt(it) as StickyHeaderDecoration.HeaderViewHolder).view as TextView).text })

        // wallets management from the menu: ripple hidden, back on the balance list it is gone
        shadowOf(main).clickMenuItem(R.id.wallets_management)
        topIs(R.id.view_with_recycler_view_app_bar_layout)
        tap<Wallet> { it.alias == "ripple" }
        // Waits until the server-backed list marks ripple as hidden before going back.
        await { list<Wallet>().items.single { it.alias == "ripple" }.takeIf { it.isHidden } }
        back()
        // The balance list reloads on return, so it is awaited until it no longer names Ripple.
        await { balanceNames().takeIf { it.isNotEmpty() && "Ripple" !in it } }
        assertEquals(listOf("Bitcoin", "Ethereum", "Litecoin", "Dollar", "Euro"), balanceNames())
    }

    @Test
    fun visibleWalletsAllWorthNothingShowTheEmptyStateInsteadOfTheChart() {
        // Hides five of the six wallets, so Litecoin is the only one left on the balance list.
        main { listOf("bitcoin", "ethereum", "ripple", "usd", "eur").forEach { app.applicationComponent.dataRepository.get().manageWallets(it, "hide").blockingGet() } }
        await { balanceNames().takeIf { it == listOf("Litecoin") } }
        val header = await { find<RecyclerView>(R.id.view_controller_recycler_view).findViewHolderForAdapterPosition(0)?.itemView }
        // With nothing to chart, position 0 shows the empty state instead of the pie chart header.
        assertEquals("No statistics", header.findViewById<TextView>(R.id.view_empty_title).text.toString())
    }

    @Test
    fun aWalletShowsItsCardsHistoryAndActionsAndCanBeHidden() {
        main()
        openWallet("Ethereum")
        val pager = find<ViewPager>(R.id.view_pager)
        // The pager must hold 6 pages before its current item is checked.
        await { pager.adapter!!.count.takeIf { it == 6 } }
        assertEquals(1, pager.currentItem)
        // Pager children are searched by ticker, because a ViewPager's child order need not follow
        // page order.
        val card = await { (0 until pager.childCount).map { pager.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.view_wallet_card_ticker).text == "ETH" } }
        assertEquals("2.00", card.findViewById<TextView>(R.id.view_wallet_card_value).text.toString())
        // The base value uses a space as its group separator, unlike the stripped total on the
        // balance list.
        assertEquals("4 000.00 USD", card.findViewById<TextView>(R.id.view_wallet_card_base_value).text.toString())
        val history = top().findViewById<ViewGroup>(R.id.view_controller_balance_transactions_container)
                .findViewById<RecyclerView>(R.id.view_controller_recycler_view)
        later()
        await { history.adapter!!.itemCount.takeIf { it == 1 } }
        assertTrue(speedDial("Send").isEnabled && speedDial("Change").isEnabled && speedDial("Top up").isEnabled)

        // the first visit's hint (the shell's own hint came first) is stored once it is dismissed, and not shown again
        fun hints() = ShadowDialog.getShownDialogs().filter { it.findViewById<View>(R.id.dialog_hint_button) != null }
        assertEquals(2, hints().size)
        hints().last().findViewById<View>(R.id.dialog_hint_button)!!.performClick()
        idle()
        // Dismissing the hint stores MAIN_BUTTON_HINT as true in the default shared preferences.
        assertEquals(true, PreferenceManager.getDefaultSharedPreferences(app).all["MAIN_BUTTON_HINT"])

        // hide the current wallet: confirmation, back on the balance list without it
        shadowOf(main).clickMenuItem(R.id.hide_wallet)
        await { toasts().takeIf { "Wallet hidden" in it } }
        await { balanceNames().takeIf { it.isNotEmpty() && "Ethereum" !in it } }
        openWallet("Bitcoin")
        // Opening another wallet adds no third hint, because the stored flag suppresses it.
        assertEquals(2, hints().size)

        // the app rebuilt from the state it saved with a wallet open: back shows the shell's balance tab
        shell.recreate()
        // recreate replaces the activity, so main is taken again from the shell before any view
        // lookups.
        main = shell.get()
        idle()
        back()
        await { balanceNames().takeIf { "Bitcoin" in it } }
    }

    @Test
    fun autoExchangeTurnsOnToAChosenWalletAndOff() {
        main()
        openWallet("Bitcoin")
        shadowOf(main).clickMenuItem(R.id.auto_exchange_on)
        topIs(R.id.view_controller_recycler_view)
        // The targets offered for auto-exchange are every wallet except the source wallet,
        // bitcoin.
        assertEquals(listOf("ethereum", "ripple", "litecoin", "usd", "eur"), await { list<Any>().items.filterIsInstance<ChooseWalletModel>().map { it.alias }.takeIf { it.isNotEmpty() } })
        tap<Any> { it is ChooseWalletModel && it.alias == "usd" }
        await { toasts().takeIf { "Auto-exchange enabled" in it } }
        // back on the wallet, rebuilt: its card names the target and the menu offers to turn it off
        val autoExchange = await { top().findViewById<View>(R.id.view_pager)?.let { pager ->
            (pager as ViewPager).getChildAt(pager.currentItem)?.findViewById<TextView>(R.id.view_wallet_card_auto_exchange) }
                ?.takeIf { it.text.contains("USD") } }
        assertEquals(View.VISIBLE, autoExchange.visibility)
        shadowOf(main).clickMenuItem(R.id.auto_exchange_off)
        await { toasts().takeIf { "Auto-exchange disabled" in it } }
        // Once auto-exchange is off, the server gives null or an empty target; orEmpty treats both
        // as "".
        assertEquals("", app.applicationComponent.cryptoRepository.get().api.getBalances().blockingGet()
                .wallets.first { it.alias == "bitcoin" }.autoExchange.orEmpty())
    }

    @Test
    fun addressesAreListedCreatedShownRenamedAndDeleted() {
        main()
        openWallet("Bitcoin")
        // Clicks the child at index 1 of the speed dial's Top up entry.
        speedDial("Top up").getChildAt(1).performClick()
        topIs(R.id.view_controller_addresses_empty_view)
        // The wallet starts with one address, and the list also holds the add button item.
        await { list<Any>().items.filterIsInstance<Address>().takeIf { it.size == 1 } }
        assertTrue(AddressesAdapter.AddButtonItem in list<Any>().items)

        // a labelled address: the new address opens by itself
        tap<Any> { it == AddressesAdapter.AddButtonItem }
        find<EditText>(R.id.view_controller_edit_address_edit_label).setText("savings")
        find<View>(R.id.view_controller_edit_address_button).performClick()
        // Inside the await, later(100) gives the new address screen time to open, and the block
        // yields the address view once it exists.
        val address = await { later(100); top().findViewById<TextView>(R.id.view_controller_address_address) }.text.toString()
        assertEquals("savings", find<TextView>(R.id.view_controller_address_label).text.toString())
        // The QR code holds the address with the "bitcoin:" prefix.
        assertEquals("bitcoin:$address", qrText(find(R.id.view_controller_address_qr_code)))

        // copy and share (text, and the QR as a PNG through the FileProvider)
        find<View>(R.id.view_controller_address_address_layout).performClick()
        // Tapping the address layout puts the bare address on the clipboard.
        assertEquals(address, (app.getSystemService(ClipboardManager::class.java)).primaryClip!!.getItemAt(0).text)
        installShareApp()
        find<View>(R.id.view_controller_address_button_share).performClick()
        // The started intent carries the actual share intent in EXTRA_INTENT.
        val share = sharedIntent().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(address, share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("image/png", share.type)
        // The PNG is shared as a content URI, not a file path.
        assertEquals("content", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.scheme)

        // rename: back on the address, the new label shows
        find<View>(R.id.view_controller_address_label_layout).performClick()
        find<EditText>(R.id.view_controller_edit_address_edit_label).setText("rent")
        find<View>(R.id.view_controller_edit_address_button).performClick()
        assertEquals("rent", await { top().findViewById<TextView>(R.id.view_controller_address_label)?.takeIf { it.text == "rent" } }.text)

        // delete: back on the list, the address is gone
        shadowOf(main).clickMenuItem(R.id.delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        topIs(R.id.view_controller_addresses_empty_view)
        await { list<Any>().items.filterIsInstance<Address>().takeIf { it.size == 1 } }
        // Only the original address is left, and it is not the one created above.
        assertFalse(list<Any>().items.filterIsInstance<Address>().any { it.address == address })
    }

    @Test
    fun anInvoiceInFiatIsPaidInCryptoByItsQrCode() {
        main()
        openWallet("Ethereum")
        speedDial("Top up").getChildAt(1).performClick()
        tap<Any> { it is Address }
        val address = find<TextView>(R.id.view_controller_address_address).text.toString()
        find<View>(R.id.view_controller_address_button_invoice).performClick()
        find<EditText>(R.id.view_controller_invoice_amount).setText("300")
        await { find<TextView>(R.id.view_controller_invoice_button_fiat_wallet).takeIf { it.text.isNotEmpty() } }.performClick()
        tap<Any> { it is ChooseWalletModel && it.alias == "usd" }
        assertEquals("USD", await { top().findViewById<TextView>(R.id.view_controller_invoice_button_fiat_wallet)?.text?.takeIf { it == "USD" } })
        find<View>(R.id.view_controller_invoice_button_create_invoice).performClick()
        val amount = await { top().findViewById<TextView>(R.id.view_controller_invoice_confirm_amount)?.text?.takeIf { it.isNotEmpty() } }
        // 300 USD becomes 0.15 ETH, the same rate as the card's 2.00 ETH shown as 4 000.00 USD:
        // 2000 USD per ETH.
        assertEquals("0.15", amount.toString())
        assertEquals("ethereum:$address?amount=0.15", qrText(await { top().findViewById<ImageView>(R.id.view_controller_invoice_confirm_qr_code)?.takeIf { it.drawable != null } }))
        find<View>(R.id.view_controller_invoice_confirm_address_layout).performClick()
        assertEquals(address, (app.getSystemService(ClipboardManager::class.java)).primaryClip!!.getItemAt(0).text)
        installShareApp()
        find<View>(R.id.view_controller_invoice_confirm_button_share).performClick()
        val share = sharedIntent().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(address))
    }

    @Test
    fun aWalletWithTenAddressesOffersNoNewOne() {
        // Nine generated addresses plus the one the wallet starts with make ten, and at ten the
        // add button item is no longer offered.
        main { repeat(9) { app.applicationComponent.cryptoRepository.get().api.generateAddress("bitcoin", null, null).blockingGet() } }
        openWallet("Bitcoin")
        speedDial("Top up").getChildAt(1).performClick()
        await { list<Any>().items.filterIsInstance<Address>().takeIf { it.size == 10 } }
        assertFalse(AddressesAdapter.AddButtonItem in list<Any>().items)
    }
}
