/*
 * Lookup table turning a NotificationType's ordinal into a case number from 1 to 8. Types not
 * assigned below keep the array default 0.
 */
package app.talvonex;

import com.dalrovel.android.api.NotificationType;

public final class NotificationTypeSwitchMap {
    /**
     * Sized by values().length so every ordinal is a valid index, even for constants that get no
     * case number.
     */
    public static final int[] $SwitchMap$com$dalrovel$android$api$NotificationType = new int[NotificationType.values().length];

    static {
        // Case numbers follow the order of these assignments, not the enum's declaration order.
        // Reordering or inserting lines changes the number each type maps to.
        $SwitchMap$com$dalrovel$android$api$NotificationType[NotificationType.EXCHANGE_OPERATION.ordinal()] = 1;
        $SwitchMap$com$dalrovel$android$api$NotificationType[NotificationType.NOTIFICATION_CHANGE.ordinal()] = 2;
        $SwitchMap$com$dalrovel$android$api$NotificationType[NotificationType.PASSWORD_CHANGE.ordinal()] = 3;
        $SwitchMap$com$dalrovel$android$api$NotificationType[NotificationType.PAYMENT_RECEIVED.ordinal()] = 4;
        $SwitchMap$com$dalrovel$android$api$NotificationType[NotificationType.PAYMENT_SENT.ordinal()] = 5;
        $SwitchMap$com$dalrovel$android$api$NotificationType[NotificationType.LOGIN_SUCCESS.ordinal()] = 6;
        $SwitchMap$com$dalrovel$android$api$NotificationType[NotificationType.TWO_STEP_VERIFICATION.ordinal()] = 7;
        $SwitchMap$com$dalrovel$android$api$NotificationType[NotificationType.LOGIN_FAILURE.ordinal()] = 8;
    }
}
