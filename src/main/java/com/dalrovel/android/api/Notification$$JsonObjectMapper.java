/*
 * Reads and writes a Notification as a JSON object with a boolean "status" key and a string "type"
 * key. The type value is handed to the NotificationType converter that LoganSquare supplies. parse
 * walks the object's keys and passes each one to parseField, which fills the instance through its
 * setters. serialize writes the same two keys back. Both directions reach the converter through
 * one static getter, which looks it up on first use and caches it.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Notification$$JsonObjectMapper extends JsonMapper<Notification> {
  /**
   * Starts null and is filled on first use by the getter below; the methods here read it only
   * through that getter.
   */
  public static TypeConverter<NotificationType> com_dalrovel_android_api_NotificationType_type_converter;

  public static final TypeConverter<NotificationType> getcom_dalrovel_android_api_NotificationType_type_converter() {
    if (com_dalrovel_android_api_NotificationType_type_converter == null) {
      com_dalrovel_android_api_NotificationType_type_converter = LoganSquare.typeConverterFor(NotificationType.class);
    }
    return com_dalrovel_android_api_NotificationType_type_converter;
  }

  @Override
  public Notification parse(JsonParser jsonParser) throws IOException {
    Notification instance = new Notification();
    // A parser that has not started yet has no current token, so it is advanced once to reach the
    // opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or an array, gives null; skipChildren
    // first steps past a whole array so the caller's parser is left after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key onto its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField ignores unknown keys, and if such a key holds an object or array this skips all
      // of it; after a scalar or a value that was already consumed it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Notification instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("status".equals(fieldName)) {
      // A JSON true, a non-zero integer or the string "true" gives true; false, null and anything
      // else give false.
      instance.setStatus(jsonParser.getValueAsBoolean());
    } else if ("type".equals(fieldName)) {
      instance.setType(getcom_dalrovel_android_api_NotificationType_type_converter().parse(jsonParser));
    }
  }

  @Override
  public void serialize(Notification object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // status is primitive, so it is always written, false included, while type below is left out
    // when null.
    jsonGenerator.writeFieldName("status");
    jsonGenerator.writeBoolean(object.getStatus());

    if (object.getType() != null) {
      getcom_dalrovel_android_api_NotificationType_type_converter().serialize(object.getType(), "type", true, jsonGenerator);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
