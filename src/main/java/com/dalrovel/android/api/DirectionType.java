/*
 * Two directions, read from and written as the JSON strings "out" and "in".
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonEnum;
import com.bluelinelabs.logansquare.annotation.JsonStringValue;

@JsonEnum
public enum DirectionType {

    @JsonStringValue("out")
    OUTPUT,
    @JsonStringValue("in")
    INPUT
}
