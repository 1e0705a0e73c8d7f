/*
 * Reads and writes ExchangePreviewResponse as a JSON object with two decimal fields,
 * "base_balance" and "rate", and sends other fields to the BaseNonceResponse mapper. Both decimals
 * go through one BigDecimal converter, which is looked up on first use and then reused. parse
 * hands each field to parseField. serialize writes the non-null decimals and then the parent's
 * fields into the same object.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.base.ParserMinimalBase;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import java.io.IOException;
import java.math.BigDecimal;

public final class ExchangePreviewResponse$$JsonObjectMapper extends JsonMapper<ExchangePreviewResponse> {
  /**
   * Resolved once at class load and shared by every call for inherited fields.
   */
  public static final JsonMapper<BaseNonceResponse> parentObjectMapper = LoganSquare.mapperFor(BaseNonceResponse.class);
  /**
   * Stays null until the getter below first runs; after that it holds the converter returned by
   * LoganSquare.
   */
  public static TypeConverter<BigDecimal> java_math_BigDecimal_type_converter;

  /**
   * The first call asks LoganSquare for the BigDecimal converter and stores it; later calls return
   * the stored one without another lookup.
   */
  public static final TypeConverter<BigDecimal> getjava_math_BigDecimal_type_converter() {
    if (java_math_BigDecimal_type_converter == null) {
      java_math_BigDecimal_type_converter = LoganSquare.typeConverterFor(BigDecimal.class);
    }
    return java_math_BigDecimal_type_converter;
  }

  @Override
  public ExchangePreviewResponse parse(JsonParser jsonParser) throws IOException {
    ExchangePreviewResponse instance = new ExchangePreviewResponse();
    // An unadvanced parser is moved to its first token before the object check.
    if (((ParserMinimalBase) jsonParser).getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped over and returns null.
    if (((ParserMinimalBase) jsonParser).getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards any nested value the field parser left unread, keeping the loop on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ExchangePreviewResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("base_balance".equals(fieldName)) {
      // base_balance and rate share the same converter, so both are decoded the same way.
      instance.setBaseBalance(getjava_math_BigDecimal_type_converter().parse(jsonParser));
    } else if ("rate".equals(fieldName)) {
      instance.setRate(getjava_math_BigDecimal_type_converter().parse(jsonParser));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }

  }

  @Override
  public void serialize(ExchangePreviewResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getBaseBalance() != null) {
      // Passing the JSON name with true has the converter write the field name and the value
      // together, e.g. "base_balance" followed by the decimal.
      getjava_math_BigDecimal_type_converter().serialize(object.getBaseBalance(), "base_balance", true, jsonGenerator);
    }

    // A null rate is skipped entirely, so an unset decimal never appears in the output.
    if (object.getRate() != null) {
      getjava_math_BigDecimal_type_converter().serialize(object.getRate(), "rate", true, jsonGenerator);
    }

    // false keeps the parent from adding braces, so its fields come after base_balance and rate
    // inside this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
