/*
 * Names the two mobile platforms, each bound to the lower-case JSON string that stands for it.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonEnum;
import com.bluelinelabs.logansquare.annotation.JsonStringValue;

@JsonEnum
public enum OSType {

    // region Values
    @JsonStringValue("ios") IOS,
    @JsonStringValue("android") ANDROID
    // endregion

}
