/*
 * A Parcelable holder of wallet ticker, name, currency and optional new address, with parcel code
 * generated by @Parcelize.
 */
package app.lookup.walletdetails

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class WalletDetailsState(
    var currentWalletTicker: String,
    var currentWalletName: String,
    val currency: String,
    var newAddress: String?
) : Parcelable
