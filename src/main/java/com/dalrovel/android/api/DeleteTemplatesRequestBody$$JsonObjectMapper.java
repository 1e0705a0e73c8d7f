/*
 * Reads and writes DeleteTemplatesRequestBody as a JSON object with a "template" string, and
 * passes every other field to the BaseRequestBody mapper. parse loops over the object's fields and
 * calls parseField for each one. serialize writes template, then has the parent add its fields to
 * the same object.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.base.ParserMinimalBase;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class DeleteTemplatesRequestBody$$JsonObjectMapper extends JsonMapper<DeleteTemplatesRequestBody> {
  /**
   * Fetched once at class load; it decodes and encodes the fields inherited from BaseRequestBody.
   */
  public static final JsonMapper<BaseRequestBody> parentObjectMapper = LoganSquare.mapperFor(BaseRequestBody.class);

  @Override
  public DeleteTemplatesRequestBody parse(JsonParser jsonParser) throws IOException {
    DeleteTemplatesRequestBody instance = new DeleteTemplatesRequestBody();
    // An unadvanced parser has no current token yet, so it is stepped onto the first one.
    if (((ParserMinimalBase) jsonParser).getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a number or an array, is skipped and gives null.
    if (((ParserMinimalBase) jsonParser).getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Drops whatever nested value parseField left behind, so the loop's nextToken reaches the
      // next field name or the end of the object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DeleteTemplatesRequestBody instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("template".equals(fieldName)) {
      // Null, object and array values become a null template; numbers and booleans become their
      // text.
      instance.setTemplate(jsonParser.getValueAsString(null));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }

  }

  @Override
  public void serialize(DeleteTemplatesRequestBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null template is left out of the output instead of being written as JSON null.
    if (object.getTemplate() != null) {
      jsonGenerator.writeFieldName("template");
      jsonGenerator.writeString(object.getTemplate());
    }

    // false keeps the parent from writing its own braces, so inherited fields follow template
    // inside this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
