/*
 * Two-value enum written in JSON as the strings "hide" and "show".
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonEnum;
import com.bluelinelabs.logansquare.annotation.JsonStringValue;

@JsonEnum
public enum WalletAction {
    @JsonStringValue("hide")
    HIDE,
    @JsonStringValue("show")
    SHOW,
}
