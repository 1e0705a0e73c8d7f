package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.dalrovel.android.R
import com.dalrovel.android.api.OperationType

/** Inflates a row layout for this parent without attaching it. */
fun ViewGroup.inflate(@LayoutRes layoutId: Int): View = LayoutInflater.from(context).inflate(layoutId, this, false)

val RecyclerView.ViewHolder.context: Context get() = itemView.context

fun RecyclerView.ViewHolder.getString(@StringRes res: Int, vararg args: Any): String = context.getString(res, *args)

fun RecyclerView.ViewHolder.getDrawable(@DrawableRes res: Int): Drawable? = AppCompatResources.getDrawable(context, res)

/** A coin's own icon; res holds no per-coin art, so there is none and callers fall back. */
fun String.findAssetIconRes(): Int? = null

fun drawableCoinLogoRes(ticker: String): Int = ticker.findAssetIconRes() ?: R.drawable.common_send_payment_crypto_icon_normal

/** A coin's own colour; none is defined, so charts take the pool colours. */
fun coinColorRes(ticker: String): Int? = null

/** The fallback icon of a coin without art: its ticker, centred. */
fun Context.createAssetIconView(ticker: String): View = TextView(this).apply {
    text = ticker
    gravity = Gravity.CENTER
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}

@StringRes
fun getOperationTypeTitleRes(type: OperationType): Int = when (type) {
    OperationType.BUY -> R.string.common_operation_type_buy
    OperationType.SELL -> R.string.common_operation_type_sell
    OperationType.SEND -> R.string.common_operation_type_send
    OperationType.RECEIVE -> R.string.common_operation_type_receive
    OperationType.PURCHASE -> R.string.common_operation_type_purchase
    OperationType.FEE -> R.string.common_operation_type_fee
    OperationType.EXCHANGE -> R.string.common_operation_type_exchange
}
