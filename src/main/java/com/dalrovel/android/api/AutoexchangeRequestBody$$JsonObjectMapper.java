/*
 * Converts a JSON object with action, from and to fields, plus the fields of BaseRequestBody, to
 * and from AutoexchangeRequestBody. parse loops over the fields and calls parseField for each one.
 * parseField reads action through an ExchangeAction converter, reads from and to as strings, and
 * forwards any other name to the parent mapper. serialize writes the non-null own fields in that
 * order and then has the parent mapper add its fields to the same object.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import java.io.IOException;

public final class AutoexchangeRequestBody$$JsonObjectMapper extends JsonMapper<AutoexchangeRequestBody> {
  /**
   * Filled on the first call to the getter below and reused after that.
   */
  public static TypeConverter<ExchangeAction> com_dalrovel_android_api_ExchangeAction_type_converter;
  /**
   * Resolved when the class initialises; it handles every field this mapper does not know.
   */
  public static final JsonMapper<BaseRequestBody> parentObjectMapper = LoganSquare.mapperFor(BaseRequestBody.class);

  public static final TypeConverter<ExchangeAction> getcom_dalrovel_android_api_ExchangeAction_type_converter() {
    if (com_dalrovel_android_api_ExchangeAction_type_converter == null) {
      com_dalrovel_android_api_ExchangeAction_type_converter = LoganSquare.typeConverterFor(ExchangeAction.class);
    }
    return com_dalrovel_android_api_ExchangeAction_type_converter;
  }

  @Override
  public AutoexchangeRequestBody parse(JsonParser jsonParser) throws IOException {
    AutoexchangeRequestBody instance = new AutoexchangeRequestBody();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, including JSON null, is skipped and produces null rather than a body.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Any nested object or array still unread after parseField is skipped, so the next field
      // name is read correctly.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AutoexchangeRequestBody instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("action".equals(fieldName)) {
      // The converter maps the current value token to an ExchangeAction.
      instance.setAction(getcom_dalrovel_android_api_ExchangeAction_type_converter().parse(jsonParser));
    } else if ("from".equals(fieldName)) {
      instance.setFrom(jsonParser.getValueAsString(null));
    } else if ("to".equals(fieldName)) {
      instance.setTo(jsonParser.getValueAsString(null));
    } else {
      // For example, a field defined only on BaseRequestBody reaches the instance through this
      // call.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AutoexchangeRequestBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAction() != null) {
      // True makes the converter emit the "action" name before the value.
      getcom_dalrovel_android_api_ExchangeAction_type_converter().serialize(object.getAction(), "action", true, jsonGenerator);
    }
    if (object.getFrom() != null) {
      jsonGenerator.writeFieldName("from");
      jsonGenerator.writeString(object.getFrom());
    }
    if (object.getTo() != null) {
      jsonGenerator.writeFieldName("to");
      jsonGenerator.writeString(object.getTo());
    }
    // The parent's fields are written without new braces, after action, from and to.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
