/*
 * Adds an ETH holding through the add screen, picking the currency by search, and waits until the
 * database holds exactly that one row. It then opens the same controller in edit mode with a state
 * carrying the amount and currency. Deleting there must leave the portfolio table empty.
 */
package com.dalrovel.android.ui

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.currency.edit.EditCurrencyState
import com.dalrovel.android.R
import com.dalrovel.android.api.Currency
import com.dalrovel.android.ui.portfolio.PortfolioAddEditCurrencyViewController
import com.dalrovel.android.ui.view.CustomEditText
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test

/** A holding added with a currency picked by search, then deleted from its edit screen. */
class PortfolioScreenTest : ScreenTest() {

    /**
     * Reads the portfolio table on the io scheduler and blocks for it, giving code/amount pairs so
     * that whole lists can be compared.
     */
    private fun holdings() = app.database.portfolioDao().getAll().subscribeOn(Schedulers.io()).blockingGet().map { it.code to it.amount }

    @Test
    fun aHoldingIsAddedThenDeleted() {
        val add = open(PortfolioAddEditCurrencyViewController::class.java, EditCurrencyState())
        add.findViewById<TextView>(R.id.view_controller_portfolio_edit_currency_ticker_button).performClick()
        pickInSearch(add, "eth", "ETH")
        add.findViewById<CustomEditText>(R.id.view_controller_portfolio_edit_currency_amount).setText("2.5")
        add.findViewById<TextView>(R.id.view_controller_portfolio_edit_currency_add_button).performClick()
        await { holdings().takeIf { it == listOf("ETH" to "2.5") } }

        // Passing an amount and a currency in the state opens the screen in edit mode, which shows
        // the delete button.
        val edit = open(PortfolioAddEditCurrencyViewController::class.java, EditCurrencyState(BigDecimal("2.5"), Currency("ETH", "Ethereum")))
        edit.findViewById<TextView>(R.id.view_controller_portfolio_edit_currency_delete_button).performClick()
        await { holdings().takeIf { it.isEmpty() } }
        assertEquals(emptyList<Pair<String, String>>(), holdings())
    }
}
