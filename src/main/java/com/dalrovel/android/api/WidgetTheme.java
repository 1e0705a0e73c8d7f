/*
 * Declares the two widget themes with the strings their JSON converter reads and writes.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonEnum;
import com.bluelinelabs.logansquare.annotation.JsonStringValue;

@JsonEnum
public enum WidgetTheme {
    @JsonStringValue("dark")
    DARK,
    @JsonStringValue("light")
    LIGHT
}
