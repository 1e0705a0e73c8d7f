/*
 * Reads and writes a ManageWalletsRequestBody as a single JSON object. The action key is handled
 * here through the WalletAction converter. Every other key, on both parse and serialize, goes to
 * the BaseWalletRequestBody mapper, so the parent's fields share the same object.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import java.io.IOException;

public final class ManageWalletsRequestBody$$JsonObjectMapper extends JsonMapper<ManageWalletsRequestBody> {
  public static final JsonMapper<BaseWalletRequestBody> parentObjectMapper = LoganSquare.mapperFor(BaseWalletRequestBody.class);
  public static TypeConverter<WalletAction> com_dalrovel_android_api_WalletAction_type_converter;

  /**
   * Fetches the WalletAction converter from LoganSquare on the first call and reuses the cached
   * one after that.
   */
  public static final TypeConverter<WalletAction> getcom_dalrovel_android_api_WalletAction_type_converter() {
    if (com_dalrovel_android_api_WalletAction_type_converter == null) {
      com_dalrovel_android_api_WalletAction_type_converter = LoganSquare.typeConverterFor(WalletAction.class);
    }
    return com_dalrovel_android_api_WalletAction_type_converter;
  }

  @Override
  public ManageWalletsRequestBody parse(JsonParser jsonParser) throws IOException {
    ManageWalletsRequestBody instance = new ManageWalletsRequestBody();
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
      // Brings the parser back to a field name even if a parent field's nested value was left
      // unread.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ManageWalletsRequestBody instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("action".equals(fieldName)) {
      instance.setAction(getcom_dalrovel_android_api_WalletAction_type_converter().parse(jsonParser));
    } else {
      // Unrecognised keys go to the parent mapper, which fills the inherited fields of this same
      // instance.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ManageWalletsRequestBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAction() != null) {
      getcom_dalrovel_android_api_WalletAction_type_converter().serialize(object.getAction(), "action", true, jsonGenerator);
    }
    // false stops the parent from opening a second object, so its keys follow action inside these
    // braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
