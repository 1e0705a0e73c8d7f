/*
 * Maps WidgetPreferences to and from JSON. It has no parent mapper, so all four fields are handled
 * here. Each rate element goes through the Rate object mapper, and the theme and widget_info
 * values go through enum type converters cached in static fields. parse walks one object and calls
 * parseField for each name; names it doesn't know are dropped, and parse's skipChildren then steps
 * over any nested value they carry.
 */
package com.dalrovel.android.api;

import app.util.ViewHelper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class WidgetPreferences$$JsonObjectMapper extends JsonMapper<WidgetPreferences> {
  /**
   * Shared Rate mapper, fetched once when this class is initialized, that parses and writes each
   * element of the rates array.
   */
  public static final JsonMapper<Rate> COM_DALROVEL_ANDROID_API_RATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Rate.class);
  public static TypeConverter<WidgetInfo> com_dalrovel_android_api_WidgetInfo_type_converter;
  public static TypeConverter<WidgetTheme> com_dalrovel_android_api_WidgetTheme_type_converter;

  /**
   * Looks the converter up on first use and keeps it in the static field for later calls.
   */
  public static final TypeConverter<WidgetInfo> getcom_dalrovel_android_api_WidgetInfo_type_converter() {
    if (com_dalrovel_android_api_WidgetInfo_type_converter == null) {
      com_dalrovel_android_api_WidgetInfo_type_converter = LoganSquare.typeConverterFor(WidgetInfo.class);
    }
    return com_dalrovel_android_api_WidgetInfo_type_converter;
  }

  public static final TypeConverter<WidgetTheme> getcom_dalrovel_android_api_WidgetTheme_type_converter() {
    if (com_dalrovel_android_api_WidgetTheme_type_converter == null) {
      com_dalrovel_android_api_WidgetTheme_type_converter = LoganSquare.typeConverterFor(WidgetTheme.class);
    }
    return com_dalrovel_android_api_WidgetTheme_type_converter;
  }

  @Override
  public WidgetPreferences parse(JsonParser jsonParser) throws IOException {
    WidgetPreferences instance = new WidgetPreferences();
    // A parser not yet advanced has no current token, so it is moved onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object value is skipped and gives null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any nested value parseField left unread, such as an object under an unknown
      // name, so the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WidgetPreferences instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("rates".equals(fieldName)) {
      // A non-array value such as null stores null, while an empty [] stores an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Rate> collection1 = new ArrayList<Rate>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Rate item1 = COM_DALROVEL_ANDROID_API_RATE__JSONOBJECTMAPPER.parse(jsonParser);
          
          collection1.add(item1);
        }
        instance.setRates((List<Rate>) collection1);
      } else {
        instance.setRates((List<Rate>) null);
      }
    } else if ("theme".equals(fieldName)) {
      instance.setTheme(getcom_dalrovel_android_api_WidgetTheme_type_converter().parse(jsonParser));
    } else if ("transparency".equals(fieldName)) {
      // Jackson's getValueAsInt gives 0 for values it cannot convert, and no range is applied
      // here.
      instance.setTransparency(jsonParser.getValueAsInt());
    } else if ("widget_info".equals(fieldName)) {
      // An unknown string makes the WidgetInfo converter throw IllegalArgumentException, which
      // ends the whole parse; for example "widget_info":"chart" fails.
      instance.setWidgetInfo(getcom_dalrovel_android_api_WidgetInfo_type_converter().parse(jsonParser));
    }
  }

  @Override
  public void serialize(WidgetPreferences object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // getRates returns null when no list is stored, and the field is then left out.
    List<Rate> lslist = object.getRates();
    if (lslist != null) {
      Iterator<Rate> isiterator1 = ViewHelper.startArrayField(jsonGenerator, "rates", lslist);while (isiterator1.hasNext()) {
        Rate lslistItem1 = isiterator1.next();
        
        // Null rates are skipped; each other rate is written as its own complete object, since
        // writeStartAndEnd is true.
        if (lslistItem1 != null) {
          COM_DALROVEL_ANDROID_API_RATE__JSONOBJECTMAPPER.serialize(lslistItem1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getTheme() != null) {
      getcom_dalrovel_android_api_WidgetTheme_type_converter().serialize(object.getTheme(), "theme", true, jsonGenerator);
    }
    // transparency is a primitive and is always written, 0 included.
    int lslocalValue3 = object.getTransparency();
    jsonGenerator.writeFieldName("transparency"); 
    jsonGenerator.writeNumber(lslocalValue3);
    // A null widget_info is left out instead of written as null.
    if (object.getWidgetInfo() != null) {
      getcom_dalrovel_android_api_WidgetInfo_type_converter().serialize(object.getWidgetInfo(), "widget_info", true, jsonGenerator);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
