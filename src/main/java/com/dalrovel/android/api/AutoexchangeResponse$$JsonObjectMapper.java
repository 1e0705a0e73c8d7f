/*
 * Converts a JSON object with from and to fields, plus the fields of BaseNonceResponse, to and
 * from AutoexchangeResponse. parse iterates the object's fields through parseField. parseField
 * sets from and to and forwards any other name to the parent mapper. serialize writes the non-null
 * own fields and then has the parent mapper add its fields inside the same braces.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class AutoexchangeResponse$$JsonObjectMapper extends JsonMapper<AutoexchangeResponse> {
  /**
   * Fetched once at class initialisation; it handles parsing and writing of the BaseNonceResponse
   * fields.
   */
  public static final JsonMapper<BaseNonceResponse> parentObjectMapper = LoganSquare.mapperFor(BaseNonceResponse.class);

  @Override
  public AutoexchangeResponse parse(JsonParser jsonParser) throws IOException {
    AutoexchangeResponse instance = new AutoexchangeResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null, is skipped and reported as null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array that was not consumed, so the loop resumes on the next
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AutoexchangeResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("from".equals(fieldName)) {
      instance.setFrom(jsonParser.getValueAsString(null));
    } else if ("to".equals(fieldName)) {
      instance.setTo(jsonParser.getValueAsString(null));
    } else {
      // Names other than from and to go to the BaseNonceResponse mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AutoexchangeResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getFrom() != null) {
      jsonGenerator.writeFieldName("from");
      jsonGenerator.writeString(object.getFrom());
    }
    if (object.getTo() != null) {
      jsonGenerator.writeFieldName("to");
      jsonGenerator.writeString(object.getTo());
    }
    // Writing the parent's fields with false avoids a second pair of braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
