/*
 * Reads and writes a JSON object whose items field holds an array of currency pairs. parseField
 * builds the list and parses each element with the shared LocalCurrencyPair mapper. Other fields
 * are ignored and skipped by parse. serialize writes the items array element by element through
 * the same pair mapper, and writes nothing for a null list.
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

public final class LocalCurrencyPairsList$$JsonObjectMapper extends JsonMapper<LocalCurrencyPairsList> {

	public static final JsonMapper<LocalCurrencyPair> COM_DALROVEL_ANDROID_API_LOCALCURRENCYPAIR__JSONOBJECTMAPPER = LoganSquare.mapperFor(LocalCurrencyPair.class);

  @Override
  public LocalCurrencyPairsList parse(JsonParser jsonParser) throws IOException {
    LocalCurrencyPairsList instance = new LocalCurrencyPairsList();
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
  public void parseField(LocalCurrencyPairsList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("items".equals(fieldName)) {
        // A JSON null or non-array value sets items to null, and an empty array gives an empty
        // list. For [{...}, null] the loop runs twice: the first call consumes one pair object,
        // and the second returns null, which is added as a null entry.
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          ArrayList<LocalCurrencyPair> collection = new ArrayList<LocalCurrencyPair>();
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            LocalCurrencyPair pair = COM_DALROVEL_ANDROID_API_LOCALCURRENCYPAIR__JSONOBJECTMAPPER.parse(jsonParser);
            collection.add(pair);
          }
          instance.setItems(collection);
        } else {
          instance.setItems(null);
        }
    }
  }

  @Override
  public void serialize(LocalCurrencyPairsList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<LocalCurrencyPair> items = object.getItems();
    if (items != null) {
      // opens the "items" array and iterates over its elements
      Iterator iterator = ViewHelper.startArrayField(jsonGenerator, "items", items);
      while (iterator.hasNext()) {
        LocalCurrencyPair pair = (LocalCurrencyPair)iterator.next();
        // Null entries are skipped rather than written as null, so a list with one null among
        // three pairs produces a two-element array.
        if (pair != null) {
          COM_DALROVEL_ANDROID_API_LOCALCURRENCYPAIR__JSONOBJECTMAPPER.serialize(pair, jsonGenerator, true);
        }
      }
      // Closes the array opened by startArrayField. This must happen before the enclosing object
      // can be ended.
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
