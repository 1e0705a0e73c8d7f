/*
 * Reads and writes ExchangeRequestBody as JSON through the LoganSquare and Jackson streaming API.
 * parse walks one JSON object and hands each field to parseField. parseField fills amount and rate
 * through a shared BigDecimal type converter and passes any other name to the
 * ExchangePreviewRequestBody mapper. serialize writes amount and rate when they are non-null, then
 * has the parent mapper add its fields to the same object.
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

public final class ExchangeRequestBody$$JsonObjectMapper extends JsonMapper<ExchangeRequestBody> {
  /**
   * Null until the getter below first runs; after that it holds the converter looked up from
   * LoganSquare, which every later call reuses.
   */
  public static TypeConverter<BigDecimal> java_math_BigDecimal_type_converter;
  public static final TypeConverter<BigDecimal> getjava_math_BigDecimal_type_converter() {
    if (java_math_BigDecimal_type_converter == null) {
      java_math_BigDecimal_type_converter = LoganSquare.typeConverterFor(BigDecimal.class);
    }
    return java_math_BigDecimal_type_converter;
  }

  public static final JsonMapper<ExchangePreviewRequestBody> parentObjectMapper = LoganSquare.mapperFor(ExchangePreviewRequestBody.class);

  @Override
  public ExchangeRequestBody parse(JsonParser jsonParser) throws IOException {
    ExchangeRequestBody instance = new ExchangeRequestBody();
    // A fresh parser has no current token yet, so it moves once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Input that is not an object, such as a JSON null or an array, gives null instead of an
      // instance; skipChildren steps over an array so the parser ends after it.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value just handled is an object or array that parseField did not read, this jumps
      // to its end so the next nextToken reads a field name; for scalars it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ExchangeRequestBody instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      instance.setAmount(getjava_math_BigDecimal_type_converter().parse(jsonParser));
    } else if ("rate".equals(fieldName)) {
      instance.setRate(getjava_math_BigDecimal_type_converter().parse(jsonParser));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ExchangeRequestBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAmount() != null) {
      getjava_math_BigDecimal_type_converter().serialize(object.getAmount(), "amount", true, jsonGenerator);
    }
    if (object.getRate() != null) {
      getjava_math_BigDecimal_type_converter().serialize(object.getRate(), "rate", true, jsonGenerator);
    }

    // Passing false keeps the parent from opening a second object, so its fields are written
    // inside this one, after amount and rate.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
