/*
 * The five second-factor options, each tied to the JSON string that stands for it on the wire.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonEnum;
import com.bluelinelabs.logansquare.annotation.JsonStringValue;

@JsonEnum
public enum TwoFactorType {

    @JsonStringValue("email")
    EMAIL,
    @JsonStringValue("sms")
    SMS,
    @JsonStringValue("code")
    CODE,
    @JsonStringValue("telegram")
    TELEGRAM,
    @JsonStringValue("none")
    NONE

}
