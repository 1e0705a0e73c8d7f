/*
 * Reads and writes DeleteAddressRequestBody as a JSON object with an "address" string, and hands
 * every other field to the BaseRequestBody mapper. parse walks the object's fields and calls
 * parseField for each one. serialize writes address, then lets the parent mapper append its fields
 * into the same object.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.base.ParserMinimalBase;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class DeleteAddressRequestBody$$JsonObjectMapper extends JsonMapper<DeleteAddressRequestBody> {
  /**
   * Looked up once when the class loads and shared by all calls; it handles fields inherited from
   * BaseRequestBody.
   */
  public static final JsonMapper<BaseRequestBody> parentObjectMapper = LoganSquare.mapperFor(BaseRequestBody.class);

  @Override
  public DeleteAddressRequestBody parse(JsonParser jsonParser) throws IOException {
    DeleteAddressRequestBody instance = new DeleteAddressRequestBody();
    // A parser that has not been advanced has no current token, so it is moved to the first token
    // before the type check.
    if (((ParserMinimalBase) jsonParser).getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a string or an array, is skipped over in full and
    // yields null instead of an empty instance.
    if (((ParserMinimalBase) jsonParser).getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField left unread, so the next nextToken lands
      // on a field name or on the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DeleteAddressRequestBody instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("address".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, an object or an array, and gives the
      // text of a number or boolean.
      instance.setAddress(jsonParser.getValueAsString(null));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }

  }

  @Override
  public void serialize(DeleteAddressRequestBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getAddress() != null) {
      jsonGenerator.writeFieldName("address");
      jsonGenerator.writeString(object.getAddress());
    }

    // Passing false stops the parent from opening or closing its own object, so its fields land
    // inside this one, after address.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
