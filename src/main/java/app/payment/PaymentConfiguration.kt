/*
 * Lists the supported payment methods, tying each one to an API configuration type and to its
 * title, comment text, colour and icon resources. PaymentType and SendPaymentModel parcel these
 * constants by name and restore them with valueOf, so renaming or removing a constant makes
 * parcels written under the old name fail to read. The CRYPTO entry is the one that
 * PaymentType.isNotCrypto singles out, so the crypto check depends on its configurationType
 * staying CRYPTO.
 */
package app.payment

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dalrovel.android.R
import com.dalrovel.android.api.ConfigurationType

/**
 * configurationType, titleRes, commentRes, colorRes and iconRes are declared with val and become
 * properties of each constant, while tileIconRes is declared as a plain constructor parameter.
 */
enum class PaymentConfiguration(val configurationType: ConfigurationType,
                                @StringRes val titleRes: Int,
                                @StringRes val commentRes: Int,
                                @ColorRes val colorRes: Int,
                                @DrawableRes tileIconRes: Int,
                                @DrawableRes val iconRes: Int) {
    /**
     * The PAYEER and SEPA titles come from global_ string resources, while the other constants
     * take their titles from common_ ones.
     */
    PAYEER(ConfigurationType.PAYEER, R.string.global_configuration_payeer, R.string.common_configuration_payment_comment_payeer, R.color.common_send_payment_payeer_type_background_color, R.drawable.common_send_payment_payeer_tile_icon_normal, R.drawable.common_send_payment_payeer_icon_normal),
    CARD(ConfigurationType.CARD, R.string.common_configuration_card, R.string.common_configuration_payment_comment_card, R.color.global_emerald_color, R.drawable.common_send_payment_card_tile_icon_normal, R.drawable.common_send_payment_card_icon_normal),
    YANDEX_MONEY(ConfigurationType.YANDEXMONEY, R.string.common_configuration_yandex_money, R.string.common_configuration_payment_comment_yandex_money, R.color.common_send_payment_yandex_type_background_color, R.drawable.common_send_payment_yandex_money_tile_icon_normal, R.drawable.common_send_payment_yandex_icon_normal),
    CRYPTO(ConfigurationType.CRYPTO, R.string.common_configuration_crypto, R.string.common_configuration_payment_comment_crypto, R.color.common_send_payment_crypto_type_background_color, R.drawable.common_send_payment_crypto_tile_icon_normal, R.drawable.common_send_payment_crypto_icon_normal),
    /**
     * The iconRes for SEPA points at a bank icon resource, while the other constants use icons
     * named after themselves.
     */
    SEPA(ConfigurationType.SEPA, R.string.global_configuration_sepa, R.string.common_configuration_payment_comment_sepa, R.color.common_send_payment_sepa_type_background_color, R.drawable.common_send_payment_sepa_tile_icon_normal, R.drawable.common_send_payment_bank_icon_normal),
    QIWI(ConfigurationType.QIWI, R.string.common_configuration_qiwi, R.string.common_configuration_payment_comment_qiwi, R.color.common_send_payment_qiwi_type_background_color, R.drawable.common_send_payment_qiwi_tile_icon_normal, R.drawable.common_send_payment_qiwi_icon_normal);
}
