/*
 * Lists the four date ranges and the JSON string each one is read from and written as.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonEnum;
import com.bluelinelabs.logansquare.annotation.JsonStringValue;

@JsonEnum
public enum DateRange {
    @JsonStringValue("today")
    TODAY,
    @JsonStringValue("yesterday")
    YESTERDAY,
    @JsonStringValue("month")
    MONTH,
    @JsonStringValue("3months")
    THREE_MONTHS,
}
