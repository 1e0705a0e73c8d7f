/*
 * Converts BuyRequestResponse to and from JSON for LoganSquare. It reads and writes its url field
 * itself and delegates every other field to the mapper for BaseNonceResponse. parse loops over the
 * fields of one JSON object, and parseField picks url or hands the name on. serialize writes url,
 * then has the parent add its fields.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BuyRequestResponse$$JsonObjectMapper extends JsonMapper<BuyRequestResponse> {
  /**
   * Obtained once at class load and shared by parsing and serialization.
   */
  public static final JsonMapper<BaseNonceResponse> parentObjectMapper = LoganSquare.mapperFor(BaseNonceResponse.class);

  @Override
  public BuyRequestResponse parse(JsonParser jsonParser) throws IOException {
    BuyRequestResponse instance = new BuyRequestResponse();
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
  public void parseField(BuyRequestResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("url".equals(fieldName)) {
      instance.setUrl(jsonParser.getValueAsString(null));
    } else {
      // Names other than url fall through to the parent, which fills the fields of
      // BaseNonceResponse.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BuyRequestResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getUrl() != null) {
      jsonGenerator.writeStringField("url", object.getUrl());
    }
    // false keeps the parent's fields in the object opened here rather than in a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
