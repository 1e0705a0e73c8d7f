/*
 * Checks that the portfolio values its holdings in a main currency and revalues them when that
 * currency changes. The test logs in, writes two holdings straight into the database, then opens
 * Utilities and Portfolio. The header and the holding rows are read through awaits, so each check
 * waits until the screen has caught up with the data. Amounts are parsed with amounts() and
 * compared within a tolerance, since the screen shows rounded values.
 */
package com.dalrovel.android.ui.main

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.database.entity.PortfolioEntity
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.github.mikephil.charting.charts.PieChart
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The portfolio (Utilities → Portfolio) valued in its main currency, with total and chart; the main currency changed. */
class PortfolioTabTest : MainShellTest() {

    /**
     * Yields the first laid-out row only once it carries the header's base-value view, so callers
     * wait for the header to be bound rather than reading some other first row.
     */
    private fun MainActivity.header() = await { shown<RecyclerView>(R.id.view_controller_portfolio_recycler_view)?.rows()?.firstOrNull()
            ?.takeIf { it.findViewById<TextView>(R.id.item_pie_chart_header_base_value) != null } }

    @Test
    fun holdingsAreValuedInTheMainCurrencyWhichIsChanged() {
        val main = loggedIn()
        // blockingAwait holds the test until both rows are stored on the io scheduler, so the
        // portfolio screen opened next finds them.
        Completable.fromAction {
            app.database.portfolioDao().insert(PortfolioEntity("BTC", "Bitcoin", "0.5"))
            app.database.portfolioDao().insert(PortfolioEntity("ETH", "Ethereum", "3"))
        }.subscribeOn(Schedulers.io()).blockingAwait()
        main.tap(R.id.fragment_main_navigation_utilities)
        main.tap(R.id.view_controller_login_portfolio_button)

        // the main currency is the first wallet's (BTC): 0.5 BTC + 3 ETH × 2000 / 30000; the ETH row shows its value in
        // BTC (the BTC row needs none), and the chart has two slices
        await { main.header().findViewById<TextView>(R.id.item_pie_chart_header_currency).text.toString().takeIf { it == "BTC" } }
        // The margin of 0.0001 absorbs the rounding of the shown amount, and the message reports
        // the actual value.
        fun near(expected: String, actual: BigDecimal) = assertTrue("$actual", (actual - BigDecimal(expected)).abs() < BigDecimal("0.0001"))
        // Worked: 0.5 + 3 × 2000 / 30000 = 0.5 + 0.2 = 0.7 BTC.
        near("0.7", main.header().findViewById<TextView>(R.id.item_pie_chart_header_base_value).text.amounts().single())
        // drop(1) skips the header; the wait ends only with two holding rows where the second
        // (ETH) shows exactly one amount, meaning its value has been computed.
        val rows = await { main.shown<RecyclerView>(R.id.view_controller_portfolio_recycler_view)!!.rows().drop(1)
                .map { it.findViewById<TextView>(R.id.item_portfolio_main_currency_balance).text.amounts() }.takeIf { it.size == 2 && it[1].size == 1 } }
        // An empty list: the BTC row, already in the main currency, shows no amount.
        assertEquals(emptyList<BigDecimal>(), rows[0])
        near("0.2", rows[1].single())
        // One chart entry per holding.
        assertEquals(2, main.header().findViewById<PieChart>(R.id.item_pie_chart_header_chart).data!!.dataSet.entries.size)

        // in euros (1.1 USD each)
        main.tap(R.id.view_portfolio_toolbar_button_change_currency)
        main.tapRow(R.id.view_controller_recycler_view, "EUR")
        await { main.header().findViewById<TextView>(R.id.item_pie_chart_header_currency).text.toString().takeIf { it == "EUR" } }
        val total = main.header().findViewById<TextView>(R.id.item_pie_chart_header_base_value).text.amounts().single()
        // Worked: 0.5 × 30000 + 3 × 2000 = 21000 USD, and 21000 / 1.1 = 19090.909…, within 0.01 of
        // 19090.91.
        assertTrue(total.toString(), (total - BigDecimal("19090.91")).abs() < BigDecimal("0.01"))
        assertEquals(2, main.header().findViewById<PieChart>(R.id.item_pie_chart_header_chart).data!!.dataSet.entries.size)
    }
}
