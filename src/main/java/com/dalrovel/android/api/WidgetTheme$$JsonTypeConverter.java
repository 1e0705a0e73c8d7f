package com.dalrovel.android.api;

import b.d.a.a.e_2;
import b.d.a.a.g_2;
import b.d.a.a.l.c_2;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import java.io.IOException;

public final class WidgetTheme$$JsonTypeConverter implements TypeConverter<WidgetTheme> {
  @Override
  public WidgetTheme parse(e_2 jsonParser) throws IOException {
    WidgetTheme result;
    // A JSON null token gives a null theme instead of reaching the string match below.
    if (((c_2) jsonParser).f == g_2.VALUE_NULL) {
      return null;
    }
    String enumValue = jsonParser.u();
    // Matching is exact and case-sensitive, so "Light" is rejected.
    if (enumValue.equals("light")) {
        result = WidgetTheme.LIGHT;
    } else if (enumValue.equals("dark")) {
        result = WidgetTheme.DARK;
    } else {
        // Any other string, including an empty one, throws instead of falling back to a default
        // theme.
        throw new IllegalArgumentException(jsonParser.toString());
    }
    return result;
  }

  @Override
  public void serialize(WidgetTheme object, String fieldName, boolean writeFieldNameForObject, b.d.a.a.c_2 jsonGenerator) throws IOException {
    // A non-null fieldName writes the name before the value. A null fieldName writes a bare value.
    if (fieldName != null) {
        if (object == null) {
            // A null theme is still written, as an explicit JSON null under the field name.
            jsonGenerator.a(fieldName);
            jsonGenerator.n();
        } else {
            switch (object) {
                case LIGHT:
                    jsonGenerator.a(fieldName);
                    jsonGenerator.c("light");
                    break;
                case DARK:
                    jsonGenerator.a(fieldName);
                    jsonGenerator.c("dark");
                    break;
                // This branch cannot be reached while the enum has two constants. A new constant
                // without a case here throws on serialize.
                default:
                    throw new IllegalArgumentException(object.name());
            }
        }
    } else {
        if (object == null) {
            jsonGenerator.n();
        } else {
            switch (object) {
                case LIGHT:
                    jsonGenerator.c("light");
                    break;
                case DARK:
                    jsonGenerator.c("dark");
                    break;
                default:
                    throw new IllegalArgumentException(object.name());
            }
        }
    }
  }

}
