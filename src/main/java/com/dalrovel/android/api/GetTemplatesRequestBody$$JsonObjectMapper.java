/*
 * Converts GetTemplatesRequestBody to and from JSON with Jackson's streaming API. parse iterates
 * over the object's keys: category is decoded through the ConfigurationType converter that
 * LoganSquare supplies, and every other key goes to the BaseRequestBody mapper. serialize writes
 * category only when it is set, then the parent mapper appends its fields inside the same object.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import java.io.IOException;

public final class GetTemplatesRequestBody$$JsonObjectMapper extends JsonMapper<GetTemplatesRequestBody> {
  public static final JsonMapper<BaseRequestBody> parentObjectMapper = LoganSquare.mapperFor(BaseRequestBody.class);
  public static TypeConverter<ConfigurationType> com_dalrovel_android_api_ConfigurationType_type_converter;

  /**
   * Fetches the ConfigurationType converter from LoganSquare the first time it is needed and
   * caches it in the static field for later calls.
   */
  public static final TypeConverter<ConfigurationType> getcom_dalrovel_android_api_ConfigurationType_type_converter() {
    if (com_dalrovel_android_api_ConfigurationType_type_converter == null) {
      com_dalrovel_android_api_ConfigurationType_type_converter = LoganSquare.typeConverterFor(ConfigurationType.class);
    }
    return com_dalrovel_android_api_ConfigurationType_type_converter;
  }

  @Override
  public GetTemplatesRequestBody parse(JsonParser jsonParser) throws IOException {
    GetTemplatesRequestBody instance = new GetTemplatesRequestBody();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, including JSON null, is skipped and the result is null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array left unread by parseField; after a scalar this does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetTemplatesRequestBody instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("category".equals(fieldName)) {
      // The converter decodes the value at the current token; what it maps each input to is
      // defined by the converter registered for ConfigurationType.
      instance.setCategory(getcom_dalrovel_android_api_ConfigurationType_type_converter().parse(jsonParser));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GetTemplatesRequestBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null category is left out entirely rather than written as JSON null; true makes the
    // converter emit the category key itself.
    if (object.getCategory() != null) {
      getcom_dalrovel_android_api_ConfigurationType_type_converter().serialize(object.getCategory(), "category", true, jsonGenerator);
    }
    // The parent's fields join the same object; false stops it from writing another pair of
    // braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
