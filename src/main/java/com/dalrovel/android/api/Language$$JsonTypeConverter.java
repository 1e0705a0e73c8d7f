/*
 * Converts Language values to and from lowercase two-letter JSON strings. parse maps a text token
 * to the matching constant. serialize writes the reverse, either as a named member inside an
 * object or as a bare value. Both directions use the same five codes, so a value written here
 * parses back to the same constant.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import java.io.IOException;

public final class Language$$JsonTypeConverter implements TypeConverter<Language> {

  @Override
  public Language parse(JsonParser jsonParser) throws IOException {
    // A JSON null maps to a null Language. Any other token is read as text and compared
    // case-sensitively, so "EN" or "english" falls through to the exception.
    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
      return null;
    }
    String internalValue = jsonParser.getText();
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
    // Unknown codes are rejected rather than mapped to a default. The message is the parser's
    // toString(), not the text that was read.
    throw new IllegalArgumentException(jsonParser.toString());
  }

  @Override
  public void serialize(Language object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException {
    // A non-null fieldName means the value is an object member, so the name is written before the
    // value. With a null fieldName the value is written alone, as for array elements. A null
    // object still writes the name, followed by a JSON null.
    if (fieldName != null) {
		if (object == null) {
		  jsonGenerator.writeFieldName(fieldName);
		  jsonGenerator.writeNull();
		  return;
		}
		switch (object) {
		case EN: {
		  jsonGenerator.writeFieldName(fieldName);
		  jsonGenerator.writeString("en");
		  break;
		}
		case RU: {
		  jsonGenerator.writeFieldName(fieldName);
		  jsonGenerator.writeString("ru");
		  break;
		}
		case FR: {
		  jsonGenerator.writeFieldName(fieldName);
		  jsonGenerator.writeString("fr");
		  break;
		}
		case DE: {
		  jsonGenerator.writeFieldName(fieldName);
		  jsonGenerator.writeString("de");
		  break;
		}
		case ES: {
		  jsonGenerator.writeFieldName(fieldName);
		  jsonGenerator.writeString("es");
		  break;
		}
		default:
		  // This branch runs only if Language gains a constant that has no case here.
		  throw new IllegalArgumentException(object.name());
		}
    } else {
		if (object == null) {
		  jsonGenerator.writeNull();
		  return;
		}
		switch (object) {
		case EN: {
		  jsonGenerator.writeString("en");
		  break;
		}
		case RU: {
		  jsonGenerator.writeString("ru");
		  break;
		}
		case FR: {
		  jsonGenerator.writeString("fr");
		  break;
		}
		case DE: {
		  jsonGenerator.writeString("de");
		  break;
		}
		case ES: {
		  jsonGenerator.writeString("es");
		  break;
		}
		default:
		  throw new IllegalArgumentException(object.name());
		}
    }
  }
}
