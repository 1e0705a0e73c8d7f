/*
 * Converts BuyRequestBody to and from JSON for LoganSquare. parse walks one JSON object and passes
 * each field to parseField, which sets amount, type or wallet itself and hands any other name to
 * the BaseRequestBody mapper. serialize writes the three own fields when they are non-null, then
 * lets the parent mapper add its fields to the same object. Amount goes through the BigDecimal
 * converter and type through the ConfigurationType converter; both are fetched lazily and cached
 * in static fields.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.math.BigDecimal;

public final class BuyRequestBody$$JsonObjectMapper extends JsonMapper<BuyRequestBody> {
  /**
   * Null until its getter first runs, so code should access it through the getters.
   */
  public static TypeConverter<ConfigurationType> com_dalrovel_android_api_ConfigurationType_type_converter;
  public static TypeConverter<BigDecimal> java_math_BigDecimal_type_converter;
  public static final JsonMapper<BaseRequestBody> parentObjectMapper = LoganSquare.mapperFor(BaseRequestBody.class);

  /**
   * Looks up the converter through LoganSquare on the first call and caches it; later calls return
   * the cached one.
   */
  public static final TypeConverter<ConfigurationType> getcom_dalrovel_android_api_ConfigurationType_type_converter() {
    if (com_dalrovel_android_api_ConfigurationType_type_converter == null) {
      com_dalrovel_android_api_ConfigurationType_type_converter = LoganSquare.typeConverterFor(ConfigurationType.class);
    }
    return com_dalrovel_android_api_ConfigurationType_type_converter;
  }

  public static final TypeConverter<BigDecimal> getjava_math_BigDecimal_type_converter() {
    if (java_math_BigDecimal_type_converter == null) {
      java_math_BigDecimal_type_converter = LoganSquare.typeConverterFor(BigDecimal.class);
    }
    return java_math_BigDecimal_type_converter;
  }

  @Override
  public BuyRequestBody parse(JsonParser jsonParser) throws IOException {
    BuyRequestBody instance = new BuyRequestBody();
    // Advances a parser that has not read any token yet.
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
      // Skips any object or array left unread at the value, for instance one belonging to a field
      // no mapper handled, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BuyRequestBody instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      instance.setAmount(getjava_math_BigDecimal_type_converter().parse(jsonParser));
    } else if ("type".equals(fieldName)) {
      // Type text such as "card" becomes ConfigurationType.CARD. Text outside the six known
      // spellings makes the converter throw IllegalArgumentException, which aborts the whole
      // parse.
      instance.setType(getcom_dalrovel_android_api_ConfigurationType_type_converter().parse(jsonParser));
    } else if ("wallet".equals(fieldName)) {
      instance.setWallet(jsonParser.getValueAsString(null));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BuyRequestBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAmount() != null) {
      getjava_math_BigDecimal_type_converter().serialize(object.getAmount(), "amount", true, jsonGenerator);
    }
    if (object.getType() != null) {
      getcom_dalrovel_android_api_ConfigurationType_type_converter().serialize(object.getType(), "type", true, jsonGenerator);
    }
    if (object.getWallet() != null) {
      jsonGenerator.writeStringField("wallet", object.getWallet());
    }
    // Inherited fields come after amount, type and wallet, inside the same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
