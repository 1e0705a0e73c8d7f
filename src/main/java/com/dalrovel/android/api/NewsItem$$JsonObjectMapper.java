/*
 * Reads and writes a NewsItem as a JSON object with a body string and a created timestamp held as
 * a Joda DateTime. The timestamp goes through the DateTime converter, which is fetched from
 * LoganSquare on first use. Other keys are ignored on parse, and fields that are null are left out
 * on serialize.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import java.io.IOException;

import org.joda.time.DateTime;

public final class NewsItem$$JsonObjectMapper extends JsonMapper<NewsItem> {
  public static TypeConverter<DateTime> org_joda_time_DateTime_type_converter;

  /**
   * The first call fetches the DateTime converter, and later calls return the cached one.
   */
  public static final TypeConverter<DateTime> getorg_joda_time_DateTime_type_converter() {
    if (org_joda_time_DateTime_type_converter == null) {
      org_joda_time_DateTime_type_converter = LoganSquare.typeConverterFor(DateTime.class);
    }
    return org_joda_time_DateTime_type_converter;
  }

  @Override
  public NewsItem parse(JsonParser jsonParser) throws IOException {
    NewsItem instance = new NewsItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, JSON null included, gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any unread nested value so the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NewsItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("body".equals(fieldName)) {
      instance.setBody(jsonParser.getValueAsString(null));
    } else if ("created".equals(fieldName)) {
      // The converter decides how created is read, and this method stores whatever it returns.
      instance.setCreated(getorg_joda_time_DateTime_type_converter().parse(jsonParser));
    }
  }

  @Override
  public void serialize(NewsItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBody() != null) {
      jsonGenerator.writeStringField("body", object.getBody());
    }
    if (object.getCreated() != null) {
      // true makes the converter write the created field name itself.
      getorg_joda_time_DateTime_type_converter().serialize(object.getCreated(), "created", true, jsonGenerator);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
