/*
 * Maps each value of four API enums to the string resource that titles it, and formats a date as
 * its day. Each titleRes is a when expression over an enum with no else branch. Adding a value to
 * one of these enums therefore stops the matching function from compiling until that value gets a
 * title.
 */
package app.util

import androidx.annotation.StringRes
import com.dalrovel.android.R
import com.dalrovel.android.api.DateRange
import com.dalrovel.android.api.DirectionType
import com.dalrovel.android.api.OperationType
import com.dalrovel.android.api.WidgetInfo
import org.joda.time.DateTime
import java.util.Locale

/**
 * The overload is picked by argument type, so callers write titleRes(value) for any of the four
 * enums.
 */
@StringRes
fun titleRes(type: OperationType): Int = when (type) {
    OperationType.SEND -> R.string.common_operation_type_send
    OperationType.RECEIVE -> R.string.common_operation_type_receive
    OperationType.FEE -> R.string.common_operation_type_fee
    OperationType.EXCHANGE -> R.string.common_operation_type_exchange
    OperationType.BUY -> R.string.common_operation_type_buy
    OperationType.SELL -> R.string.common_operation_type_sell
    OperationType.PURCHASE -> R.string.common_operation_type_purchase
}

@StringRes
fun titleRes(direction: DirectionType): Int = when (direction) {
    DirectionType.OUTPUT -> R.string.common_history_filters_direction_output
    DirectionType.INPUT -> R.string.common_history_filters_direction_input
}

@StringRes
fun titleRes(range: DateRange): Int = when (range) {
    DateRange.TODAY -> R.string.common_history_filters_period_today
    DateRange.YESTERDAY -> R.string.common_history_filters_period_yesterday
    DateRange.MONTH -> R.string.common_history_filters_period_month
    DateRange.THREE_MONTHS -> R.string.common_history_filters_period_three_months
}

@StringRes
fun titleRes(info: WidgetInfo): Int = when (info) {
    WidgetInfo.BALANCE -> R.string.common_widget_info_balance
    WidgetInfo.PORTFOLIO -> R.string.common_widget_info_portfolio
    // NOTHING maps to a string resource of its own like the other values, not to null.
    WidgetInfo.NOTHING -> R.string.common_widget_info_nothing
}

/** The day of the date, e.g. "17 December 2026", in the default locale. */
fun DateTime.formatToDay(): String = toString("d MMMM yyyy", Locale.getDefault())
