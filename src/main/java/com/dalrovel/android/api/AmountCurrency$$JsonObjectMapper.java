/*
 * Converts a JSON object with amount and currency fields to and from AmountCurrency. parse loops
 * over the fields and calls parseField, which reads amount through a BigDecimal converter and
 * currency as a plain string, and ignores other names. serialize writes each field only when it is
 * non-null. The BigDecimal converter is fetched on first use and kept in a static field that both
 * directions share.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import java.io.IOException;
import java.math.BigDecimal;

public final class AmountCurrency$$JsonObjectMapper extends JsonMapper<AmountCurrency> {
  /**
   * Stays null until the getter first asks LoganSquare for the BigDecimal converter.
   */
  public static TypeConverter<BigDecimal> java_math_BigDecimal_type_converter;

  public static final TypeConverter<BigDecimal> getjava_math_BigDecimal_type_converter() {
    if (java_math_BigDecimal_type_converter == null) {
      java_math_BigDecimal_type_converter = LoganSquare.typeConverterFor(BigDecimal.class);
    }
    return java_math_BigDecimal_type_converter;
  }

  @Override
  public AmountCurrency parse(JsonParser jsonParser) throws IOException {
    AmountCurrency instance = new AmountCurrency();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any non-object value is skipped and returned as null instead of an empty
    // AmountCurrency.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value the field parsing left unread, such as an object given under an
      // unknown name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AmountCurrency instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      // The converter reads the current value token into a BigDecimal, rather than going through a
      // double that could round it.
      instance.setAmount(getjava_math_BigDecimal_type_converter().parse(jsonParser));
    } else if ("currency".equals(fieldName)) {
      instance.setCurrency(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(AmountCurrency object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAmount() != null) {
      // True tells the converter to write the "amount" field name before the number.
      getjava_math_BigDecimal_type_converter().serialize(object.getAmount(), "amount", true, jsonGenerator);
    }
    if (object.getCurrency() != null) {
      jsonGenerator.writeFieldName("currency");
      jsonGenerator.writeString(object.getCurrency());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
