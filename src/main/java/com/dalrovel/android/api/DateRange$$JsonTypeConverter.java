/*
 * Converts DateRange values to and from their JSON strings "today", "yesterday", "month" and
 * "3months". parse reads a string token and maps it to a constant. serialize writes the matching
 * string, either after a field name or on its own. Both directions use the same four strings, so a
 * value written by serialize parses back to the same constant.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.base.ParserMinimalBase;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import java.io.IOException;

public final class DateRange$$JsonTypeConverter  implements TypeConverter<DateRange> {

  @Override
  public DateRange parse(JsonParser jsonParser) throws IOException {
    // A JSON null yields a Java null before getText is read, so a null token never reaches the
    // string comparisons.
    if (((ParserMinimalBase) jsonParser).getCurrentToken() == JsonToken.VALUE_NULL) {
      return null;
    }

    // Matching is exact and case-sensitive, so "Today" or "3 months" falls through to the
    // exception below.
    String text = jsonParser.getText();
    if (text.equals("month")) {
      return DateRange.MONTH;
    } else if (text.equals("today")) {
      return DateRange.TODAY;
    } else if (text.equals("yesterday")) {
      return DateRange.YESTERDAY;
    } else if (text.equals("3months")) {
      return DateRange.THREE_MONTHS;
    }
    // Any text not listed above fails here, with the parser's description as the message.
    throw new IllegalArgumentException(jsonParser.toString());
  }

  @Override
  public void serialize(DateRange object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException {
    // With a field name, the name is written before the value: fieldName "range" and MONTH give
    // "range":"month". Without one, only the value is written, as for an array element.
    if (fieldName != null) {
      // A null value still writes its field, as an explicit JSON null, rather than leaving it out.
      if (object == null) {
        jsonGenerator.writeFieldName(fieldName);
        jsonGenerator.writeNull();
        return;
      } else {
        switch (object) {
          case MONTH:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeString("month");
            break;

          case TODAY:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeString("today");
            break;

          case YESTERDAY:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeString("yesterday");
            break;

          case THREE_MONTHS:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeString("3months");
            break;

          // Reached only by a constant that has no string above; it throws with the constant's
          // name.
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
          case MONTH:
            jsonGenerator.writeString("month");
            break;

          case TODAY:
            jsonGenerator.writeString("today");
            break;

          case YESTERDAY:
            jsonGenerator.writeString("yesterday");
            break;

          case THREE_MONTHS:
            jsonGenerator.writeString("3months");
            break;

          default:
            throw new IllegalArgumentException(object.name());
        }
      }
    }
  }
}
