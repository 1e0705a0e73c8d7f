/*
 * Languages the API exchanges, each tied by @JsonStringValue to the code that
 * Language$$JsonTypeConverter reads and writes.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonEnum;
import com.bluelinelabs.logansquare.annotation.JsonStringValue;

@JsonEnum
public enum Language {
    @JsonStringValue("en") EN,
    @JsonStringValue("ru") RU,
    @JsonStringValue("fr") FR,
    @JsonStringValue("de") DE,
    @JsonStringValue("es") ES,
    ;
}
