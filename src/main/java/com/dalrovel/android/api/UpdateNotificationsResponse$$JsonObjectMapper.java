/*
 * Maps an UpdateNotificationsResponse to and from JSON with Jackson's streaming parser and
 * generator. Only the "notifications" array is handled here. Any other field name on parse, and
 * all inherited fields on serialize, go to the BaseNonceResponse mapper, so both share one JSON
 * object. Array items pass through the NotificationType type converter, which is looked up once
 * and then cached in a static field.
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

public final class UpdateNotificationsResponse$$JsonObjectMapper extends JsonMapper<UpdateNotificationsResponse> {
  public static final JsonMapper<BaseNonceResponse> parentObjectMapper = LoganSquare.mapperFor(BaseNonceResponse.class);
  public static TypeConverter<NotificationType> com_dalrovel_android_api_NotificationType_type_converter;

  /**
   * Asks LoganSquare for the converter only while the static field is still null, then returns the
   * cached one on later calls.
   */
  public static final TypeConverter<NotificationType> getcom_dalrovel_android_api_NotificationType_type_converter() {
    if (com_dalrovel_android_api_NotificationType_type_converter == null) {
      com_dalrovel_android_api_NotificationType_type_converter = LoganSquare.typeConverterFor(NotificationType.class);
    }
    return com_dalrovel_android_api_NotificationType_type_converter;
  }

  @Override
  public UpdateNotificationsResponse parse(JsonParser jsonParser) throws IOException {
    UpdateNotificationsResponse instance = new UpdateNotificationsResponse();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as a JSON null or an array, is skipped whole and yields null
    // instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested object or array unread, this moves past it so the next
      // nextToken lands on the next field name; after a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UpdateNotificationsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("notifications".equals(fieldName)) {
      // A present but non-array value, for example "notifications": null, stores null rather than
      // an empty list; an empty [] stores an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<NotificationType> collection1 = new ArrayList<NotificationType>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          NotificationType item1 = getcom_dalrovel_android_api_NotificationType_type_converter().parse(jsonParser);
          collection1.add(item1);
        }
        instance.setNotifications((List<NotificationType>) collection1);
      } else {
        instance.setNotifications((List<NotificationType>) null);
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UpdateNotificationsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<NotificationType> lslist = object.getNotifications();
    if (lslist != null) {
      Iterator<NotificationType> isiterator1 = ViewHelper.startArrayField(jsonGenerator, "notifications", lslist);while (isiterator1.hasNext()) {
        NotificationType lslistItem1 = isiterator1.next();
        
        // Null items are dropped rather than written, so a list of three with one null gives a
        // two-element array.
        if (lslistItem1 != null) {
          getcom_dalrovel_android_api_NotificationType_type_converter().serialize(lslistItem1, null, false, jsonGenerator);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Inherited fields are written with writeStartAndEnd false so they land inside the same
    // object, before it is closed.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
