/*
 * Converts a JSON object with api_key and 2fa fields, plus the fields of BaseNonceResponse, to and
 * from APIKey2FANonceResponse using streaming Jackson calls. parse walks the object's fields and
 * hands each one to parseField. parseField fills the two own fields and passes every other name to
 * the BaseNonceResponse mapper. serialize writes the non-null own fields and then lets the parent
 * mapper add its fields inside the same object. The converter for the 2fa value is looked up
 * lazily and kept in a static field that both directions share.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import java.io.IOException;

public final class APIKey2FANonceResponse$$JsonObjectMapper extends JsonMapper<APIKey2FANonceResponse> {
  /**
   * Stays null until the getter below first runs; after that it caches the converter LoganSquare
   * returned.
   */
  public static TypeConverter<TwoFactorType> com_dalrovel_android_api_TwoFactorType_type_converter;
  public static final JsonMapper<BaseNonceResponse> parentObjectMapper = LoganSquare.mapperFor(BaseNonceResponse.class);

  public static final TypeConverter<TwoFactorType> getcom_dalrovel_android_api_TwoFactorType_type_converter() {
    if (com_dalrovel_android_api_TwoFactorType_type_converter == null) {
      com_dalrovel_android_api_TwoFactorType_type_converter = LoganSquare.typeConverterFor(TwoFactorType.class);
    }
    return com_dalrovel_android_api_TwoFactorType_type_converter;
  }

  @Override
  public APIKey2FANonceResponse parse(JsonParser jsonParser) throws IOException {
    APIKey2FANonceResponse instance = new APIKey2FANonceResponse();
    // A fresh parser has no current token yet, so it steps onto the first one. A parser already
    // placed on a value, as when this object is nested, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, JSON null included, is skipped whole and reported as null
    // rather than as an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, so parseField reads the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If a value started an object or array that parseField did not consume, this jumps past its
      // end so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(APIKey2FANonceResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("api_key".equals(fieldName)) {
      instance.setApiKey(jsonParser.getValueAsString(null));
    } else if ("2fa".equals(fieldName)) {
      instance.setTwoFactorType(getcom_dalrovel_android_api_TwoFactorType_type_converter().parse(jsonParser));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(APIKey2FANonceResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getApiKey() != null) {
      jsonGenerator.writeFieldName("api_key");
      jsonGenerator.writeString(object.getApiKey());
    }
    if (object.getTwoFactorType() != null) {
      // Passing true makes the converter write the "2fa" field name itself before the value.
      getcom_dalrovel_android_api_TwoFactorType_type_converter().serialize(object.getTwoFactorType(), "2fa", true, jsonGenerator);
    }
    // False keeps the parent mapper from opening a second object, so its fields land after these
    // in the same braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
