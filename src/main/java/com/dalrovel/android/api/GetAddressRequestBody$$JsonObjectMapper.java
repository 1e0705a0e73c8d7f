/*
 * Maps GetAddressRequestBody to and from JSON for LoganSquare. The only field it knows is
 * "wallet"; all other names go to the BaseRequestBody mapper, which on output also writes its
 * fields into the same object after wallet.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GetAddressRequestBody$$JsonObjectMapper extends JsonMapper<GetAddressRequestBody> {
  public static final JsonMapper<BaseRequestBody> parentObjectMapper = LoganSquare.mapperFor(BaseRequestBody.class);

  @Override
  public GetAddressRequestBody parse(JsonParser jsonParser) throws IOException {
    GetAddressRequestBody instance = new GetAddressRequestBody();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input gives null instead of an instance.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop aligned on field names when a value was an unread object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetAddressRequestBody instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("wallet".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null and the text of any other scalar value.
      instance.setWallet(jsonParser.getValueAsString(null));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GetAddressRequestBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null wallet is omitted rather than written as null.
    if (object.getWallet() != null) {
      jsonGenerator.writeStringField("wallet", object.getWallet());
    }
    // false: the parent adds fields only, no extra braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
