/*
 * Renders one history row: an icon chosen by operation type, a local date, a label or address, a
 * signed colored amount, an operation title and a pending marker. bind sets each of its views on
 * every call, so a recycled holder keeps nothing from its previous transaction. The optional click
 * callback receives the bound transaction and this holder. When the callback is null the row stays
 * clickable but does nothing.
 */
package app.history.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.talvonex.CurrencyFormatter
import com.dalrovel.android.R
import com.dalrovel.android.api.DirectionType
import com.dalrovel.android.api.OperationType
import com.dalrovel.android.api.Transaction
import com.dalrovel.android.api.TransactionStatus
import app.util.titleRes
import org.joda.time.DateTimeZone

class TransactionViewHolder(
    itemView: View,
    private val onItemClick: ((Transaction, RecyclerView.ViewHolder) -> Unit)?
) : RecyclerView.ViewHolder(itemView) {
    val placeholderView = itemView.findViewById<View>(R.id.item_history_placeholder)
    val iconView = itemView.findViewById<ImageView>(R.id.item_history_icon)
    val valueView = itemView.findViewById<TextView>(R.id.item_history_value)
    val dateView = itemView.findViewById<TextView>(R.id.item_history_date)
    val operationTypeView = itemView.findViewById<TextView>(R.id.item_history_operation_type)
    val walletAddressView = itemView.findViewById<TextView>(R.id.item_history_wallet_address)
    val processingIcon = itemView.findViewById<View>(R.id.item_history_processing_icon)

    fun bind(transaction: Transaction) {
        // This when has no else branch, so a new OperationType value must be added here or the
        // code will not compile.
        val iconId = when (transaction.type) {
            OperationType.BUY,
            OperationType.RECEIVE -> R.drawable.transaction_income
            OperationType.SEND,
            OperationType.SELL,
            OperationType.PURCHASE -> R.drawable.transaction_outcome
            OperationType.FEE -> R.drawable.transaction_fee
            OperationType.EXCHANGE -> R.drawable.transaction_exchange
        }
        iconView.setImageResource(iconId)

        // The time is converted to the device zone before formatting, and lowercasing turns a
        // month such as "Mar" into "mar".
        dateView.text = transaction.date
            .withZone(DateTimeZone.getDefault())
            .toString("dd MMM yyyy, HH:mm")
            .lowercase(java.util.Locale.getDefault())

        // Only an empty label falls back to the address; a label made only of spaces is still
        // shown.
        walletAddressView.text = transaction.label?.takeIf { it.isNotEmpty() } ?: transaction.address

        val sign = when (transaction.direction) {
            DirectionType.INPUT -> "+"
            DirectionType.OUTPUT -> "-"
        }
        // For example, an INPUT of amount 1.5 in wallet BTC, formatted as "1.5", displays "+1.5
        // BTC".
        valueView.text = "$sign${CurrencyFormatter.formatToString(transaction.amount)} ${transaction.wallet}"

        val color = when (transaction.direction) {
            DirectionType.INPUT -> R.color.common_operation_amount_in
            DirectionType.OUTPUT -> R.color.common_operation_amount_out
        }
        valueView.setTextColor(ContextCompat.getColor(itemView.context, color))

        operationTypeView.text = itemView.context.getString(titleRes(transaction.type))

        // INVISIBLE hides the placeholder but keeps its space in the layout.
        placeholderView.visibility = View.INVISIBLE

        itemView.isClickable = true
        // The lambda captures the transaction from this bind, so rebinding replaces what a click
        // reports.
        itemView.setOnClickListener { onItemClick?.invoke(transaction, this) }

        // GONE removes the icon's space for any status other than PENDING.
        processingIcon.visibility = if (transaction.status == TransactionStatus.PENDING) View.VISIBLE else View.GONE
    }
}
