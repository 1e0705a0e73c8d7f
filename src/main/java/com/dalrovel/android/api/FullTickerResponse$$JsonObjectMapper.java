/*
 * Converts FullTickerResponse to and from JSON on Jackson's streaming API for LoganSquare. parse
 * walks one JSON object and hands each field to parseField, which only reads "tickers" and passes
 * every array element to the TickerDescription mapper; other fields are skipped. serialize writes
 * the same shape back.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FullTickerResponse$$JsonObjectMapper extends JsonMapper<FullTickerResponse> {
  public static final JsonMapper<TickerDescription> COM_DALROVEL_ANDROID_API_TICKERDESCRIPTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(TickerDescription.class);

  @Override
  public FullTickerResponse parse(JsonParser jsonParser) throws IOException {
    FullTickerResponse instance = new FullTickerResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null is skipped whole and yields null, not an empty
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField ignored an object or array value, this skips to its closing token so the
      // loop next lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FullTickerResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("tickers".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TickerDescription> collection147 = new ArrayList<TickerDescription>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection147.add(COM_DALROVEL_ANDROID_API_TICKERDESCRIPTION__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setTickers(collection147);
      } else {
        // A JSON null or any non-array value leaves tickers null.
        instance.setTickers((List<TickerDescription>) null);
      }
    }
  }

  @Override
  public void serialize(FullTickerResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the field is written, for a caller that has already opened
    // the object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<TickerDescription> lslist = object.getTickers();
    if (lslist != null) {
      jsonGenerator.writeFieldName("tickers");
      jsonGenerator.writeStartArray();
      for (TickerDescription lsobject : lslist) {
        // Null elements are dropped, so a list holding one ticker and a null is written as a
        // one-element array.
        if (lsobject != null) {
          COM_DALROVEL_ANDROID_API_TICKERDESCRIPTION__JSONOBJECTMAPPER.serialize(lsobject, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
