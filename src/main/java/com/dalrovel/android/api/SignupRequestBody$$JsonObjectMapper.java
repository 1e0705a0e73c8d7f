/*
 * Converts SignupRequestBody to and from JSON. Its own key is "pass", stored as the password. On
 * read, every other key is passed to the BaseAuthRequestBody mapper, and on write that mapper
 * appends its fields. parse returns null when the input is not a JSON object.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SignupRequestBody$$JsonObjectMapper extends JsonMapper<SignupRequestBody> {
  public static final JsonMapper<BaseAuthRequestBody> parentObjectMapper = LoganSquare.mapperFor(BaseAuthRequestBody.class);

  @Override
  public SignupRequestBody parse(JsonParser jsonParser) throws IOException {
    SignupRequestBody instance = new SignupRequestBody();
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
      // Moves past a nested object or array left unread, so the next loop turn starts on a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SignupRequestBody instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pass".equals(fieldName)) {
      instance.setPassword(jsonParser.getValueAsString(null));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SignupRequestBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null password is left out of the JSON entirely.
    if (object.getPassword() != null) {
      String password = object.getPassword();
      jsonGenerator.writeFieldName("pass");
      jsonGenerator.writeString(password);
    }

    // False stops the parent from opening a second object, so its fields share this one after
    // "pass".
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
