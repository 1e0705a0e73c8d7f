/*
 * Converts GetTransactionRequestBody to and from JSON with Jackson's streaming API. parse walks
 * the keys: parseField reads id as a string and pdf as a nullable int, and passes other keys to
 * the BaseRequestBody mapper. serialize writes id and pdf only when they are non-null, then the
 * parent mapper appends its fields inside the same object.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class GetTransactionRequestBody$$JsonObjectMapper extends JsonMapper<GetTransactionRequestBody> {
  public static final JsonMapper<BaseRequestBody> parentObjectMapper = LoganSquare.mapperFor(BaseRequestBody.class);

  @Override
  public GetTransactionRequestBody parse(JsonParser jsonParser) throws IOException {
    GetTransactionRequestBody instance = new GetTransactionRequestBody();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object value, JSON null included, is skipped and gives null.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array left unread by parseField, so the loop continues at the
      // next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetTransactionRequestBody instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // getValueAsString(null) returns the text of a string, a text form of a number or boolean,
      // and null for JSON null, objects and arrays.
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("pdf".equals(fieldName)) {
      // JSON null becomes a null Integer, so it stays distinct from 0. Any other token is coerced
      // by getValueAsInt: "3" gives 3, and a value it cannot convert gives 0.
      instance.setPdf(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GetTransactionRequestBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null id and pdf are left out of the output rather than written as JSON null.
    if (object.getId() != null) {
      String localField1 = object.getId();
      jsonGenerator.writeFieldName("id");
      jsonGenerator.writeString(localField1);
    }
    if (object.getPdf() != null) {
      // Unboxing is done only after the null check above.
      int localField2 = object.getPdf();
      jsonGenerator.writeFieldName("pdf");
      jsonGenerator.writeNumber(localField2);
    }
    // Parent fields go into the same object; false suppresses its own braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
