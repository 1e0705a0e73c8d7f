/*
 * Lists the kinds of account operation, each with the JSON string it is stored as; the converter
 * holds the same strings and must be changed along with them.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonEnum;
import com.bluelinelabs.logansquare.annotation.JsonStringValue;

@JsonEnum
public enum OperationType {

    // region Values
    @JsonStringValue("send") SEND,
    @JsonStringValue("receive") RECEIVE,
    @JsonStringValue("fee") FEE,

    @JsonStringValue("exchange") EXCHANGE,
    @JsonStringValue("buy") BUY,
    @JsonStringValue("sell") SELL,
    @JsonStringValue("purchase") PURCHASE
    // endregion

}
