/*
 * Builds and refreshes a home-screen widget that shows a balance or portfolio amount and a list of
 * currency-pair rates. When onUpdate runs, the repository loads preferences, WidgetUpdateSource
 * turns them into a WidgetUpdateModel off the main thread, and renderWidget then draws that model
 * on the main thread. While loading, showUpdating briefly shows an "updating" title. Tickers,
 * amounts, prices and changes pass through valueIfFresh, so data older than one hour shows as an
 * em dash. The refresh button sends the intent from createUpdateIntent back to this provider,
 * which starts the same cycle again.
 */
package com.dalrovel.android.logic.widgetprovider

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews

import app.data.AppComponent
import app.model.WidgetUpdateModel
import app.widget.WidgetRepository
import app.widget.WidgetUpdateSource
import app.talvonex.CurrencyFormatter

import com.dalrovel.android.DalrovelApp
import com.dalrovel.android.R
import com.dalrovel.android.activities.StartupActivity
import com.dalrovel.android.activities.WidgetActivity
import com.dalrovel.android.api.WidgetInfo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.DateTimeZone

/**
 * Home screen widget provider
 */
public class DalrovelWidgetProvider : AppWidgetProvider() {

    /**
     * Resolved lazily on the first onUpdate from the application component and reused afterwards;
     * it is null until then.
     */
    private var widgetRepository: WidgetRepository? = null

    /**
     * Bind view for additional info
     *
     * @param context      - A Context
     * @param remoteViews  - A widget remote views
     * @param widgetModel  - A model for updating widget
     */
    private fun bindAdditionalInfo(
        context: Context,
        remoteViews: RemoteViews,
        widgetModel: WidgetUpdateModel
    ) {
        // Stays null when the hint panel is hidden, so that case sets no click handler and no
        // description color.
        var buttonAction: Intent? = null

        // Also true when the rate list is empty, because none returns true on an empty collection.
        val allRatesDisabled = widgetModel.preferences.rates.none { it.enabled }

        // The settings prompt is checked first: a widget set to NOTHING with no enabled pairs asks
        // the user to open widget settings whether or not they are logged in.
        if (allRatesDisabled && widgetModel.preferences.widgetInfo == WidgetInfo.NOTHING) {

            buttonAction = WidgetActivity.createIntent(context, true)
            remoteViews.setTextViewText(
                R.id.widget_layout_additional_description,
                context.getString(R.string.common_widget_update_settings)
            )
            remoteViews.setTextViewText(
                R.id.widget_layout_additional_button,
                context.getString(R.string.global_word_settings)
            )

            remoteViews.setViewVisibility(R.id.widget_layout_additional, View.VISIBLE)
        } else if (!widgetModel.isUserLoggedIn && widgetModel.preferences.widgetInfo == WidgetInfo.BALANCE) {

            // Balance needs a logged-in user, so this button opens StartupActivity and the text
            // asks the user to log in.
            buttonAction = Intent(context, StartupActivity::class.java)
            remoteViews.setTextViewText(
                R.id.widget_layout_additional_description,
                context.getString(R.string.common_widget_login)
            )
            remoteViews.setTextViewText(
                R.id.widget_layout_additional_button,
                context.getString(R.string.common_login_log_in)
            )

            remoteViews.setViewVisibility(R.id.widget_layout_additional, View.VISIBLE)
        } else {
            // Any other combination hides the panel, for example NOTHING with at least one enabled
            // pair, or BALANCE with a logged-in user.
            remoteViews.setViewVisibility(R.id.widget_layout_additional, View.GONE)
        }

        // The click handler and title color are applied only when one of the two hints above was
        // chosen.
        if (buttonAction != null) {
            remoteViews.setOnClickPendingIntent(
                R.id.widget_layout_additional_button,
                PendingIntent.getActivity(context, 0, buttonAction, PendingIntent.FLAG_IMMUTABLE)
            )

            remoteViews.setTextColor(
                R.id.widget_layout_additional_description,
                widgetModel.theme.titleColor
            )
        }
    }

