/*
 * Reads and writes a ManageWalletsResponse as a single JSON object. The hide and wallet keys are
 * handled here, and every other key goes to the BaseNonceResponse mapper, which also adds its own
 * fields when serializing.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class ManageWalletsResponse$$JsonObjectMapper extends JsonMapper<ManageWalletsResponse> {
  public static final JsonMapper<BaseNonceResponse> parentObjectMapper = LoganSquare.mapperFor(BaseNonceResponse.class);

  @Override
  public ManageWalletsResponse parse(JsonParser jsonParser) throws IOException {
    ManageWalletsResponse instance = new ManageWalletsResponse();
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
  public void parseField(ManageWalletsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("hide".equals(fieldName)) {
      // A JSON null becomes false, and a missing key leaves hide at its default false.
      instance.setHide(jsonParser.getValueAsBoolean());
    } else if ("wallet".equals(fieldName)) {
      instance.setWallet(jsonParser.getValueAsString(null));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ManageWalletsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // hide is a primitive, so it is always written. A fresh response serialises with "hide": false
    // even though nothing set it.
    jsonGenerator.writeBooleanField("hide", object.getHide());
    if (object.getWallet() != null) {
      jsonGenerator.writeStringField("wallet", object.getWallet());
    }
    // false keeps the parent's fields inside this same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
