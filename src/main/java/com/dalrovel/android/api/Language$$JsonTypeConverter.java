package com.dalrovel.android.api;

import b.d.a.a.e_2;
import b.d.a.a.g_2;
import b.d.a.a.l.c_2;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

public final class Language$$JsonTypeConverter implements TypeConverter<Language> {

  @Override
  public Language parse(e_2 jsonParser) {
    // JSON null maps to a null Language rather than an error.
    if (((c_2) jsonParser).f == g_2.VALUE_NULL) {
      return null;
    }
    String internalValue = jsonParser.u();
    // Matching is exact and case-sensitive, so "EN" or any unlisted code throws below.
    if (internalValue.equals("de")) {
      return Language.DE;
    }
    if (internalValue.equals("ru")) {
      return Language.RU;
    }
    if (internalValue.equals("en")) {
      return Language.EN;
    }
    if (internalValue.equals("fr")) {
      return Language.FR;
    }
    if (internalValue.equals("es")) {
      return Language.ES;
    }
    throw new IllegalArgumentException(jsonParser.toString());
  }

  @Override
  public void serialize(Language object, String fieldName, boolean writeFieldNameForObject, b.d.a.a.c_2 jsonGenerator) {
    // The two branches differ only in whether fieldName goes to the generator before each value.
    if (fieldName != null) {
		// A null Language still produces output here; it is not skipped.
		if (object == null) {
		  jsonGenerator.a(fieldName);
		  jsonGenerator.n();
		  return;
		}
		switch (object) {
		case EN: {
		  jsonGenerator.a(fieldName);
		  jsonGenerator.c("en");
		  break;
		}
		case RU: {
		  jsonGenerator.a(fieldName);
		  jsonGenerator.c("ru");
		  break;
		}
		case FR: {
		  jsonGenerator.a(fieldName);
		  jsonGenerator.c("fr");
		  break;
		}
		case DE: {
		  jsonGenerator.a(fieldName);
		  jsonGenerator.c("de");
		  break;
		}
		case ES: {
		  jsonGenerator.a(fieldName);
		  jsonGenerator.c("es");
		  break;
		}
		// Reached only by a constant added to Language without a case; both switches and parse
		// need it.
		default:
		  throw new IllegalArgumentException(object.name());
		}
    } else {
		if (object == null) {
		  jsonGenerator.n();
		  return;
		}
		switch (object) {
		case EN: {
		  jsonGenerator.c("en");
		  break;
		}
		case RU: {
		  jsonGenerator.c("ru");
		  break;
		}
		case FR: {
		  jsonGenerator.c("fr");
		  break;
		}
		case DE: {
		  jsonGenerator.c("de");
		  break;
		}
		case ES: {
		  jsonGenerator.c("es");
		  break;
		}
		default:
		  throw new IllegalArgumentException(object.name());
		}
    }
  }
}
