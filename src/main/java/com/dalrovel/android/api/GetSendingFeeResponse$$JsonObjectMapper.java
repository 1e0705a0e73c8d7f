/*
 * Converts GetSendingFeeResponse to and from JSON with Jackson's streaming API. parse steps
 * through the object's keys and hands each to parseField. parseField reads remittance_hold as an
 * int and 2fa through a TwoFactorType converter obtained from LoganSquare, and sends any other key
 * to the FeesResponse mapper. serialize always writes remittance_hold, writes 2fa only when it is
 * set, then lets the parent mapper append its fields inside the same object.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import java.io.IOException;

public final class GetSendingFeeResponse$$JsonObjectMapper extends JsonMapper<GetSendingFeeResponse> {
  public static final JsonMapper<FeesResponse> parentObjectMapper = LoganSquare.mapperFor(FeesResponse.class);
  public static TypeConverter<TwoFactorType> com_dalrovel_android_api_TwoFactorType_type_converter;

  /**
   * Looks up the TwoFactorType converter from LoganSquare on first use and keeps it in the static
   * field, so later calls reuse it.
   */
  public static final TypeConverter<TwoFactorType> getcom_dalrovel_android_api_TwoFactorType_type_converter() {
    if (com_dalrovel_android_api_TwoFactorType_type_converter == null) {
      com_dalrovel_android_api_TwoFactorType_type_converter = LoganSquare.typeConverterFor(TwoFactorType.class);
    }
    return com_dalrovel_android_api_TwoFactorType_type_converter;
  }

  @Override
  public GetSendingFeeResponse parse(JsonParser jsonParser) throws IOException {
    GetSendingFeeResponse instance = new GetSendingFeeResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, JSON null included, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested structure that parseField did not consume, so the loop resumes at the next
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetSendingFeeResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("remittance_hold".equals(fieldName)) {
      // getValueAsInt coerces the current token: a float is truncated, a numeric string is parsed,
      // and a value it cannot convert gives 0.
      instance.setRemittanceHold(jsonParser.getValueAsInt());
    } else if ("2fa".equals(fieldName)) {
      // The converter reads the value at the parser's current token; which inputs it accepts
      // depends on the converter registered for TwoFactorType.
      instance.setTwoFactor(getcom_dalrovel_android_api_TwoFactorType_type_converter().parse(jsonParser));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GetSendingFeeResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // remittance_hold is a primitive, so it is written every time, 0 included.
    int localField1 = object.getRemittanceHold();
    jsonGenerator.writeFieldName("remittance_hold");
    jsonGenerator.writeNumber(localField1);
    if (object.getTwoFactor() != null) {
      // true makes the converter write the 2fa field name itself before the value.
      getcom_dalrovel_android_api_TwoFactorType_type_converter().serialize(object.getTwoFactor(), "2fa", true, jsonGenerator);
    }
    // Parent fields are written into the same object; false keeps it from adding braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
