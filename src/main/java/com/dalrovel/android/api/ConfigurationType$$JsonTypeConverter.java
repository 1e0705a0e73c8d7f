/*
 * Maps ConfigurationType values to and from their lowercase JSON strings for LoganSquare. parse
 * reads the current token's text and returns the constant whose string matches exactly. serialize
 * writes a constant's string either as a named field or as a bare value. Both directions cover the
 * same six constants, spelled as in the @JsonStringValue names on the enum.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import java.io.IOException;

public final class ConfigurationType$$JsonTypeConverter implements TypeConverter<ConfigurationType> {
  @Override
  public ConfigurationType parse(JsonParser jsonParser) throws IOException {
    // A JSON null gives a null type rather than an error.
    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
      return null;
    }
    // Matching is exact and case-sensitive: "card" gives CARD, while "Card" or "CARD" matches
    // nothing.
    String value = jsonParser.getText();
    if (value.equals("crypto")) {
      return ConfigurationType.CRYPTO;
    }
    if (value.equals("yandexmoney")) {
      return ConfigurationType.YANDEXMONEY;
    }
    if (value.equals("sepa")) {
      return ConfigurationType.SEPA;
    }
    if (value.equals("payeer")) {
      return ConfigurationType.PAYEER;
    }
    if (value.equals("card")) {
      return ConfigurationType.CARD;
    }
    if (value.equals("qiwi")) {
      return ConfigurationType.QIWI;
    }
    // Any other text throws, with the parser's description as the message, so an unknown value
    // fails the enclosing parse instead of yielding null.
    throw new IllegalArgumentException(jsonParser.toString());
  }

  @Override
  public void serialize(ConfigurationType object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException {
    if (fieldName != null) {
      if (object == null) {
        jsonGenerator.writeFieldName(fieldName);
        jsonGenerator.writeNull();
        return;
      }
      switch (object) {
        case CRYPTO:
          jsonGenerator.writeStringField(fieldName, "crypto");
          break;
        case YANDEXMONEY:
          jsonGenerator.writeStringField(fieldName, "yandexmoney");
          break;
        case SEPA:
          jsonGenerator.writeStringField(fieldName, "sepa");
          break;
        case PAYEER:
          jsonGenerator.writeStringField(fieldName, "payeer");
          break;
        case CARD:
          jsonGenerator.writeStringField(fieldName, "card");
          break;
        case QIWI:
          jsonGenerator.writeStringField(fieldName, "qiwi");
          break;
        // Unreachable while the switch covers all six constants; a constant added to the enum
        // without a case here would throw.
        default: throw new IllegalArgumentException(object.name()); 
      }
    } else {
      if (object == null) {
        jsonGenerator.writeNull();
        return;
      }
      switch (object) {
        case CRYPTO:
          jsonGenerator.writeString("crypto");
          break;
        case YANDEXMONEY:
          jsonGenerator.writeString("yandexmoney");
          break;
        case SEPA:
          jsonGenerator.writeString("sepa");
          break;
        case PAYEER:
          jsonGenerator.writeString("payeer");
          break;
        case CARD:
          jsonGenerator.writeString("card");
          break;
        case QIWI:
          jsonGenerator.writeString("qiwi");
          break;
        default: throw new IllegalArgumentException(object.name()); 
      }
    }
  }
}
