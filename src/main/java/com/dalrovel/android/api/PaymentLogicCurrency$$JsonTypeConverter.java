/*
 * Converts PaymentLogicCurrency to and from the JSON strings "ripple", "monero" and "bytecoin".
 * parse reads the parser's current value, and serialize writes the value, with its key first when
 * one is given.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PaymentLogicCurrency$$JsonTypeConverter implements TypeConverter<PaymentLogicCurrency> {

  @Override
  public PaymentLogicCurrency parse(JsonParser jsonParser) throws IOException {
    // A JSON null maps to null.
    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
      return null;
    }
    String value = jsonParser.getValueAsString();
    // The match is exact and case-sensitive, so "Monero" throws below.
    if (value.equals("bytecoin")) {
      return PaymentLogicCurrency.BYTECOIN;
    } else if (value.equals("monero")) {
      return PaymentLogicCurrency.MONERO;
    } else if (value.equals("ripple")) {
      return PaymentLogicCurrency.RIPPLE;
    } else {
    // Any other text, including a number's text such as "1", ends parsing with this exception.
    throw new IllegalArgumentException(jsonParser.toString());
  }
  }

  @Override
  public void serialize(PaymentLogicCurrency object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException {
    // A non-null fieldName writes the key first, even for a null value; a null fieldName writes
    // only the value.
    if (fieldName != null) {
    if (object == null) {
  jsonGenerator.writeFieldName(fieldName);
      jsonGenerator.writeNull();
      return;
    }
    // Each of the three constants has a case; a constant added to the enum without a case reaches
    // default and throws with its name.
    switch (object) {
      case RIPPLE:
        jsonGenerator.writeFieldName(fieldName);
        jsonGenerator.writeString("ripple");
        break;
      case MONERO:
        jsonGenerator.writeFieldName(fieldName);
        jsonGenerator.writeString("monero");
        break;
      case BYTECOIN:
        jsonGenerator.writeFieldName(fieldName);
        jsonGenerator.writeString("bytecoin");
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
      case RIPPLE:
      jsonGenerator.writeString("ripple");
        break;
      case MONERO:
      jsonGenerator.writeString("monero");
        break;
      case BYTECOIN:
      jsonGenerator.writeString("bytecoin");
        break;
    default:
        throw new IllegalArgumentException(object.name());
    }
    }
  }
}
