/*
 * Reads and writes a currency search query made of two optional strings, base_query and
 * quote_query. parseField stores each recognised field, and parse skips unknown ones. serialize
 * writes each string only when it is not null, so a query with neither string set becomes {}.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class LocalCurrencySearchQuery$$JsonObjectMapper extends JsonMapper<LocalCurrencySearchQuery> {

  @Override
  public LocalCurrencySearchQuery parse(JsonParser jsonParser) throws IOException {
    LocalCurrencySearchQuery instance = new LocalCurrencySearchQuery();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LocalCurrencySearchQuery instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("base_query".equals(fieldName)) {
      // getValueAsString(null) returns the text of strings and other scalars, so 42 becomes "42".
      // It returns null for JSON null, objects and arrays, and a nested value is then skipped by
      // parse.
      instance.setBaseQuery(jsonParser.getValueAsString(null));
    } else if ("quote_query".equals(fieldName)) {
      instance.setQuoteQuery(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(LocalCurrencySearchQuery object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // An empty string is still written, because only null is left out.
    if (object.getBaseQuery() != null) {
      String baseQuery = object.getBaseQuery();
      jsonGenerator.writeFieldName("base_query");
      jsonGenerator.writeString(baseQuery);
    }
    if (object.getQuoteQuery() != null) {
      String quoteQuery = object.getQuoteQuery();
      jsonGenerator.writeFieldName("quote_query");
      jsonGenerator.writeString(quoteQuery);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
