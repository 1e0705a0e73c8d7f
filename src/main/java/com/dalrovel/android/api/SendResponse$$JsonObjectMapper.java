/*
 * Maps SendResponse to and from JSON. Only the "2fa" key is handled here, through the
 * TwoFactorType converter; every other key goes to the BaseNonceResponse mapper, both when reading
 * and when writing. parse reads one object key by key and returns null when the input is not an
 * object.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SendResponse$$JsonObjectMapper extends JsonMapper<SendResponse> {
  public static final JsonMapper<BaseNonceResponse> parentObjectMapper = LoganSquare.mapperFor(BaseNonceResponse.class);
  public static TypeConverter<TwoFactorType> com_dalrovel_android_api_TwoFactorType_type_converter;

  /**
   * Fetched from LoganSquare on the first call, then kept in the static field for every later
   * call.
   */
  public static final TypeConverter<TwoFactorType> getcom_dalrovel_android_api_TwoFactorType_type_converter() {
    if (com_dalrovel_android_api_TwoFactorType_type_converter == null) {
      com_dalrovel_android_api_TwoFactorType_type_converter = LoganSquare.typeConverterFor(TwoFactorType.class);
    }
    return com_dalrovel_android_api_TwoFactorType_type_converter;
  }

  @Override
  public SendResponse parse(JsonParser jsonParser) throws IOException {
    SendResponse instance = new SendResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as null or an array, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array left unread, so the loop resumes on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SendResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("2fa".equals(fieldName)) {
      instance.setTwoFactor(getcom_dalrovel_android_api_TwoFactorType_type_converter().parse(jsonParser));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SendResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getTwoFactor() != null) {
      // The converter writes the "2fa" key along with the value; nothing is written when twoFactor
      // is null.
      getcom_dalrovel_android_api_TwoFactorType_type_converter().serialize(object.getTwoFactor(), "2fa", true, jsonGenerator);
    }

    // False keeps the parent from opening its own object, so its fields land after "2fa" in this
    // one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