    /**
     * The given appWidgetIds are not read; rendering targets every instance of this provider
     * through its ComponentName.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // The repository is taken from the application component once and cached, so later updates
        // skip this lookup.
        if (widgetRepository == null) {
            widgetRepository =
                ((context.applicationContext as DalrovelApp).applicationComponent as AppComponent).converterUseCase
                    .get()
        }

        // If the repository is still null, the safe calls skip the whole update. Loading runs on
        // the io scheduler and results arrive on the main thread. doOnSubscribe runs showUpdating
        // at subscribe time, before any data is loaded.
        widgetRepository?.loadPreferences()
            ?.flatMap(WidgetUpdateSource(widgetRepository!!, context))
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe(Consumer<Disposable> { showUpdating(context, appWidgetManager) })
            ?.subscribe(Consumer<WidgetUpdateModel> { renderWidget(context, appWidgetManager, it) })
    }

    /**
     * Show updating loader on widget
     *
     * @param context          - A Context
     * @param appWidgetManager - A current appWidgetManager
     */
    private fun showUpdating(context: Context, appWidgetManager: AppWidgetManager) {
        // updateAppWidget with a fresh RemoteViews replaces the whole widget, so every view except
        // the title falls back to its layout default until renderWidget pushes the full state.
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_layout)
        remoteViews.setTextViewText(
            R.id.widget_layout_updated_title,
            context.getString(R.string.common_widget_updating)
        )
        appWidgetManager.updateAppWidget(
            ComponentName(
                context,
                DalrovelWidgetProvider::class.java
            ), remoteViews
        )
    }

    /**
     * Method for wrapping a data to view using model
     *
     * @param context          - A Context
     * @param appWidgetManager - A current widget manager
     * @param widgetModel      - Model for updating
     */
    private fun renderWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetModel: WidgetUpdateModel
    ) {
        // This is a new RemoteViews on each render, so every value the widget needs must be set
        // here; nothing carries over from an earlier render.
        val views = RemoteViews(context.packageName, R.layout.widget_layout)

        // A null timestamp leaves the title empty. Otherwise the time is shown in the device zone,
        // e.g. a 12:30 UTC timestamp on a UTC+2 device appears as 14:30.
        val updatedTitle = widgetModel.timestamp?.let {
            context.getString(
                R.string.common_widget_update_time,
                it.withZone(DateTimeZone.getDefault()).toString("HH:mm")
            )
        }

        views.setTextViewText(R.id.widget_layout_updated_title, updatedTitle)
        // This calls View.setBackgroundResource by name, because RemoteViews can only set values
        // through such named setter calls.
        views.setInt(
            R.id.widget_layout_root_view,
            "setBackgroundResource",
            widgetModel.theme.backgroundDrawableRes
        )

        views.setImageViewResource(R.id.widget_layout_app_logo, R.drawable.common_history_icon_loading)
        views.setImageViewResource(R.id.widget_layout_refresh_button, R.drawable.icon_sidebar_change)
        views.setImageViewResource(R.id.widget_layout_settings_button, R.drawable.common_navigation_settings_icon)

        // This one timestamp decides freshness for the balance and for every rate row.
        val timestamp = widgetModel.timestamp

        // BALANCE shows the amount only for a logged-in user, PORTFOLIO shows it regardless of
        // login, and every other setting goes to the hint logic.
        if (widgetModel.preferences.widgetInfo == WidgetInfo.BALANCE) {
            if (widgetModel.isUserLoggedIn) {
                views.setTextViewText(
                    R.id.widget_layout_balance_title,
                    context.getString(R.string.global_word_balance)
                )

                // With no amountCurrency, the ticker and value views keep their layout text, but
                // the balance section is still made visible below.
                widgetModel.amountCurrency?.let {
                    val ticker = it.currency
                    views.setTextViewText(
                        R.id.widget_layout_balance_ticker_title,
                        valueIfFresh(timestamp, valueIfFresh(timestamp, ticker))
                    )

                    val amount = it.amount
                    views.setTextViewText(
                        R.id.widget_layout_balance_value,
                        valueIfFresh(timestamp, CurrencyFormatter.formatToString(amount))
                    )
                }

                views.setTextColor(R.id.widget_layout_balance_title, widgetModel.theme.titleColor)
                views.setTextColor(R.id.widget_layout_balance_ticker_title, widgetModel.theme.textColor)
                views.setTextColor(R.id.widget_layout_balance_value, widgetModel.theme.textColor)

                views.setViewVisibility(R.id.widget_layout_balance, View.VISIBLE)
                // The hint panel is hidden explicitly, because bindAdditionalInfo is not called on
                // this path.
                views.setViewVisibility(R.id.widget_layout_additional, View.GONE)
            } else {
                views.setViewVisibility(R.id.widget_layout_balance, View.GONE)

                // With BALANCE and no login, bindAdditionalInfo always takes its log-in branch,
                // since its settings branch needs NOTHING.
                bindAdditionalInfo(context, views, widgetModel)
            }
        } else if (widgetModel.preferences.widgetInfo == WidgetInfo.PORTFOLIO) {
            // Unlike BALANCE, this branch does not check isUserLoggedIn.
            views.setTextViewText(
                R.id.widget_layout_balance_title,
                context.getString(R.string.common_portfolio_title)
            )

            widgetModel.amountCurrency?.let {
                val ticker = it.currency
                views.setTextViewText(
                    R.id.widget_layout_balance_ticker_title,
                    valueIfFresh(timestamp, valueIfFresh(timestamp, ticker))
                )

                val amount = it.amount
                views.setTextViewText(
                    R.id.widget_layout_balance_value,
                    valueIfFresh(timestamp, CurrencyFormatter.formatToString(amount))
                )
            }

            views.setTextColor(R.id.widget_layout_balance_title, widgetModel.theme.titleColor)
            views.setTextColor(R.id.widget_layout_balance_ticker_title, widgetModel.theme.textColor)
            views.setTextColor(R.id.widget_layout_balance_value, widgetModel.theme.textColor)

            views.setViewVisibility(R.id.widget_layout_balance, View.VISIBLE)
            views.setViewVisibility(R.id.widget_layout_additional, View.GONE)
        } else {
            views.setViewVisibility(R.id.widget_layout_balance, View.GONE)

            // For NOTHING, the hint appears only when no pair is enabled; otherwise only the rate
            // rows remain.
            bindAdditionalInfo(context, views, widgetModel)
        }

        views.setOnClickPendingIntent(
            R.id.widget_layout_settings_button,
            PendingIntent.getActivity(context, 0, WidgetActivity.createIntent(context, true), PendingIntent.FLAG_IMMUTABLE)
        )
        // This broadcast reaches this provider with ACTION_APPWIDGET_UPDATE, which starts a new
        // onUpdate cycle. The widget ids are fixed when this render creates the intent.
        views.setOnClickPendingIntent(
            R.id.widget_layout_refresh_button,
            PendingIntent.getBroadcast(context, 0, DalrovelWidgetProvider.createUpdateIntent(context), PendingIntent.FLAG_IMMUTABLE)
        )
        // A tap anywhere on the widget outside the buttons opens StartupActivity.
        views.setOnClickPendingIntent(
            R.id.widget_layout_root_view,
            PendingIntent.getActivity(context, 0, Intent(context, StartupActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
        )

        // After an update error, no rate rows are built, so the container keeps only what the
        // layout itself defines.
        if (!widgetModel.updateErrorOccurred) {
            // The container is cleared first so that the rows added below make up its whole
            // content.
            views.removeAllViews(R.id.widget_layout_rates)

            // One row is added for each enabled pair, in the order of the preferences list.
            widgetModel.preferences.rates.filter { it.enabled }.forEach {
                val ratesView = RemoteViews(context.packageName, R.layout.item_widget_rate)

                // Rates are matched by base and target code. If several rates match, the first one
                // is used; if none matches, the row shows dashes.
                val rate = widgetModel.rates.firstOrNull { rate ->
                    rate.base == it.from.code && rate.target == it.to.code
                }

                ratesView.setTextViewText(
                    R.id.item_widget_rate_ticker_title,
                    context.getString(R.string.global_currency_pair, it.from.code, it.to.code)
                )

                if (rate != null) {
                    // The formatter returns the change text together with a background resource,
                    // e.g. one drawable for a rise and another for a fall.
                    val (changeString, changeBackground) = CurrencyFormatter.formatChangeForWidget(rate.change)

                    val price = rate.price

                    ratesView.setTextViewText(
                        R.id.item_widget_rate_price_title,
                        valueIfFresh(widgetModel.timestamp, CurrencyFormatter.formatToString(price))
                    )

                    ratesView.setTextViewText(
                        R.id.item_widget_rate_change_title,
                        valueIfFresh(widgetModel.timestamp, changeString)
                    )
                    ratesView.setInt(
                        R.id.item_widget_rate_change_title,
                        "setBackgroundResource", changeBackground
                    )
                } else {
                    // A missing rate shows dashes without the freshness check, and the change
                    // background keeps its layout default.
                    ratesView.setTextViewText(R.id.item_widget_rate_price_title, "\u2014")

                    ratesView.setTextViewText(R.id.item_widget_rate_change_title, "\u2014")
                }

                ratesView.setInt(
                    R.id.item_widget_rate_divider,
                    "setBackgroundColor", widgetModel.theme.dividerColor
                )

                // The change title gets no theme color here, so its text color comes from the
                // layout over the changeBackground.
                ratesView.setTextColor(R.id.item_widget_rate_ticker_title, widgetModel.theme.textColor)
                ratesView.setTextColor(R.id.item_widget_rate_price_title, widgetModel.theme.textColor)

                views.addView(R.id.widget_layout_rates, ratesView)
            }
        }

        // All instances of this provider receive the same views, whatever ids the system passed
        // in.
        appWidgetManager.updateAppWidget(
            ComponentName(context, DalrovelWidgetProvider::class.java),
            views
        )
    }

    /**
     * Method for returning only fresh value; a value stays fresh for one hour after the timestamp
     *
     * @param timestamp - Last rates update timestamp
     * @param value     - A String value
     * @return an em dash if value is expired or missing
     * value if value is fresh
     */
    private fun valueIfFresh(timestamp: DateTime?, value: String?): String {
        // Without a timestamp, no value counts as fresh.
        if (timestamp != null) {
            // The window is inclusive: a 10:00 timestamp keeps values visible through 11:00:00.000
            // and shows dashes from 11:00:00.001.
            val expiration = timestamp.plusHours(1)

            // Joda's DateTimeUtils clock can be fixed with setCurrentMillisFixed, which makes this
            // check testable. A null value gives a dash even when fresh.
            if (expiration.millis >= DateTimeUtils.currentTimeMillis() && value != null) {
                return value
            }
        }

        return "\u2014"
    }

    companion object {

        /**
         * Method for creating update intent for widget
         *
         * @param context - A Context
         * @return Intent for widget update
         */
        fun createUpdateIntent(context: Context): Intent {
            // This is an explicit intent, so the broadcast reaches only this provider.
            val intent = Intent(context.applicationContext, DalrovelWidgetProvider::class.java)
            val appWidgetManager = AppWidgetManager.getInstance(context.applicationContext)
            // These are the ids of all current instances; if the widget is not placed anywhere,
            // the array is empty.
            val ids = appWidgetManager.getAppWidgetIds(
                ComponentName(
                    context.applicationContext,
                    DalrovelWidgetProvider::class.java
                )
            )

            // AppWidgetProvider.onReceive calls onUpdate for this action only when
            // EXTRA_APPWIDGET_IDS is non-empty, so an empty id array triggers no update.
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE

            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)

            return intent
        }
    }
}
