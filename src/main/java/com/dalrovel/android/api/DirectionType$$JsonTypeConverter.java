/*
 * Converts DirectionType values to and from the JSON strings "in" and "out". parse maps an
 * incoming string to INPUT or OUTPUT. serialize writes the string back, with a field name in front
 * when one is given. Both directions use the same pair of strings, so a value written by serialize
 * parses back to the same constant.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.base.ParserMinimalBase;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import java.io.IOException;

public final class DirectionType$$JsonTypeConverter  implements TypeConverter<DirectionType> {

  @Override
  public DirectionType parse(JsonParser jsonParser) throws IOException {
    // A JSON null returns null before any text comparison is made.
    if (((ParserMinimalBase) jsonParser).getCurrentToken() == JsonToken.VALUE_NULL) {
      return null;
    }

    String text = jsonParser.getText();
    // Exact, case-sensitive match: "in" gives INPUT and "out" gives OUTPUT, while "IN" or "input"
    // reach the exception.
    if (text.equals("in")) {
      return DirectionType.INPUT;
    } else if (text.equals("out")) {
      return DirectionType.OUTPUT;
    }
    // Unrecognised text throws, with the parser's description as the message.
    throw new IllegalArgumentException(jsonParser.toString());
  }

  @Override
  public void serialize(DirectionType object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException {
    // A non-null fieldName writes a "name":"value" pair: fieldName "direction" and OUTPUT produce
    // "direction":"out". A null fieldName writes only the value.
    if (fieldName != null) {
      // A null object still emits its field name followed by an explicit JSON null.
      if (object == null) {
        jsonGenerator.writeFieldName(fieldName);
        jsonGenerator.writeNull();
        return;
      } else {
        switch (object) {
          case INPUT:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeString("in");
            break;

          case OUTPUT:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeString("out");
            break;

          // Only a constant with no string mapped above reaches here; it throws with that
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
          case INPUT:
            jsonGenerator.writeString("in");
            break;

          case OUTPUT:
            jsonGenerator.writeString("out");
            break;

          default:
            throw new IllegalArgumentException(object.name());
        }
      }
    }
  }
}
