package com.dalrovel.android.ui.main

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.api.ConfigurationType
import com.dalrovel.android.ui.sendpayment.PaymentDetailsViewController
import com.dalrovel.android.ui.view.HistoryLoadingContentView
import java.io.File
import java.math.BigDecimal
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** The history tab (pages, date headers, refresh, filter screen, empty state) and a transaction's detail. */
class HistoryScreensTest : MainShellTest() {

    private val api get() = app.applicationComponent.cryptoRepository.get().api

    /** Sign-up leaves 5 deposits; four exchanges (2 records each) and a crypto send (send + fee) make 15. */
    private fun historyOf15(): MainActivity = loggedIn().also {
        repeat(4) { api.exchange("usd", "eur", BigDecimal.ONE, api.previewExchange("usd", "eur").blockingGet().rate).blockingGet() }
        api.send(ConfigurationType.CRYPTO, "bitcoin", BigDecimal("0.1"), "btc-elsewhere", null, null, null, null, null).blockingGet()
        api.send(ConfigurationType.CRYPTO, "bitcoin", BigDecimal("0.1"), "btc-elsewhere", null, null, null, null, "000000").blockingGet()
    }

    private fun MainActivity.history() = await { shown<RecyclerView>(R.id.view_controller_history_recycler) }

    private fun MainActivity.historyCount(count: Int) = await { history().also { it.rows() }.adapter!!.itemCount.takeIf { it == count } }

    private fun MainActivity.filter(spinnerId: Int, label: String) {
        val spinner = await { shown<Spinner>(spinnerId) }
        spinner.setSelection((0 until spinner.adapter.count).first { (spinner.adapter.getView(it, null, spinner) as TextView).text == label })
        spinner.measure(0, 0)
        spinner.layout(0, 0, 1080, 200)
    }

    private fun MainActivity.shownText(text: String) = shown<View>(R.id.view_controller_history_layout)?.withText(text)?.takeIf { it.isShown }

    @Test
    fun theHistoryTabPagesFiltersAndRefreshes() {
        val main = historyOf15()
        main.tap(R.id.fragment_main_navigation_history)
        // the server's pages are 10 rows; the list reaches the second page by its marker
        main.historyCount(15)
        // a row leaves its text column room, so it stays a few lines high
        val row = main.history().rows().first { it.findViewById<View>(R.id.item_history_date) != null }
        assertTrue(row.findViewById<View>(R.id.item_history_date).width > 0 && row.height < 400)

        // pull to refresh reads the server again: a new record shows
        api.exchange("usd", "eur", BigDecimal.ONE, api.previewExchange("usd", "eur").blockingGet().rate).blockingGet()
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(main.shown<SwipeRefreshLayout>(R.id.view_controller_history_swipe_refresh)!!, "mListener").onRefresh()
        main.historyCount(17)

        // the loading bar asked for again within a second of being hidden (pages loaded back to back) stays up
        val layout = main.shown<HistoryLoadingContentView>(R.id.view_controller_history_layout)!!
        layout.showLoading(); layout.showContent(); layout.showLoading()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(ReflectionHelpers.getField<View>(layout, "loadingView").isShown)
        layout.showContent()

        // the filter screen: outgoing BTC only → the send and its fee; the bar shows the chips; reset → all
        main.menu(R.id.filter)
        main.filter(R.id.view_controller_history_filter_wallet_spinner, "Bitcoin")
        main.filter(R.id.view_controller_history_filter_type_spinner, main.getString(R.string.common_history_filters_direction_output))
        main.tap(R.id.view_controller_history_filter_apply)
        main.historyCount(2)
        assertTrue(main.shown<View>(R.id.view_controller_history_filter_bar)!!.withText("BTC") != null)
        main.tap(R.id.filter_bar_clear_button)
        main.historyCount(17)
        assertEquals(null, main.shown<View>(R.id.view_controller_history_filter_bar))

        // a period with nothing in it: the empty state, which says filters are on
        main.menu(R.id.filter)
        main.filter(R.id.view_controller_history_filter_date_range_spinner, main.getString(R.string.common_history_filters_period_yesterday))
        main.tap(R.id.view_controller_history_filter_apply)
        await { main.shownText(main.getString(R.string.common_history_empty_with_filters_placeholder_description)) }
        // the filter screen's reset clears it
        main.menu(R.id.filter)
        main.tap(R.id.view_controller_history_filter_reset)
        main.historyCount(17)
    }

    @Test
    fun aTransactionOpensItsDetailDownloadsItsBillAndRepeatsTheSend() {
        val main = historyOf15()
        main.tap(R.id.fragment_main_navigation_history)
        main.historyCount(15)
        // the newest rows: the fee, then the send of 0.1 BTC
        main.history().rows()[1].performClick()
        idle()
        await { main.shown<TextView>(R.id.view_controller_transaction_amount)?.text?.takeIf { it.contains("0.1") } }
        assertEquals("btc-elsewhere", main.shown<TextView>(R.id.view_controller_transaction_address)!!.text.toString())

        val viewer = ComponentName("org.example.pdf", "org.example.pdf.Viewer")
        shadowOf(main.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(main.packageManager).addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply {
            addDataType("application/pdf"); addDataScheme("content"); addCategory(Intent.CATEGORY_DEFAULT) })
        main.tap(R.id.view_controller_transaction_button_download_bill)
        val view = await { shadowOf(main).nextStartedActivity }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", view.type)
        assertEquals("com.dalrovel.android", view.data!!.authority)
        assertTrue(File(main.cacheDir, view.data!!.lastPathSegment!!).readText().startsWith("%PDF"))

        // "repeat" opens the send form
        main.tap(R.id.view_controller_transaction_button_repeat)
        await { main.supportFragmentManager.findFragmentById(R.id.fragment_container)?.requireArguments()?.getSerializable("VIEW_CONTROLLER_CLASS")
                ?.takeIf { it == PaymentDetailsViewController::class.java } }
    }
}
