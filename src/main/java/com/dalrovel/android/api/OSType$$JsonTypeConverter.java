/*
 * Converts OSType to and from the JSON strings "ios" and "android". parse reads the parser's
 * current value, and serialize writes either a named field or a bare value.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OSType$$JsonTypeConverter implements TypeConverter<OSType> {

  @Override
  public OSType parse(JsonParser jsonParser) throws IOException {
    // A JSON null gives a null OSType.
    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
      return null;
    }
    String value = jsonParser.getValueAsString();
    // Matching is case-sensitive, so "iOS" or "Android" fall through and throw below.
    if (value.equals("ios")) {
      return OSType.IOS;
    } else if (value.equals("android")) {
      return OSType.ANDROID;
    } else {
    // Any other string, such as "windows", fails the parse, with the parser's description as the
    // message.
    throw new IllegalArgumentException(jsonParser.toString());
  }
  }

  @Override
  public void serialize(OSType object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException {
    // With a fieldName, the key is written before the value, even when the value is null; without
    // one, only the value is written.
    if (fieldName != null) {
    if (object == null) {
  jsonGenerator.writeFieldName(fieldName);
      jsonGenerator.writeNull();
      return;
    }
    // A constant with no case here reaches default and throws with its name.
    switch (object) {
      case IOS:
        jsonGenerator.writeFieldName(fieldName);
        jsonGenerator.writeString("ios");
        break;
      case ANDROID:
        jsonGenerator.writeFieldName(fieldName);
        jsonGenerator.writeString("android");
        break;
      default:
        throw new IllegalArgumentException(object.name());
    }
    } else {
    if (object == null) {
      jsonGenerator.writeNull();
      return;
    }
    switch (object) {
      case IOS:
      jsonGenerator.writeString("ios");
        break;
      case ANDROID:
      jsonGenerator.writeString("android");
        break;
    default:
        throw new IllegalArgumentException(object.name());
    }
    }
  }
}
