/*
 * Configures a home-screen widget: which information it shows, which currency-pair rates are
 * enabled, a dark or light theme and a background transparency. Each control sends its change to
 * WidgetViewModel, whose preferences are observed with a WidgetDataObserver that is given this
 * activity. bindRateButton wires one WidgetRateButton to a Rate. When the launcher opens the
 * screen with ACTION_APPWIDGET_CONFIGURE, leaving by back, up or save broadcasts a widget update
 * and sets RESULT_OK with the widget id. Otherwise the update broadcast is sent from onStop.
 */
package com.dalrovel.android.activities

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import app.search.state.SearchState
import app.ui.base.WidgetDataObserver
import app.di.providers.WidgetViewModel
import ru.touchin.roboswag.components.navigation.activities.OnBackPressedListener
import app.ui.base.BaseActivity
import app.util.setOnClickAction
import app.viewmodel.LifecycleViewModelProviders

import com.dalrovel.android.R
import com.dalrovel.android.api.Rate
import com.dalrovel.android.api.WidgetInfo
import com.dalrovel.android.api.WidgetTheme
import com.dalrovel.android.logic.widgetprovider.DalrovelWidgetProvider
import com.dalrovel.android.ui.pin.PinRequestObserver
import com.dalrovel.android.ui.searchcurrency.pair.SearchRateViewController
import com.dalrovel.android.ui.view.WidgetRateButton

/**
 * Configuration activity of the widget provider.
 */
class WidgetActivity : BaseActivity(R.layout.activity_widget_settings) {

    lateinit var spinner: Spinner
    lateinit var selectShowOptionButton: TextView
    lateinit var rateButton1: WidgetRateButton
    lateinit var rateButton2: WidgetRateButton
    lateinit var rateButton3: WidgetRateButton
    lateinit var rateButton4: WidgetRateButton
    lateinit var rateButton5: WidgetRateButton
    lateinit var rateButton6: WidgetRateButton
    lateinit var darkBackgroundButton: TextView
    lateinit var darkBackgroundTickIcon: View
    lateinit var lightBackgroundButton: TextView
    lateinit var lightBackgroundTickIcon: View
    lateinit var transparencySeekBar: SeekBar
    lateinit var toolbar: Toolbar
    private lateinit var viewModel: WidgetViewModel
    /**
     * Decides whether the save menu appears, whether back and up set a result, and whether onStop
     * or updateAndSetResult sends the update broadcast.
     */
    private var configureMode = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // PIN requests are blocked while this screen exists. onDestroy allows them again.
        PinRequestObserver.setEnabled(false)

        toolbar                       = findViewById(R.id.activity_widget_toolbar)
        setSupportActionBar(toolbar)
        spinner                       = findViewById(R.id.activity_widget_spinner)
        selectShowOptionButton        = findViewById(R.id.activity_widget_show_button)
        rateButton1                   = findViewById(R.id.activity_widget_rate_button_1)
        rateButton2                   = findViewById(R.id.activity_widget_rate_button_2)
        rateButton3                   = findViewById(R.id.activity_widget_rate_button_3)
        rateButton4                   = findViewById(R.id.activity_widget_rate_button_4)
        rateButton5                   = findViewById(R.id.activity_widget_rate_button_5)
        rateButton6                   = findViewById(R.id.activity_widget_rate_button_6)
        darkBackgroundButton          = findViewById(R.id.activity_widget_dark_background_button)
        darkBackgroundTickIcon        = findViewById(R.id.activity_widget_dark_background_tick_icon)
        lightBackgroundButton         = findViewById(R.id.activity_widget_light_background_button)
        lightBackgroundTickIcon       = findViewById(R.id.activity_widget_light_background_tick_icon)
        transparencySeekBar           = findViewById(R.id.view_controller_widget_background_transparency_seek_bar)

        viewModel = LifecycleViewModelProviders.of(this).get(WidgetViewModel::class.java)

        // Set once, from the action of the launching intent.
        configureMode = intent.action == AppWidgetManager.ACTION_APPWIDGET_CONFIGURE

