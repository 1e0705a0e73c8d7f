/*
 * Converts GetTemplatesResponse to and from JSON using Jackson's streaming parser and generator
 * through LoganSquare. parse reads key by key and hands each to parseField. parseField builds the
 * templates list with the Template mapper and passes every other key to the BaseNonceResponse
 * mapper. serialize writes the templates array, then lets the parent mapper add the inherited
 * fields inside the same object.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GetTemplatesResponse$$JsonObjectMapper extends JsonMapper<GetTemplatesResponse> {
  /**
   * Superclass mapper: it handles keys this class does not own and writes the inherited fields.
   */
  public static final JsonMapper<BaseNonceResponse> parentObjectMapper = LoganSquare.mapperFor(BaseNonceResponse.class);
  public static final JsonMapper<Template> COM_DALROVEL_ANDROID_API_TEMPLATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Template.class);

  @Override
  public GetTemplatesResponse parse(JsonParser jsonParser) throws IOException {
    GetTemplatesResponse instance = new GetTemplatesResponse();
    // Advances a parser that has not been started so it sits on the first token; a parser that is
    // already positioned is left alone.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Non-object input, including JSON null, is skipped in full and gives null.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any nested structure that parseField left unread, so the next iteration reads a
      // key; for scalars and consumed arrays it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetTemplatesResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("templates".equals(fieldName)) {
      // Any non-array value for templates, such as null or a string, sets the list to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Template> collection1 = new ArrayList<Template>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Called with the parser on the element's first token. A non-object element comes back
          // as null and is still added, so [{...}, 5] yields two entries, the second null.
          Template item1 = COM_DALROVEL_ANDROID_API_TEMPLATE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setTemplates(collection1);
      } else {
        instance.setTemplates((List<Template>) null);
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GetTemplatesResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Template> localField = object.getTemplates();
    if (localField != null) {
      jsonGenerator.writeFieldName("templates");
      jsonGenerator.writeStartArray();
      Iterator<Template> lis = localField.iterator();
      while (lis.hasNext()) {
        Template item = lis.next();
        // Null elements are not written, so a list [a, null, b] becomes a two-element array.
        if (item != null) {
          COM_DALROVEL_ANDROID_API_TEMPLATE__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // Appends the parent's fields inside the braces opened above; false prevents a second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
