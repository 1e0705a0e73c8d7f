/*
 * Reads and writes ExchangePreviewRequestBody as a JSON object with string fields "base" and
 * "target", and sends every other field to the BaseRequestBody mapper. parse walks the object and
 * hands each field to parseField. serialize writes base, then target, then the parent's fields,
 * all inside one object, and leaves out any string field that is null.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.base.ParserMinimalBase;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class ExchangePreviewRequestBody$$JsonObjectMapper extends JsonMapper<ExchangePreviewRequestBody> {
  /**
   * Looked up once at class load and reused for every inherited field.
   */
  public static final JsonMapper<BaseRequestBody> parentObjectMapper = LoganSquare.mapperFor(BaseRequestBody.class);

  @Override
  public ExchangePreviewRequestBody parse(JsonParser jsonParser) throws IOException {
    ExchangePreviewRequestBody instance = new ExchangePreviewRequestBody();
    // Steps an unadvanced parser onto its first token so the object check has something to test.
    if (((ParserMinimalBase) jsonParser).getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped in full and produces null rather than an instance.
    if (((ParserMinimalBase) jsonParser).getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array value that parseField did not consume, so the loop stays
      // aligned on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ExchangePreviewRequestBody instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("base".equals(fieldName)) {
      // getValueAsString(null) turns a JSON null, an object or an array into null, and a number
      // like 5 into "5".
      instance.setBase(jsonParser.getValueAsString(null));
    } else if ("target".equals(fieldName)) {
      instance.setTarget(jsonParser.getValueAsString(null));
    } else {
      // Any name other than base or target is passed on unchanged, including names the parent may
      // not recognise.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }

  }

  @Override
  public void serialize(ExchangePreviewRequestBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // base and target are each written only when non-null, so an unset field is absent from the
    // JSON rather than null.
    if (object.getBase() != null) {
      jsonGenerator.writeFieldName("base");
      jsonGenerator.writeString(object.getBase());
    }

    if (object.getTarget() != null) {
      jsonGenerator.writeFieldName("target");
      jsonGenerator.writeString(object.getTarget());
    }

    // false stops the parent from writing braces, so inherited fields follow base and target
    // inside this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
