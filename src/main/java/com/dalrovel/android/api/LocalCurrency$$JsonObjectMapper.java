/*
 * Reads and writes LocalCurrency JSON. It handles the timestamp field itself and passes every
 * other field to the Currency mapper, which fills the same instance. serialize writes timestamp
 * first, then has the Currency mapper add its fields into the same open object.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class LocalCurrency$$JsonObjectMapper extends JsonMapper<LocalCurrency> {

	public static final JsonMapper<Currency> parentObjectMapper = LoganSquare.mapperFor(Currency.class);

  @Override
  public LocalCurrency parse(JsonParser jsonParser) throws IOException {
    LocalCurrency instance = new LocalCurrency();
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
  public void parseField(LocalCurrency instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("timestamp".equals(fieldName)) {
      // getValueAsLong converts numbers and numeric text and yields 0 for null or text that cannot
      // be converted. A null or unparsable timestamp therefore becomes 0, the same as an absent
      // one.
      instance.setTimestamp(jsonParser.getValueAsLong());
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LocalCurrency object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    long timestamp = object.getTimestamp();
    // The primitive timestamp has no null state, so it is always written, as 0 when it was never
    // set.
    jsonGenerator.writeFieldName("timestamp");
    jsonGenerator.writeNumber(timestamp);
    // Passing false stops the parent from opening its own braces, so its fields join this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
