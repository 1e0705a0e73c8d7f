package com.dalrovel.android.api;

import b.d.a.a.JsonGenerator;
import b.d.a.a.JsonParser;
import b.d.a.a.JsonToken;
import b.d.a.a.l.c_2;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import java.io.IOException;

/**
 * Maps WidgetInfo to and from its strings. A new enum constant needs a branch in both methods, or
 * it will throw. The order of the branches has no effect.
 */
public final class WidgetInfo$$JsonTypeConverter implements TypeConverter<WidgetInfo> {
  @Override
  public WidgetInfo parse(JsonParser jsonParser) throws IOException {
    // A null token gives null rather than an exception. Note that this is different from the
    // constant NOTHING, which is the string "nothing".
    if (((c_2) jsonParser).f == JsonToken.VALUE_NULL) {
      return null;
    } else {
      String str = jsonParser.u();
      if (str.equals("balance")) {
        return WidgetInfo.BALANCE;
      } else if (str.equals("nothing")) {
        return WidgetInfo.NOTHING;
      } else if (str.equals("portfolio")) {
        return WidgetInfo.PORTFOLIO;
      } else {
        // Any other string is rejected, including a different case such as "Balance".
        throw new IllegalArgumentException(jsonParser.toString());
      }
    }
  }

  @Override
  public void serialize(WidgetInfo value, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException {
    // With a field name, the key is written before the value. Without one, only the value is
    // written. A null value is still written through n() rather than skipped.
    if (fieldName != null) {
      if (value == null) {
        jsonGenerator.a(fieldName);
        jsonGenerator.n();
      } else {
        switch (value) {
          case BALANCE:
            jsonGenerator.a(fieldName);
            jsonGenerator.c("balance");
            break;
          case NOTHING:
            jsonGenerator.a(fieldName);
            jsonGenerator.c("nothing");
            break;
          case PORTFOLIO:
            jsonGenerator.a(fieldName);
            jsonGenerator.c("portfolio");
            break;
          default:
            throw new java.lang.IllegalArgumentException(value.name());
        }
      }
    } else {
      if (value == null) {
        jsonGenerator.n();
      } else {
        switch (value) {
          case BALANCE:
            jsonGenerator.c("balance");
            break;
          case NOTHING:
            jsonGenerator.c("nothing");
            break;
          case PORTFOLIO:
            jsonGenerator.c("portfolio");
            break;
          default:
            throw new java.lang.IllegalArgumentException(value.name());
        }
      }
    }
  }
}
