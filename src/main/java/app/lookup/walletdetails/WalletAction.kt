/*
 * Three wallet actions that each fix a title, an icon and a color resource, and take only whether
 * the action is active. Being sealed, the class allows no subclasses beyond these three.
 */
package app.lookup.walletdetails

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dalrovel.android.R

sealed class WalletAction(@StringRes val titleRes: Int, @DrawableRes val iconRes: Int, @ColorRes val colorRes: Int, open val isActive: Boolean) {

    /**
     * Data class equality compares only isActive, and toString prints a short name with that flag.
     */
    data class SendAction(override val isActive: Boolean) : WalletAction(R.string.global_word_send, R.drawable.global_icon_send_arrow_normal, R.color.common_menu_send_color, isActive) {
        override fun toString() = "Send(isActive=$isActive)"
    }

    data class ExchangeAction(override val isActive: Boolean) : WalletAction(R.string.global_word_change, R.drawable.global_icon_exchange_normal, R.color.common_login_purple, isActive) {
        override fun toString() = "Exchange(isActive=$isActive)"
    }

    data class RefillAction(override val isActive: Boolean) : WalletAction(R.string.common_account_refill, R.drawable.common_floating_button_plus, R.color.common_login_orange, isActive) {
        override fun toString() = "Refill(isActive=$isActive)"
    }
}
