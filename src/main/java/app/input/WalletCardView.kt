/*
 * Inflates a wallet details card into itself and exposes its icon and text views as public fields
 * for callers to fill. Two format strings are read from resources once at construction for callers
 * to use. Every view lookup happens in init, so all view fields are set before the constructor
 * returns.
 */
package app.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.dalrovel.android.R

class WalletCardView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    private val layout: View
    val iconView: ImageView
    val nameView: TextView
    val tickerView: TextView
    val pendingView: TextView
    val valueView: TextView
    val baseValueView: TextView
    val autoExchangeView: TextView
    val onlineStatusView: TextView
    /**
     * These are raw format strings, and the arguments they expect are defined by the string
     * resources.
     */
    val pendingFormat = context.getString(R.string.common_account_wallet_pending_format)
    val autoExchangeFormat = context.getString(R.string.common_account_wallet_autoexchange_format)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_wallet_details_card, this, true)
        // Inflating with attachToRoot true adds the layout as the last child, which is why it is
        // taken from index childCount - 1.
        layout = getChildAt(childCount - 1)
        // Each cast throws if the layout lacks the id, because findViewById then returns null.
        iconView = layout.findViewById(R.id.view_wallet_card_icon) as ImageView
        nameView = layout.findViewById(R.id.view_wallet_card_name) as TextView
        tickerView = layout.findViewById(R.id.view_wallet_card_ticker) as TextView
        pendingView = layout.findViewById(R.id.view_wallet_card_pending) as TextView
        valueView = layout.findViewById(R.id.view_wallet_card_value) as TextView
        baseValueView = layout.findViewById(R.id.view_wallet_card_base_value) as TextView
        autoExchangeView = layout.findViewById(R.id.view_wallet_card_auto_exchange) as TextView
        onlineStatusView = layout.findViewById(R.id.view_wallet_card_online_status) as TextView
    }
}
