/*
 * Reads and writes a LocalWidgetCurrencyPairsList as a JSON object whose only recognised key,
 * items, holds an array of Rate objects. Each array element goes through the Rate mapper from
 * LoganSquare, both when parsing into a new ArrayList and when writing the list back out.
 */
package com.dalrovel.android.api;

import app.util.ViewHelper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LocalWidgetCurrencyPairsList$$JsonObjectMapper extends JsonMapper<LocalWidgetCurrencyPairsList> {
  /**
   * Looked up once when this class loads and reused for every element.
   */
  public static final JsonMapper<Rate> COM_DALROVEL_ANDROID_API_RATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Rate.class);

  @Override
  public LocalWidgetCurrencyPairsList parse(JsonParser jsonParser) throws IOException {
    LocalWidgetCurrencyPairsList instance = new LocalWidgetCurrencyPairsList();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object gives null instead of an empty holder.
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
  public void parseField(LocalWidgetCurrencyPairsList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("items".equals(fieldName)) {
      // An items value that is not an array, for example JSON null, leaves items null. An empty
      // array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Rate> collection1 = new ArrayList<Rate>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Rate item1 = COM_DALROVEL_ANDROID_API_RATE__JSONOBJECTMAPPER.parse(jsonParser);
          // Whatever the Rate mapper returns for an element is added, null included.
          collection1.add(item1);
        }
        instance.setItems(collection1);
      } else {
        instance.setItems(null);
      }
    }
  }

  @Override
  public void serialize(LocalWidgetCurrencyPairsList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Rate> lslist = object.getItems();
    // A null list writes no items key at all.
    if (lslist != null) {
      Iterator iter1 = ViewHelper.startArrayField(jsonGenerator, "items", lslist);
      while (iter1.hasNext()) {
        Rate item2 = (Rate)iter1.next();
        // Null elements are dropped on output, so a list holding one Rate and one null writes a
        // one-element array.
        if (item2 != null) {
          COM_DALROVEL_ANDROID_API_RATE__JSONOBJECTMAPPER.serialize(item2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
