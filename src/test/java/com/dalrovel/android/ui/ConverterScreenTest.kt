/*
 * Opens the converter directly and waits for its rate-not-found state on the default pair. It then
 * switches the target to ETH through the currency search and checks both conversion directions
 * against the server's rate. Finally it adds the base amount to the portfolio and the pair to the
 * favorite rates, and reads both back from the database.
 */
package com.dalrovel.android.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrovel.android.R
import com.dalrovel.android.ui.converter.ConverterViewController
import org.junit.Assert.assertEquals
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState

/** The converter, opened as the login screen and the utilities tab open it. */
class ConverterScreenTest : ScreenTest() {

    @Test
    fun convertsBothWaysByTheServersRateAndAddsTheAmountAndThePair() {
        val converter = open(ConverterViewController::class.java, EmptyState)
        // the default pair BTC -> DASH has no rate on the server
        await { converter.visible(R.id.view_controller_converter_rate_not_found) }

        converter.findViewById<View>(R.id.view_controller_converter_layout_icon_target).performClick()
        pickInSearch(converter, "ther", "ETH")

        val base = converter.findViewById<EditText>(R.id.view_controller_converter_amount_base)
        val target = converter.findViewById<EditText>(R.id.view_controller_converter_amount_target)
        // Waits until the target field equals 15, the BTC to ETH rate. An empty field counts as 0
        // and underscores are read as zeros; compareTo ignores scale, so "15.00" also matches.
        await { target.text.toString().takeIf { BigDecimal(it.ifEmpty { "0" }.replace("_", "0")).compareTo(BigDecimal(15)) == 0 } }
        target.requestFocus()
        target.setText("45")
        // Typing into the focused target field drives the base field, so 45 / 15 = 3 shows on the
        // base side.
        assertEquals(0, BigDecimal(3).compareTo(BigDecimal(base.text.toString())))

        shadowOf(converter).clickMenuItem(R.id.action_add_base_to_portfolio)
        shadowOf(converter).clickMenuItem(R.id.action_add_to_rates)
        val holding = await { app.database.portfolioDao().getAll().subscribeOn(Schedulers.io()).blockingGet().singleOrNull() }
        // The holding is stored as a string with two decimals, so the amount 3 reads back as
        // "3.00".
        assertEquals("BTC" to "3.00", holding.code to holding.amount)
        await { app.database.currencyDao().getFavoriteRates().subscribeOn(Schedulers.io()).blockingGet().find { it.primaryCurrency == "BTC" && it.secondaryCurrency == "ETH" } }
    }
}
