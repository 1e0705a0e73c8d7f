/*
 * Converts ExchangeAction values to and from the JSON strings "activate" and "deactivate". parse
 * turns an incoming string into the matching constant. serialize writes that string, with or
 * without a field name in front. The same two strings are used in both directions, so a value
 * written here parses back unchanged.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.base.ParserMinimalBase;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import java.io.IOException;

public final class ExchangeAction$$JsonTypeConverter  implements TypeConverter<ExchangeAction> {

  @Override
  public ExchangeAction parse(JsonParser jsonParser) throws IOException {
    // A JSON null maps to a Java null without reading the text.
    if (((ParserMinimalBase) jsonParser).getCurrentToken() == JsonToken.VALUE_NULL) {
      return null;
    }

    String text = jsonParser.getText();
    // Comparison is exact and case-sensitive: "deactivate" gives DEACTIVATE, while "Deactivate"
    // falls through to the exception.
    if (text.equals("deactivate")) {
      return ExchangeAction.DEACTIVATE;
    } else if (text.equals("activate")) {
      return ExchangeAction.ACTIVATE;
    }
    // Text that matches neither action throws, with the parser's description as the message.
    throw new IllegalArgumentException(jsonParser.toString());
  }

  @Override
  public void serialize(ExchangeAction object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException {
    // With a field name, e.g. "action" and ACTIVATE, the output is "action":"activate"; with a
    // null field name only "activate" is written.
    if (fieldName != null) {
      // A null object writes the field with an explicit JSON null instead of skipping it.
      if (object == null) {
        jsonGenerator.writeFieldName(fieldName);
        jsonGenerator.writeNull();
        return;
      } else {
        switch (object) {
          case DEACTIVATE:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeString("deactivate");
            break;

          case ACTIVATE:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeString("activate");
            break;

          // Only an action without a string in this switch gets here; it throws with the
          // constant's name.
          default:
            throw new IllegalArgumentException(object.name());
        }
      }
    } else {
      if (object == null) {
        jsonGenerator.writeNull();
        return;
      } else {
        switch (object) {
          case DEACTIVATE:
            jsonGenerator.writeString("deactivate");
            break;

          case ACTIVATE:
            jsonGenerator.writeString("activate");
            break;

          default:
            throw new IllegalArgumentException(object.name());
        }
      }
    }
  }
}
