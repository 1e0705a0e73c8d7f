/*
 * Two actions, each read from and written as the lowercase JSON string on its annotation.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonEnum;
import com.bluelinelabs.logansquare.annotation.JsonStringValue;

@JsonEnum
public enum ExchangeAction {

    @JsonStringValue("activate")
    ACTIVATE,
    @JsonStringValue("deactivate")
    DEACTIVATE
}
