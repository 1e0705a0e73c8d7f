/*
 * Covers the balance tab of a logged-in user. It checks that the server's currency list replaced
 * the shipped one and that the news menu icon marks unread news. Opening the news and pulling to
 * refresh must then bring back the plain icon. It also follows a BTC wallet to a deposit address
 * and checks the share intent: text, a PNG through the app's FileProvider, and a read grant.
 */
package com.dalrovel.android.ui.main

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** The balance tab: the daily currency-list refresh, the news from its menu, an address shared from a wallet. */
class BalanceTabTest : MainShellTest() {

    /**
     * Reads the currencies table, blocking on the io scheduler, as a map from code to name.
     */
    private fun currencies() = app.database.currencyDao().getCurrencies().subscribeOn(Schedulers.io()).blockingGet().associate { it.code to it.name }

    /**
     * Rebuilds the options menu and drains the main looper so the icon reflects current state,
     * then returns the drawable resource the news item's icon was made from.
     */
    private fun MainActivity.newsIcon(): Int {
        invalidateOptionsMenu()
        idle()
        return shadowOf(shadowOf(this).optionsMenu.findItem(R.id.news).icon).createdFromResId
    }

    @Test
    fun theBalanceTabRefreshesTheCurrencyListAndOpensTheNewsWhichClearsTheUpdatedMark() {
        val main = loggedIn()
        // More than one row means the wallets list has loaded, which happens after the currency
        // refresh the next checks rely on.
        await { main.shown<RecyclerView>(R.id.view_controller_recycler_view)?.rows()?.takeIf { it.size > 1 } }
        // the server's list replaced the shipped one
        assertEquals("Dollar", currencies()["USD"])
        assertEquals("Litecoin", currencies()["LTC"])

        // news newer than the last read: the menu shows the "updated" icon
        assertEquals(R.drawable.common_balance_news_updated_menu_icon, main.newsIcon())
        main.menu(R.id.news)
        val news = await { main.shown<RecyclerView>(R.id.view_controller_news_recycler)?.rows()?.takeIf { it.size == 2 } }
        assertEquals(setOf("Exchange fees lowered for fiat wallets.", "Litecoin wallets are back online."),
                news.map { it.findViewById<TextView>(R.id.news_list_element_text).text.toString() }.toSet())
        main.onBackPressed()
        idle()
        // read: pulled again, the balance keeps the plain icon (the read time was stored)
        main.shown<SwipeRefreshLayout>(R.id.view_controller_balance_swipe_refresh)!!.let { swipe ->
            swipe.isRefreshing = true
            // Setting isRefreshing alone does not call the listener, so the private listener is
            // read by reflection and invoked to run a real refresh.
            ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(swipe, "mListener").onRefresh()
            await { swipe.takeIf { !it.isRefreshing } }
        }
        // Because the news was read before the refresh, the refresh must now return the plain
        // icon.
        assertEquals(R.drawable.common_balance_news_menu_icon, main.newsIcon())
    }

    @Test
    fun anAddressIsSharedAsTextAndQrImageThroughTheFileProvider() {
        val main = loggedIn()
        main.tapRow(R.id.view_controller_recycler_view, "BTC")
        main.walletAction(R.string.common_account_refill)
        main.tapRow(R.id.view_controller_recycler_view) { it.startsWith("btc") }
        val address = await { main.shown<TextView>(R.id.view_controller_address_address)?.text?.toString()?.takeIf { it.startsWith("btc") } }
        await { main.shown<ImageView>(R.id.view_controller_address_qr_code)?.drawable }
        // Registers an activity that accepts shared PNGs, so the chooser has a target when the
        // share button is tapped.
        val sharer = ComponentName("org.example.chat", "org.example.chat.Share")
        shadowOf(main.packageManager).addActivityIfNotPresent(sharer)
        shadowOf(main.packageManager).addIntentFilterForActivity(sharer, IntentFilter(Intent.ACTION_SEND).apply {
            addDataType("image/png"); addCategory(Intent.CATEGORY_DEFAULT) })
        main.tap(R.id.view_controller_address_button_share)
        val chooser = await { shadowOf(main).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(address, share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("image/png", share.type)
        val image = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // An authority equal to the app's package shows the image is served by the app's own
        // FileProvider rather than a file URI.
        assertEquals("com.dalrovel.android", image.authority)
        assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val png = java.io.File(main.cacheDir, image.lastPathSegment!!).readBytes()
        // A PNG file starts with one byte followed by the ASCII letters "PNG", so bytes 1 to 3 are
        // checked.
        assertEquals("PNG", String(png, 1, 3))
        assertEquals(View.VISIBLE, main.shown<View>(R.id.view_controller_address_qr_code)!!.visibility)
    }
}
