/*
 * Reads and writes a base and quote pair of Currency objects, using one shared Currency mapper for
 * both sides. parse walks the object, and parseField dispatches on the field name. Nothing is
 * passed to a parent mapper, so fields other than base and quote are ignored and skipped by parse.
 * serialize writes each side as a nested object only when it is present.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class LocalCurrencyPair$$JsonObjectMapper extends JsonMapper<LocalCurrencyPair> {

	public static final JsonMapper<Currency> COM_DALROVEL_ANDROID_API_CURRENCY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Currency.class);

  @Override
  public LocalCurrencyPair parse(JsonParser jsonParser) throws IOException {
    LocalCurrencyPair instance = new LocalCurrencyPair();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input such as null yields null, which LocalCurrencyPairsList then stores as a
    // null list entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LocalCurrencyPair instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("base".equals(fieldName)) {
      instance.setBase(COM_DALROVEL_ANDROID_API_CURRENCY__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("quote".equals(fieldName)) {
      instance.setQuote(COM_DALROVEL_ANDROID_API_CURRENCY__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(LocalCurrencyPair object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A missing side is left out entirely instead of being written as null. Passing true makes the
    // nested mapper write the braces for each side.
    if (object.getBase() != null) {
      jsonGenerator.writeFieldName("base");
      COM_DALROVEL_ANDROID_API_CURRENCY__JSONOBJECTMAPPER.serialize(object.getBase(), jsonGenerator, true);
    }
    if (object.getQuote() != null) {
      jsonGenerator.writeFieldName("quote");
      COM_DALROVEL_ANDROID_API_CURRENCY__JSONOBJECTMAPPER.serialize(object.getQuote(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
