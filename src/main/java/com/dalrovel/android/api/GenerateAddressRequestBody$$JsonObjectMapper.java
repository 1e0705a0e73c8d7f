/*
 * Maps GenerateAddressRequestBody to and from JSON for LoganSquare. Its own "address" and "label"
 * strings are handled here; every other field name is passed to the BaseWalletRequestBody mapper,
 * and on output the parent writes its fields into the same object after these two.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GenerateAddressRequestBody$$JsonObjectMapper extends JsonMapper<GenerateAddressRequestBody> {
  public static final JsonMapper<BaseWalletRequestBody> parentObjectMapper = LoganSquare.mapperFor(BaseWalletRequestBody.class);

  @Override
  public GenerateAddressRequestBody parse(JsonParser jsonParser) throws IOException {
    GenerateAddressRequestBody instance = new GenerateAddressRequestBody();
    // Advance once when the parser has not been started; otherwise it is already on the object's
    // opening token.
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
  public void parseField(GenerateAddressRequestBody instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("address".equals(fieldName)) {
      // getValueAsString(null) turns number or boolean values into their text and gives null for
      // JSON null, objects and arrays.
      instance.setAddress(jsonParser.getValueAsString(null));
    } else if ("label".equals(fieldName)) {
      instance.setLabel(jsonParser.getValueAsString(null));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GenerateAddressRequestBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out rather than written as JSON null.
    if (object.getAddress() != null) {
      jsonGenerator.writeStringField("address", object.getAddress());
    }
    if (object.getLabel() != null) {
      jsonGenerator.writeStringField("label", object.getLabel());
    }
    // false keeps the parent from writing its own braces, so its fields join this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
