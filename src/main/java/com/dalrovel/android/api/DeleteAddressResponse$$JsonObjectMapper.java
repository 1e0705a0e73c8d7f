/*
 * Reads and writes DeleteAddressResponse as a JSON object that holds a numeric "account", and
 * leaves other fields to the BaseNonceResponse mapper. parse steps through each field and hands it
 * to parseField. serialize writes account and then the parent's fields into the same object.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.base.ParserMinimalBase;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class DeleteAddressResponse$$JsonObjectMapper extends JsonMapper<DeleteAddressResponse> {
  /**
   * Resolved once at class load and shared by every parse and serialize call.
   */
  public static final JsonMapper<BaseNonceResponse> parentObjectMapper = LoganSquare.mapperFor(BaseNonceResponse.class);

  @Override
  public DeleteAddressResponse parse(JsonParser jsonParser) throws IOException {
    DeleteAddressResponse instance = new DeleteAddressResponse();
    // Moves an unstarted parser onto its first token so the object check below has something to
    // test.
    if (((ParserMinimalBase) jsonParser).getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped entirely and returns null.
    if (((ParserMinimalBase) jsonParser).getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any nested value that parseField did not read, which keeps the loop on field
      // boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DeleteAddressResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("account".equals(fieldName)) {
      // getValueAsLong returns 0 when the value can't be converted, such as a JSON null, and
      // parses a numeric string like "42" to 42.
      instance.setAccount(jsonParser.getValueAsLong());
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }

  }

  @Override
  public void serialize(DeleteAddressResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // account is a primitive, so it has no null check and is always written, as 0 when it was
    // never set.
    jsonGenerator.writeFieldName("account");
    jsonGenerator.writeNumber(object.getAccount());

    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
