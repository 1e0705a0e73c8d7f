/*
 * Converts WalletAction values to and from the JSON strings "hide" and "show", matched
 * case-sensitively in both directions.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import java.io.IOException;

public final class WalletAction$$JsonTypeConverter implements TypeConverter<WalletAction> {
  /**
   * A JSON null gives null; any other token's text must equal one of the two strings exactly, so
   * "Hide" throws.
   */
  @Override
  public WalletAction parse(JsonParser jsonParser) throws IOException {
    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
      return null;
    } else {
      String str = jsonParser.getText();
      if (str.equals("hide")) {
        return WalletAction.HIDE;
      } else if (str.equals("show")) {
        return WalletAction.SHOW;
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
  public void serialize(WalletAction value, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException {
    if (fieldName != null) {
      if (value == null) {
        jsonGenerator.writeFieldName(fieldName);
        jsonGenerator.writeNull();
      } else {
        switch (value) {
          case HIDE:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeString("hide");
            break;
          case SHOW:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeString("show");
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
          case HIDE:
            jsonGenerator.writeString("hide");
            break;
          case SHOW:
            jsonGenerator.writeString("show");
            break;
          default:
            throw new java.lang.IllegalArgumentException(value.name());
        }
      }
    }
  }
}
