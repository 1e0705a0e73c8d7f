package app.util

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.dalrovel.android.R

/** Logo and colour of each supported coin, by ticker. */
private val coins = mapOf(
    "BTC" to (R.drawable.coin_logo_btc to R.color.coin_btc),
    "BCH" to (R.drawable.coin_logo_bch to R.color.coin_bch),
    "BLK" to (R.drawable.coin_logo_blk to R.color.coin_blk),
    "BCN" to (R.drawable.coin_logo_bcn to R.color.coin_bcn),
    "DASH" to (R.drawable.coin_logo_dash to R.color.coin_dash),
    "DOGE" to (R.drawable.coin_logo_doge to R.color.coin_doge),
    "EMC" to (R.drawable.coin_logo_emc to R.color.coin_emc),
    "ETH" to (R.drawable.coin_logo_eth to R.color.coin_eth),
    "ETC" to (R.drawable.coin_logo_etc to R.color.coin_etc),
    "LTC" to (R.drawable.coin_logo_ltc to R.color.coin_ltc),
    "XMR" to (R.drawable.coin_logo_xmr to R.color.coin_xmr),
    "PPC" to (R.drawable.coin_logo_ppc to R.color.coin_ppc),
    "XPM" to (R.drawable.coin_logo_xpm to R.color.coin_xpm),
    "RDD" to (R.drawable.coin_logo_rdd to R.color.coin_rdd),
    "XRP" to (R.drawable.coin_logo_xrp to R.color.coin_xrp),
    "ZEC" to (R.drawable.coin_logo_zec to R.color.coin_zec)
)

/** The coin's logo, or null for a ticker with none (fiat, unknown). */
@DrawableRes
fun String?.findAssetIconRes(): Int? = coins[this?.uppercase()]?.first

/** The coin's logo, or a plain one for a ticker with none. */
@DrawableRes
fun drawableCoinLogoRes(ticker: String?): Int = ticker.findAssetIconRes() ?: R.drawable.coin_logo_default

/** The coin's colour, or null for a ticker with none. */
@ColorRes
fun coinColorRes(ticker: String?): Int? = coins[ticker?.uppercase()]?.second