        setTitle(R.string.common_login_widget)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.navigationIcon?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        toolbar.setTitleTextColor(Color.WHITE)

        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The selected position is used directly as an index into WidgetInfo.values().
                // Spinner entries must therefore follow the enum's constant order, and a position
                // past the last constant would throw.
                viewModel.updateWidgetInfo(WidgetInfo.values()[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        selectShowOptionButton.setOnClickAction {
            spinner.performClick()
        }
        darkBackgroundButton.setOnClickAction {
            viewModel.updateTheme(WidgetTheme.DARK)
        }
        lightBackgroundButton.setOnClickAction {
            viewModel.updateTheme(WidgetTheme.LIGHT)
        }
        transparencySeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Keeps 1 as the lowest value. Dragging to 0 snaps back to 1.
                if (progress <= 1) seekBar.progress = 1
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Transparency is sent only when the thumb is released, not while dragging. A
                // value of 1 is passed as is, because rounding would turn it into 5. For example,
                // 12 becomes 15 and 15 stays 15.
                val progress = if (seekBar.progress == 1) 1 else roundToFive(seekBar.progress)
                viewModel.updateTransparency(progress)
            }
        })

        // Observation is tied to this activity's lifecycle, so updates stop when it is destroyed.
        viewModel.preferences.observe(this, WidgetDataObserver(this))

        if (configureMode) {
            // Leaving the configuration with back still applies the settings
            addOnBackPressedListener(object : OnBackPressedListener {
                override fun onBackPressed(): Boolean {
                    updateAndSetResult()
                    return false
                }
            })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The menu holding the save item is inflated only in configure mode. Other launches keep
        // the default menu.
        if (configureMode) {
            menuInflater.inflate(R.menu.menu_widget, menu)
            return true
        }
        return super.onCreateOptionsMenu(menu)
    }

    public override fun onDestroy() {
        PinRequestObserver.setEnabled(true)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // Outside configure mode, up only finishes. The update broadcast then comes from
            // onStop.
            if (configureMode) {
                updateAndSetResult()
            }
            finish()
            true
        }
        R.id.save -> {
            updateAndSetResult()
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    public override fun onStop() {
        // In configure mode this is skipped, because updateAndSetResult already broadcasts on each
        // exit path that goes through it.
        if (!configureMode) sendBroadcast(DalrovelWidgetProvider.createUpdateIntent(this))
        super.onStop()
    }

    /**
     * Broadcasts the widget update first. It then reads the widget id, with 0 standing for a
     * missing extra. An id of 0 triggers finish(), but the method does not return there, so
     * RESULT_OK with that id is set in every case.
     */
    private fun updateAndSetResult() {
        sendBroadcast(DalrovelWidgetProvider.createUpdateIntent(this))
        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
        if (appWidgetId == 0) {
            finish()
        }
        setResult(Activity.RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))
    }

    /**
     * The label is built from the pair's currency codes through a string resource, and the check
     * state mirrors rate.enabled. A click opens the rate search screen seeded with the same pair.
     * Toggling sets enabled on rate.copy() and passes that copy to updateRate.
     */
    fun bindRateButton(button: WidgetRateButton, rate: Rate) {
        button.setLabel(getString(R.string.global_currency_pair, rate.from.code, rate.to.code))
        button.setChecked(rate.enabled)
        button.setOnClickAction {
            startActivity(ViewControllerActivity.createIntent(this, SearchRateViewController::class.java, SearchState(Pair(rate.from.code, rate.to.code))))
        }
        button.setOnCheckedChangeListener { checked ->
            val newRate = rate.copy().apply { enabled = checked }
            viewModel.updateRate(newRate)
        }
    }

    // Rounds up to the next multiple of five
    fun roundToFive(i: Int): Int {
        // Adding 4 before the integer division rounds any remainder upward. For example, 11
        // becomes (15 / 5) * 5 = 15, 10 stays 10 and 0 stays 0.
        return ((i + 4) / 5) * 5
    }

    companion object {
        /**
         * With newTask set, the activity starts in a new task and clears whatever task it would
         * join. Otherwise setFlags replaces any flags with 0.
         */
        fun createIntent(context: Context, newTask: Boolean = false): Intent =
                Intent(context, WidgetActivity::class.java)
                        .setFlags(if (newTask) Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK else 0)
    }
}
