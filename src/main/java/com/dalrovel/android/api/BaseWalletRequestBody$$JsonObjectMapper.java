/*
 * Converts BaseWalletRequestBody to and from JSON for LoganSquare. It handles its own wallet field
 * and hands every other field to the mapper registered for BaseRequestBody. parse loops over the
 * fields of one object, and parseField either claims wallet or delegates. serialize writes wallet,
 * then asks the parent mapper to add the inherited fields into the same object.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseWalletRequestBody$$JsonObjectMapper extends JsonMapper<BaseWalletRequestBody> {
  /**
   * Fetched once when the class loads; it serves both inherited-field parsing and serialization.
   */
  public static final JsonMapper<BaseRequestBody> parentObjectMapper = LoganSquare.mapperFor(BaseRequestBody.class);

  @Override
  public BaseWalletRequestBody parse(JsonParser jsonParser) throws IOException {
    BaseWalletRequestBody instance = new BaseWalletRequestBody();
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
  public void parseField(BaseWalletRequestBody instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("wallet".equals(fieldName)) {
      instance.setWallet(jsonParser.getValueAsString(null));
    } else {
      // Every name other than wallet is passed on, so fields declared on BaseRequestBody are still
      // filled.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BaseWalletRequestBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getWallet() != null) {
      jsonGenerator.writeStringField("wallet", object.getWallet());
    }
    // false stops the parent from opening a second object, so its fields go into the one this
    // method opened, after wallet.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
