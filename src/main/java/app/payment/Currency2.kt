/*
 * Crypto and fiat currency codes; SendPaymentModel parcels these by constant name.
 */
package app.payment

enum class Currency2 {
    BTC, BCH, BLK, BCN, DASH, DOGE, EMC, ETH, ETC, LTC, XMR, PPC, XPM, RDD, XRP, ZEC, EUR, USD, RUR, UAH;

    val isXrp: Boolean get() = this == XRP
    val isBcn: Boolean get() = this == BCN
}
