/*
 * Covers the exchange screen reached from the balance tab through a wallet's "Change" action. The
 * first test checks that amounts follow the previewed rate of 15 ETH per BTC, that swap reverses
 * the pair, and that the choosers leave out the base itself, hidden wallets and fiat-to-fiat
 * pairs. The second test moves the server price before confirming. The server then rejects the old
 * rate, the confirm screen previews again, and the second send settles at the new rate. Balances
 * are read straight from the API.
 */
package com.dalrovel.android.ui.main

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** An exchange between own wallets, opened from a wallet's actions as the app opens it. */
class ExchangeScreenTest : MainShellTest() {

    /**
     * Asks the server for balances through the repository's API, bypassing the screens, and
     * returns the confirmed amount of the wallet with that ticker.
     */
    private fun balance(ticker: String): BigDecimal =
            app.applicationComponent.cryptoRepository.get().api.getBalances().blockingGet().wallets.first { it.ticker == ticker }.confirmed

    /**
     * Parses the field's text into numbers and requires exactly one.
     */
    private fun MainActivity.amount(id: Int) = shown<EditText>(id)!!.text.amounts().single()

    /** Balance tab → the wallet's row → its actions → "Change". */
    private fun openExchangeFrom(ticker: String, hidden: String? = null): MainActivity = loggedIn().apply {
        // The wallet is hidden on the server before the balance tab loads, so every list the
        // screens fetch already leaves it out.
        hidden?.let { app.applicationComponent.cryptoRepository.get().api.manageWallets(it, "hide").blockingGet() }
        tapRow(R.id.view_controller_recycler_view, ticker)
        walletAction(R.string.global_word_change)
        // The rate hint contains "=" only once the preview has arrived, so later amount checks
        // have a rate to work from.
        await { shown<TextView>(R.id.view_controller_exchange_rate_hint)?.text?.takeIf { it.contains("=") } }
        Unit
    }

    /** The wallets the chooser of one side offers, and back without choosing. */
    private fun MainActivity.choices(iconView: Int): List<String> {
        tap(iconView)
        val rows = await { shown<RecyclerView>(R.id.view_controller_recycler_view)?.rows()?.takeIf { it.isNotEmpty() } }
        return rows.mapNotNull { it.findViewById<TextView>(R.id.item_choose_wallet_ticker)?.text?.toString() }
    }

    @Test
    fun amountsFollowThePreviewedRateAndTheChoosersLeaveOutHiddenWalletsAndFiatPairs() {
        val main = openExchangeFrom("BTC", hidden = "ripple")
        assertEquals(listOf(BigDecimal("1"), BigDecimal("15")), main.shown<TextView>(R.id.view_controller_exchange_rate_hint)!!.text.amounts())
        main.shown<EditText>(R.id.view_controller_exchange_amount_base)!!.setText("0.1")
        // 0.1 BTC × 15 = 1.5 ETH.
        assertEquals(0, BigDecimal("1.5").compareTo(main.amount(R.id.view_controller_exchange_amount_target)))
        main.tap(R.id.view_controller_exchange_available)
        // "Available" fills in the whole BTC balance of 0.5, and the target follows: 0.5 × 15 =
        // 7.5.
        assertEquals(0, BigDecimal("0.5").compareTo(main.amount(R.id.view_controller_exchange_amount_base)))
        assertEquals(0, BigDecimal("7.5").compareTo(main.amount(R.id.view_controller_exchange_amount_target)))

        main.tap(R.id.view_controller_exchange_button_swap)
        // After a swap, the hint starts with the new base, which shows the preview was fetched for
        // the reversed pair.
        await { main.shown<TextView>(R.id.view_controller_exchange_rate_hint)?.text?.toString()?.takeIf { it.startsWith("1 ETH") } }
        assertEquals("ETH", main.shown<TextView>(R.id.view_controller_exchange_ticker_base)!!.text.toString())
        assertEquals("BTC", main.shown<TextView>(R.id.view_controller_exchange_ticker_target)!!.text.toString())

        main.tap(R.id.view_controller_exchange_button_swap)
        await { main.shown<TextView>(R.id.view_controller_exchange_rate_hint)?.text?.toString()?.takeIf { it.startsWith("1 BTC") } }

        // the target side: not the base itself, no hidden wallet (XRP was hidden on the server)
        assertEquals(setOf("ETH", "LTC", "USD", "EUR"), main.choices(R.id.view_controller_exchange_layout_icon_target).toSet())
        // Picking a fiat target makes the base chooser below filter out fiat wallets.
        main.tapRow(R.id.view_controller_recycler_view, "USD")
        await { main.shown<TextView>(R.id.view_controller_exchange_ticker_target)?.text?.toString()?.takeIf { it == "USD" } }
        // with a fiat target, the base side offers no fiat wallet
        val bases = main.choices(R.id.view_controller_exchange_layout_icon_base)
        // The offered list is the failure message, so a wrong set shows up in the report.
        assertTrue(bases.toString(), "EUR" !in bases && "USD" !in bases && "ETH" in bases)
    }

    @Test
    fun aConfirmedExchangeChangesBothBalancesAndAChangedRateIsPreviewedAgain() {
        val main = openExchangeFrom("BTC")
        main.tap(R.id.view_controller_exchange_available)
        main.tap(R.id.view_controller_exchange_button_action)
        val confirm = next(main)
        assertEquals(listOf(BigDecimal("15")), confirm.findViewById<TextView>(R.id.view_controller_confirm_exchange_rate).text.amounts())

        // the market moves before the user confirms: the server answers 405, the screen previews again and says so
        server.setPrice("BTC", "31000")
        // The send is answered with 405 because the price changed, and the screen must show the
        // rate-update alert instead of finishing.
        confirm.findViewById<View>(R.id.view_controller_confirm_exchange_button_send).performClick()
        await { confirm.findViewById<View>(R.id.view_controller_confirm_exchange_rate_update_alert).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(listOf(BigDecimal("15.5")), confirm.findViewById<TextView>(R.id.view_controller_confirm_exchange_rate).text.amounts())
        // The re-previewed rate gives 0.5 × 15.5 = 7.75.
        assertEquals(listOf(BigDecimal("7.75")), confirm.findViewById<TextView>(R.id.view_controller_confirm_exchange_amount_target).text.amounts())
        // The rejected send moved nothing.
        assertEquals(0, BigDecimal("0.5").compareTo(balance("BTC")))

        confirm.findViewById<View>(R.id.view_controller_confirm_exchange_button_send).performClick()
        val finish = next(confirm)
        val said = finish.findViewById<TextView>(R.id.view_controller_finish_action_description).text
        assertEquals("You received 7.75 ETH at 1 BTC = 15.50 ETH", said.toString())
        assertEquals(0, BigDecimal.ZERO.compareTo(balance("BTC")))
        // 7.75 ETH received on top of 2 already held makes 9.75.
        assertEquals(0, BigDecimal("9.75").compareTo(balance("ETH")))
        assertTrue(confirm.isFinishing)
    }
}
