/*
 * Converts ShortTickerResponse to and from JSON: a "tickers" array of ShortTickerDescription
 * objects, each handled by that class's mapper, and a "timestamp" number. parse walks one object
 * key by key; serialize writes the array, skipping null elements, and always writes the timestamp.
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

public final class ShortTickerResponse$$JsonObjectMapper extends JsonMapper<ShortTickerResponse> {
  public static final JsonMapper<ShortTickerDescription> COM_DALROVEL_ANDROID_API_SHORTTICKERDESCRIPTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShortTickerDescription.class);

  @Override
  public ShortTickerResponse parse(JsonParser jsonParser) throws IOException {
    ShortTickerResponse instance = new ShortTickerResponse();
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
  public void parseField(ShortTickerResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("tickers".equals(fieldName)) {
      // Only an array fills the list, and any other value, such as null, sets tickers to null. For
      // [{...}, null] the list gets two entries, the second null, because the element mapper
      // returns null for a non-object.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ShortTickerDescription> tickersList = new ArrayList<ShortTickerDescription>();
        // Each nextToken lands on an element's first token, and the element mapper then reads up
        // to that element's end.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          tickersList.add(COM_DALROVEL_ANDROID_API_SHORTTICKERDESCRIPTION__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setTickers(tickersList);
      } else {
        instance.setTickers(null);
      }
    } else if ("timestamp".equals(fieldName)) {
      // getLongValue needs a numeric token; if the key is absent, the field keeps its default of
      // 0.
      instance.setTimestamp(jsonParser.getLongValue());
    }
  }

  @Override
  public void serialize(ShortTickerResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<ShortTickerDescription> tickers = object.getTickers();
    if (tickers != null) {
      jsonGenerator.writeFieldName("tickers");
      jsonGenerator.writeStartArray();

      for (ShortTickerDescription element : tickers) {
        // Null entries are skipped, so a two-element list with one null writes a one-element
        // array.
        if (element != null) {
          COM_DALROVEL_ANDROID_API_SHORTTICKERDESCRIPTION__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // Written even when it is 0, since a primitive long has no null to skip.
    long timestamp = object.getTimestamp();
    jsonGenerator.writeFieldName("timestamp");
    jsonGenerator.writeNumber(timestamp);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
