/*
 * Two-value enum written in JSON as the strings "crypto" and "fiat".
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonEnum;
import com.bluelinelabs.logansquare.annotation.JsonStringValue;

@JsonEnum
public enum WalletType {
    @JsonStringValue("crypto")
    CRYPTO,
    @JsonStringValue("fiat")
    FIAT,
}
