/*
 * Converts WidgetInfo values to and from the JSON strings "balance", "nothing" and "portfolio",
 * matched case-sensitively in both directions.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import java.io.IOException;

public final class WidgetInfo$$JsonTypeConverter implements TypeConverter<WidgetInfo> {
  /**
   * A JSON null gives null, while "nothing" is a real value, NOTHING, not an absence. Any other
   * text must match one of the three strings exactly, so "Balance" throws.
   */
  @Override
  public WidgetInfo parse(JsonParser jsonParser) throws IOException {
    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
      return null;
    } else {
      String str = jsonParser.getText();
      if (str.equals("balance")) {
        return WidgetInfo.BALANCE;
      } else if (str.equals("nothing")) {
        return WidgetInfo.NOTHING;
      } else if (str.equals("portfolio")) {
        return WidgetInfo.PORTFOLIO;
      } else {
        // The exception message is the parser's own toString, not the rejected text; it ends any
        // object parse that called this converter.
        throw new IllegalArgumentException(jsonParser.toString());
      }
    }
  }

  /**
   * With a field name, the name is written before the value, null included; without one, only the
   * bare value is written, as for an array element.
   */
  @Override
  public void serialize(WidgetInfo value, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException {
    if (fieldName != null) {
      if (value == null) {
        jsonGenerator.writeFieldName(fieldName);
        jsonGenerator.writeNull();
      } else {
        switch (value) {
          case BALANCE:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeString("balance");
            break;
          case NOTHING:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeString("nothing");
            break;
          case PORTFOLIO:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeString("portfolio");
            break;
          // Reached only by a constant with no case above; none of the three current constants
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
          case BALANCE:
            jsonGenerator.writeString("balance");
            break;
          case NOTHING:
            jsonGenerator.writeString("nothing");
            break;
          case PORTFOLIO:
            jsonGenerator.writeString("portfolio");
            break;
          default:
            throw new java.lang.IllegalArgumentException(value.name());
        }
      }
    }
  }
}
