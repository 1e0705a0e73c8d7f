/*
 * Lists the kinds of push notification, each tied to the JSON string it is read from and written
 * as.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonEnum;
import com.bluelinelabs.logansquare.annotation.JsonStringValue;

/**
 * The strings on these constants are repeated in NotificationType$$JsonTypeConverter; an added or
 * changed string needs the same change there, or reading or writing that constant throws
 * IllegalArgumentException.
 */
@JsonEnum
public enum NotificationType {

    // region Values
    @JsonStringValue("successful_login_push") LOGIN_SUCCESS,
    @JsonStringValue("unsuccessful_login_push") LOGIN_FAILURE,
    @JsonStringValue("payment_sent_push") PAYMENT_SENT,
    @JsonStringValue("payment_received_push") PAYMENT_RECEIVED,
    @JsonStringValue("exchange_operation_performed_push") EXCHANGE_OPERATION,
    @JsonStringValue("two_step_verification_changed_push") TWO_STEP_VERIFICATION,
    @JsonStringValue("password_changed_push") PASSWORD_CHANGE,
    @JsonStringValue("notifications_changed_push") NOTIFICATION_CHANGE
    // endregion

}
