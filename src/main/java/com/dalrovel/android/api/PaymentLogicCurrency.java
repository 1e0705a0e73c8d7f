/*
 * Lists three currencies, each bound to a lower-case JSON string that the converter repeats.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonEnum;
import com.bluelinelabs.logansquare.annotation.JsonStringValue;

@JsonEnum
public enum PaymentLogicCurrency {

    // region Values
    @JsonStringValue("ripple") RIPPLE,
    @JsonStringValue("monero") MONERO,
    @JsonStringValue("bytecoin") BYTECOIN
    // endregion

}
