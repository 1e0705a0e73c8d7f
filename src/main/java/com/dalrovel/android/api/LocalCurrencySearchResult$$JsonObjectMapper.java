/*
 * Reads and writes one currency search hit: a nested Currency object and a numeric relevance
 * score. parseField hands the currency object to the shared Currency mapper, reads relevance as a
 * double and ignores other fields. serialize writes currency only when it is present but always
 * writes relevance.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class LocalCurrencySearchResult$$JsonObjectMapper extends JsonMapper<LocalCurrencySearchResult> {

	public static final JsonMapper<Currency> COM_DALROVEL_ANDROID_API_CURRENCY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Currency.class);

  @Override
  public LocalCurrencySearchResult parse(JsonParser jsonParser) throws IOException {
    LocalCurrencySearchResult instance = new LocalCurrencySearchResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(LocalCurrencySearchResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("currency".equals(fieldName)) {
      // The Currency mapper reads the nested object starting from the token the parser is on, and
      // its result is stored as is.
      instance.setCurrency(COM_DALROVEL_ANDROID_API_CURRENCY__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("relevance".equals(fieldName)) {
      // getValueAsDouble also parses numeric text and yields 0.0 for null or non-numeric values,
      // so "0.75" reads as 0.75 and null as 0.0.
      instance.setRelevance(jsonParser.getValueAsDouble());
    }
  }

  @Override
  public void serialize(LocalCurrencySearchResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A missing currency is left out rather than written as null.
    if (object.getCurrency() != null) {
      jsonGenerator.writeFieldName("currency");
      COM_DALROVEL_ANDROID_API_CURRENCY__JSONOBJECTMAPPER.serialize(object.getCurrency(), jsonGenerator, true);
    }
    // relevance is a primitive, so it is written even when never set, as 0.0.
    double relevance = object.getRelevance();
    jsonGenerator.writeFieldName("relevance");
    jsonGenerator.writeNumber(relevance);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
