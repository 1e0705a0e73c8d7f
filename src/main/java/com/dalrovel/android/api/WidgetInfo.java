/*
 * Three-value enum written in JSON as "balance", "portfolio" and "nothing"; declaration order
 * differs from the converter's check order.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonEnum;
import com.bluelinelabs.logansquare.annotation.JsonStringValue;

@JsonEnum
public enum WidgetInfo {
    @JsonStringValue("balance")
    BALANCE,
    @JsonStringValue("portfolio")
    PORTFOLIO,
    @JsonStringValue("nothing")
    NOTHING,
}
