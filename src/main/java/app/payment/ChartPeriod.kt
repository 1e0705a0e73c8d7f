/*
 * Time spans a chart can cover: a day, a week or a month.
 */
package app.payment

enum class ChartPeriod {
    DAY, WEEK, MONTH
}
