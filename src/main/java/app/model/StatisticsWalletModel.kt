/*
 * Plain holder for one wallet's chart entry: its share, formatted balance and colour.
 */
package app.model

data class StatisticsWalletModel(val name: String, val ticker: String, val percent: Float, val balance: String, val color: Int)
