/*
 * Lists the six configuration types and the lowercase string each is written as in JSON, which the
 * generated converter matches exactly.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonEnum;
import com.bluelinelabs.logansquare.annotation.JsonStringValue;

@JsonEnum
public enum ConfigurationType {

	@JsonStringValue("yandexmoney")
	YANDEXMONEY,

	@JsonStringValue("payeer")
	PAYEER,

	@JsonStringValue("card")
	CARD,

	@JsonStringValue("crypto")
	CRYPTO,

	@JsonStringValue("sepa")
	SEPA,

	@JsonStringValue("qiwi")
	QIWI;

}
