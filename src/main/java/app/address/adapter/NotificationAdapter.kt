/*
 * Lists notification settings under a single header row. Each row shows a localized title for its
 * notification type and a switch set from the item's status. The header delegate takes position 0
 * and the item delegate binds the rest; both are registered in the init block after the inner
 * delegate classes, and getHeaderCount reports the one header row. The companion holds one shared
 * DiffUtil callback for all instances.
 */
package app.address.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.util.findView
import app.util.getString
import app.util.inflateView
import com.dalrovel.android.R
import com.dalrovel.android.api.Notification
import com.dalrovel.android.api.NotificationType
import ru.touchin.adapters.DelegationListAdapter
import ru.touchin.adapters.ItemAdapterDelegate
import ru.touchin.adapters.PositionAdapterDelegate

class NotificationAdapter: DelegationListAdapter<Notification>(diffCallback) {

    class NotificationViewHolder(
            view: View
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Rows reuse the wallets-management item layout, so the title and switch ids come from
         * that layout.
         */
        val titleView: TextView = findView(R.id.item_wallets_management_name) as TextView

        val switchView: SwitchCompat = findView(R.id.item_wallets_management_switch) as SwitchCompat
    }

    inner class NotificationItemDelegate : ItemAdapterDelegate<Notification, NotificationViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup): NotificationViewHolder {
            val inflatedView = parent.inflateView(layoutId = R.layout.item_wallets_management)

            return NotificationViewHolder(inflatedView)
        }

        override fun onBindViewHolder(holder: NotificationViewHolder, item: Notification, position: Int, offset: Int, payloads: List<Any>) {
            // This when is used as an expression and has no else branch, so it must cover every
            // NotificationType. Adding a type stops compilation until it gets a title string here.
            val nameResId = when(item.type) {
                NotificationType.EXCHANGE_OPERATION -> R.string.common_notification_exchange_operation_performed_push
                NotificationType.NOTIFICATION_CHANGE -> R.string.common_notification_notifications_changed_push
                NotificationType.PASSWORD_CHANGE -> R.string.common_notification_password_changed_push
                NotificationType.PAYMENT_RECEIVED -> R.string.common_notification_payment_received_push
                NotificationType.PAYMENT_SENT -> R.string.common_notification_payment_sent_push
                NotificationType.LOGIN_SUCCESS -> R.string.common_notification_successful_login_push
                NotificationType.TWO_STEP_VERIFICATION -> R.string.common_notification_two_step_verification_changed_push
                NotificationType.LOGIN_FAILURE -> R.string.common_notification_unsuccessful_login_push
            }

            with(holder) {
                titleView.text = getString(nameResId)
                // The switch state is copied from the item each time the row is bound. The adapter
                // attaches no listener to the switch.
                switchView.isChecked = item.status
            }
        }
    }

    inner class NotificationHeaderDelegate : PositionAdapterDelegate<RecyclerView.ViewHolder>() {

        inner class NotificationHeaderViewHolder(
                parent: ViewGroup,
                view: View
        ) : RecyclerView.ViewHolder(view)

        /**
         * Only position 0 is the header, which matches getHeaderCount() returning 1.
         */
        override fun isForPosition(position: Int): Boolean {
            return position == 0
        }

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val inflatedView = parent.inflateView(layoutId = R.layout.item_notifications_header)

            return NotificationHeaderViewHolder(parent, inflatedView)
        }
    }

    init {
        addDelegate(NotificationHeaderDelegate())
        addDelegate(NotificationItemDelegate())
    }

    // The header occupies the first row
    override fun getHeaderCount() = 1

    companion object {

        private val diffCallback = NotificationDiffCallback()
    }

    class NotificationDiffCallback : DiffUtil.ItemCallback<Notification>() {

        /**
         * Identity is full equality, so areContentsTheSame runs only for items that are already
         * equal. A status change therefore shows up as a different item, not as changed contents
         * of the same row.
         */
        override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean {
            return oldItem.type == newItem.type
        }
    }
}
