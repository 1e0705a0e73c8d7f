/*
 * The three transaction states, each tied to the JSON string that stands for it.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonEnum;
import com.bluelinelabs.logansquare.annotation.JsonStringValue;

@JsonEnum
public enum TransactionStatus {

    @JsonStringValue("0")
    PENDING,
    @JsonStringValue("1")
    COMPLETED,
    @JsonStringValue("2")
    ERROR

}
