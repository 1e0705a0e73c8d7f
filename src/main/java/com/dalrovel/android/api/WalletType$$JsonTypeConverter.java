/*
 * Converts WalletType values to and from the JSON strings "crypto" and "fiat", matched
 * case-sensitively in both directions.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import java.io.IOException;

public final class WalletType$$JsonTypeConverter implements TypeConverter<WalletType> {
  /**
   * A JSON null gives null; any other token's text must equal one of the two strings exactly, so
   * "Fiat" throws.
   */
  @Override
  public WalletType parse(JsonParser jsonParser) throws IOException {
    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
      return null;
    } else {
      String str = jsonParser.getText();
      if (str.equals("crypto")) {
        return WalletType.CRYPTO;
      } else if (str.equals("fiat")) {
        return WalletType.FIAT;
      } else {
        // The exception message is the parser's own toString, not the rejected text.
        throw new IllegalArgumentException(jsonParser.toString());
      }
    }
  }

  /**
   * With a field name, the name is written before the value, null included; without one, only the
   * bare value is written, as for an array element.
   */
  @Override
  public void serialize(WalletType value, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException {
    if (fieldName != null) {
      if (value == null) {
        jsonGenerator.writeFieldName(fieldName);
        jsonGenerator.writeNull();
      } else {
        switch (value) {
          case CRYPTO:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeString("crypto");
            break;
          case FIAT:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeString("fiat");
            break;
          // Reached only by a constant with no case above; neither of the two current constants
          // gets here.
          default:
            throw new java.lang.IllegalArgumentException(value.name());
        }
      }
    } else {
      if (value == null) {
        jsonGenerator.writeNull();
      } else {
        switch (value) {
          case CRYPTO:
            jsonGenerator.writeString("crypto");
            break;
          case FIAT:
            jsonGenerator.writeString("fiat");
            break;
          default:
            throw new java.lang.IllegalArgumentException(value.name());
        }
      }
    }
  }
}
