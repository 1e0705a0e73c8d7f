/*
 * Converts a JSON object with an api_key field, plus the fields of BaseNonceResponse, to and from
 * APIKeyNonceResponse. parse loops over the object's fields and calls parseField for each one.
 * parseField keeps api_key for itself and forwards all other names to the parent mapper. serialize
 * writes api_key when it is non-null and then lets the parent mapper append its fields to the same
 * object.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class APIKeyNonceResponse$$JsonObjectMapper extends JsonMapper<APIKeyNonceResponse> {
  /**
   * The parent mapper is fetched once, when the class initialises, and is shared by parsing and
   * writing.
   */
  public static final JsonMapper<BaseNonceResponse> parentObjectMapper = LoganSquare.mapperFor(BaseNonceResponse.class);

  @Override
  public APIKeyNonceResponse parse(JsonParser jsonParser) throws IOException {
    APIKeyNonceResponse instance = new APIKeyNonceResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object value, such as JSON null, is skipped in full and yields null instead of an
      // instance.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array left unread, so the next nextToken lands on a field name
      // or on the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(APIKeyNonceResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("api_key".equals(fieldName)) {
      // Jackson gives null here for a JSON null, object or array; numbers and booleans come back
      // as their text.
      instance.setApiKey(jsonParser.getValueAsString(null));
    } else {
      // Unknown names go to the BaseNonceResponse mapper, which handles or ignores them.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(APIKeyNonceResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getApiKey() != null) {
      jsonGenerator.writeFieldName("api_key");
      jsonGenerator.writeString(object.getApiKey());
    }
    // Writes the parent's fields without their own braces, so the output is one flat JSON object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
