/*
 * Converts a flat JSON object with address, comment and label string fields to and from Address.
 * parse steps through the object and hands each field to parseField, which sets whichever of the
 * three names matches. Other names are ignored, because this type has no parent mapper. serialize
 * writes only the fields that are non-null.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class Address$$JsonObjectMapper extends JsonMapper<Address> {

  @Override
  public Address parse(JsonParser jsonParser) throws IOException {
    Address instance = new Address();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any non-object value is skipped and returned as null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Field names that parseField ignores may carry an object or array; this skips it, so the
      // loop stays aligned on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Address instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("address".equals(fieldName)) {
      instance.setAddress(jsonParser.getValueAsString(null));
    } else if ("comment".equals(fieldName)) {
      instance.setComment(jsonParser.getValueAsString(null));
    } else if ("label".equals(fieldName)) {
      instance.setLabel(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Address object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAddress() != null) {
      jsonGenerator.writeFieldName("address");
      jsonGenerator.writeString(object.getAddress());
    }
    if (object.getComment() != null) {
      jsonGenerator.writeFieldName("comment");
      jsonGenerator.writeString(object.getComment());
    }
    if (object.getLabel() != null) {
      jsonGenerator.writeFieldName("label");
      jsonGenerator.writeString(object.getLabel());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
