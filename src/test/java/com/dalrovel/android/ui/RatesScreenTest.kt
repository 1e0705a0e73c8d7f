/*
 * Tests three rates screens. The first test opens my rates, checks the BTC/USD price, opens that
 * pair's markets, deletes the pair and checks it is gone from the favorite rates table. The second
 * finds a pair by a two-term search and waits for it to be stored. The third opens the rate
 * dynamics pager and checks its day and week pages against BTC.
 */
package com.dalrovel.android.ui

import android.app.Activity
import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.address.adapter.RateDynamicsAdapter
import app.search.state.SearchState
import com.dalrovel.android.R
import com.dalrovel.android.ui.currencyrate.CurrencyRateViewController
import com.dalrovel.android.ui.ratedynamics.RateDynamicsViewController
import com.dalrovel.android.ui.searchcurrency.pair.SearchRateViewController
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState

/** My rates, a pair found by search, a pair's markets and its removal, rate dynamics. */
class RatesScreenTest : ScreenTest() {

    /**
     * Only rows that currently have a bound view holder are returned, so rows scrolled out of
     * layout are missed. Rows are keyed by their text, and two rows with the same text collapse
     * into the last one.
     */
    private fun Activity.rows(listId: Int, textId: Int): Map<String, android.view.View> {
        val list = findViewById<RecyclerView>(listId)
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
                .mapNotNull { row -> row.findViewById<TextView>(textId)?.let { it.text.toString() to row } }.toMap()
    }

    /**
     * Walks the view tree depth-first and returns every RecyclerView in layout order; the test
     * relies on this order to tell the pager's pages apart.
     */
    private fun pages(view: android.view.View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { pages(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Each favorite is turned into a "primary/secondary" string so that it can be matched against
     * row text.
     */
    private fun favorites() = app.database.currencyDao().getFavoriteRates().subscribeOn(Schedulers.io()).blockingGet()
            .map { it.primaryCurrency + "/" + it.secondaryCurrency }

    @Test
    fun myRatesShowThePairsPricesAndAPairsMarketsAndRemoveIt() {
        val rates = open(CurrencyRateViewController::class.java, EmptyState)
        // The server provides three favorite pairs, and the wait holds until all three rows are
        // bound.
        val rows = await { rates.rows(R.id.view_controller_currency_rate_recycler, R.id.item_currency_rate_currency_pair).takeIf { it.size == 3 } }
        val btcUsd = rows.keys.single { it.contains("BTC") && it.contains("USD") }
        assertTrue(rows.getValue(btcUsd).findViewById<TextView>(R.id.item_currency_rate_value).text.startsWith("30"))

        rows.getValue(btcUsd).performClick()
        await { rates.rows(R.id.view_controller_recycler_view, R.id.item_market_name).takeIf { it.isNotEmpty() } }
        shadowOf(rates).clickMenuItem(R.id.delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { favorites().takeIf { "BTC/USD" !in it } }
        // Three pairs less the deleted one leaves 2.
        assertEquals(2, favorites().size)
    }

    @Test
    fun aPairFoundByTwoTermsIsAddedToMyRates() {
        val search = open(SearchRateViewController::class.java, SearchState())
        // one term pairs its best matches with each other: "e" matches the euro and ether equally well
        search.findViewById<EditText>(R.id.view_search_currency_toolbar_edit_text).setText("e")
        // With the single term "e", the first row must pair ETH with EUR; this checks the one-term
        // pairing before the two-term search narrows it.
        await { search.rows(R.id.view_controller_recycler_view, R.id.item_search_currency_or_rate_left_text)
                .keys.firstOrNull()?.takeIf { it.contains("ETH") && it.contains("EUR") } }
        search.findViewById<EditText>(R.id.view_search_currency_toolbar_edit_text).setText("eth eur")
        val row = await {
            search.rows(R.id.view_controller_recycler_view, R.id.item_search_currency_or_rate_left_text)
                    .entries.firstOrNull { it.key.contains("ETH") && it.key.contains("EUR") }
        }
        row.value.performClick()
        await { search.takeIf { it.isFinishing } }
        // The row text with its spaces removed must equal a stored "primary/secondary" favorite,
        // so a row showing "ETH / EUR" matches "ETH/EUR".
        await { favorites().takeIf { row.key.replace(" ", "") in it } }
    }

    @Test
    fun rateDynamicsListWinnersAgainstTheWalletCurrencyByPeriod() {
        val dynamics = open(RateDynamicsViewController::class.java, EmptyState)
        // against BTC (the first wallet): nothing beat it over the day, ETH did over the week
        val pages = await { pages(dynamics.window.decorView).takeIf { it.size == 3 && it.all { page -> page.adapter != null } } }
        val week = await { (pages[1].adapter as RateDynamicsAdapter).items.takeIf { it.isNotEmpty() } }
        assertTrue(week.any { it.base == "ETH" })
        assertTrue(week.all { it.target == "BTC" && it.change.signum() > 0 })
        // Nothing beat BTC over the day, so the day page's adapter has no items.
        assertEquals(0, pages[0].adapter!!.itemCount)
    }
}
