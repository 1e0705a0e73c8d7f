/*
 * Maps GetAccountsResponse to and from JSON for LoganSquare. parse reads the "crypto" and "fiat"
 * arrays of strings into fresh ArrayLists and hands every other field to the BaseNonceResponse
 * mapper. serialize writes both arrays, then the parent's fields, inside one object; the two lists
 * are handled the same way.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GetAccountsResponse$$JsonObjectMapper extends JsonMapper<GetAccountsResponse> {
  public static final JsonMapper<BaseNonceResponse> parentObjectMapper = LoganSquare.mapperFor(BaseNonceResponse.class);

  @Override
  public GetAccountsResponse parse(JsonParser jsonParser) throws IOException {
    GetAccountsResponse instance = new GetAccountsResponse();
    // Start the parser if no token has been read yet.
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
      // Skipping here drops nested content of any field no mapper consumed, so the next token is a
      // field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetAccountsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("crypto".equals(fieldName)) {
      // Only an array is read; JSON null or any other value sets crypto to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection124 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element becomes a null entry and a number keeps its text, so the array
          // "a", 5, null gives the list "a", "5", null.
          String lslist1temp = jsonParser.getValueAsString(null);
          collection124.add(lslist1temp);
        }
        instance.setCrypto(collection124);
      } else {
        instance.setCrypto((List<String>) null);
      }
    } else if ("fiat".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection133 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String lslist2temp = jsonParser.getValueAsString(null);
          collection133.add(lslist2temp);
        }
        instance.setFiat(collection133);
      } else {
        instance.setFiat((List<String>) null);
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GetAccountsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<String> lslist = object.getCrypto();
    if (lslist != null) {
      jsonGenerator.writeFieldName("crypto");
      jsonGenerator.writeStartArray();
      for (String lsobject : lslist) {
        // Null entries are skipped on output, so the parsed list "a", "5", null is written back as
        // "a", "5".
        if (lsobject != null) {
          jsonGenerator.writeString(lsobject);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<String> lslist1 = object.getFiat();
    // The fiat list follows the same rules as crypto: omitted when null, null entries dropped.
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("fiat");
      jsonGenerator.writeStartArray();
      for (String lsobject : lslist1) {
        if (lsobject != null) {
          jsonGenerator.writeString(lsobject);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Parent fields are written after both arrays, without their own braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
