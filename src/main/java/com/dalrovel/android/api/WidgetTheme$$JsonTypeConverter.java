/*
 * Converts the WidgetTheme enum to and from the JSON strings "light" and "dark" for LoganSquare.
 * parse reads the current token of a parser that is already positioned on the value. serialize
 * writes either a named field or a bare value, depending on whether a field name is given.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import java.io.IOException;

public final class WidgetTheme$$JsonTypeConverter implements TypeConverter<WidgetTheme> {
  @Override
  public WidgetTheme parse(JsonParser jsonParser) throws IOException {
    WidgetTheme result;
    // A JSON null maps back to a null theme rather than an error.
    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
      return null;
    }
    String enumValue = jsonParser.getText();
    // Matching is exact and case-sensitive, so "Dark" falls through to the exception.
    if (enumValue.equals("light")) {
        result = WidgetTheme.LIGHT;
    } else if (enumValue.equals("dark")) {
        result = WidgetTheme.DARK;
    } else {
        throw new IllegalArgumentException(jsonParser.toString());
    }
    return result;
  }

  @Override
  public void serialize(WidgetTheme object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException {
    // A non-null field name means the value is written as an object member, so the name goes out
    // before the value; otherwise only the bare value is written.
    if (fieldName != null) {
        if (object == null) {
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNull();
        } else {
            switch (object) {
                case LIGHT:
                    jsonGenerator.writeFieldName(fieldName);
                    jsonGenerator.writeString("light");
                    break;
                case DARK:
                    jsonGenerator.writeFieldName(fieldName);
                    jsonGenerator.writeString("dark");
                    break;
                // Reached only if a constant is added to WidgetTheme without a matching case here.
                default:
                    throw new IllegalArgumentException(object.name());
            }
        }
    } else {
        if (object == null) {
            jsonGenerator.writeNull();
        } else {
            switch (object) {
                case LIGHT:
                    jsonGenerator.writeString("light");
                    break;
                case DARK:
                    jsonGenerator.writeString("dark");
                    break;
                default:
                    throw new IllegalArgumentException(object.name());
            }
        }
    }
  }

}
