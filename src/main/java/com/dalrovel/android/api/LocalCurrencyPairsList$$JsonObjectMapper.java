package com.dalrovel.android.api;

import app.util.a;
import b.d.a.a.e_2;
import b.d.a.a.g_2;
import b.d.a.a.l.c_2;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LocalCurrencyPairsList$$JsonObjectMapper extends JsonMapper<LocalCurrencyPairsList> {

	public static final JsonMapper<LocalCurrencyPair> COM_DALROVEL_ANDROID_API_LOCALCURRENCYPAIR__JSONOBJECTMAPPER = LoganSquare.mapperFor(LocalCurrencyPair.class);

  @Override
  public LocalCurrencyPairsList parse(e_2 jsonParser) {
    LocalCurrencyPairsList instance = new LocalCurrencyPairsList();
    if (((c_2) jsonParser).f == null) {
      jsonParser.v();
    }
    // Non-object input returns null instead of a list.
    if (((c_2) jsonParser).f != g_2.START_OBJECT) {
      jsonParser.w();
      return null;
    }
    while (jsonParser.v() != g_2.END_OBJECT) {
      String fieldName = jsonParser.l();
      jsonParser.v();
      parseField(instance, fieldName, jsonParser);
      jsonParser.w();
    }
    return instance;
  }

  @Override
  public void parseField(LocalCurrencyPairsList instance, String fieldName, e_2 jsonParser) {
    // Only "items" is read; every other key is ignored.
    if ("items".equals(fieldName)) {
        // A non-array value sets items to null, replacing any list parsed earlier.
        if (((c_2) jsonParser).f == g_2.START_ARRAY) {
          ArrayList<LocalCurrencyPair> collection = new ArrayList<LocalCurrencyPair>();
          while (jsonParser.v() != g_2.END_ARRAY) {
            // A JSON null or other non-object element comes back null from the pair mapper and is
            // still added.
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
  public void serialize(LocalCurrencyPairsList object, b.d.a.a.c_2 jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.p();
    }
    List<LocalCurrencyPair> items = object.getItems();
    if (items != null) {
      // opens the "items" array and iterates over its elements
      Iterator iterator = a.a(jsonGenerator, "items", items);
      while (iterator.hasNext()) {
        LocalCurrencyPair pair = (LocalCurrencyPair)iterator.next();
        // Null entries are skipped, so a parsed list holding nulls serializes shorter than it was
        // read.
        if (pair != null) {
          COM_DALROVEL_ANDROID_API_LOCALCURRENCYPAIR__JSONOBJECTMAPPER.serialize(pair, jsonGenerator, true);
        }
      }
      jsonGenerator.l();
    }
    if (writeStartAndEnd) {
      jsonGenerator.m();
    }
  }
}
