/*
 * Reads and writes FavoriteRate as a JSON object with two string fields, currency_primary and
 * currency_secondary. parse walks the object and passes each field to parseField, and serialize
 * writes whichever of the two values is non-null. No parent mapper is involved, so fields with any
 * other name are ignored.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FavoriteRate$$JsonObjectMapper extends JsonMapper<FavoriteRate> {
  @Override
  public FavoriteRate parse(JsonParser jsonParser) throws IOException {
    FavoriteRate instance = new FavoriteRate();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level JSON null or array returns null instead of an empty FavoriteRate.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown fields pass through parseField untouched; for an object or array value this skip
      // jumps past it so the loop resumes at the next name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FavoriteRate instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("currency_primary".equals(fieldName)) {
      // getValueAsString(null) leaves the field null for a JSON null, object or array, while
      // numbers and booleans are kept as their text.
      instance.setCurrencyPrimary(jsonParser.getValueAsString(null));
    } else if ("currency_secondary".equals(fieldName)) {
      instance.setCurrencySecondary(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(FavoriteRate object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCurrencyPrimary() != null) {
      jsonGenerator.writeFieldName("currency_primary");
      jsonGenerator.writeString(object.getCurrencyPrimary());
    }
    if (object.getCurrencySecondary() != null) {
      jsonGenerator.writeFieldName("currency_secondary");
      jsonGenerator.writeString(object.getCurrencySecondary());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
