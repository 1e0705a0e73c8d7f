/*
 * Reads and writes a LocalWallet as a JSON object with the keys alias, name, ticker and type,
 * using the streaming Jackson parser and generator. parse steps through the object's fields and
 * hands each value to parseField, which stores the three strings directly and passes type through
 * the WalletType converter. serialize writes only the fields that are not null, in a fixed order.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import java.io.IOException;

public final class LocalWallet$$JsonObjectMapper extends JsonMapper<LocalWallet> {
  public static TypeConverter<WalletType> com_dalrovel_android_api_WalletType_type_converter;

  /**
   * Asks LoganSquare for the WalletType converter on the first call, then returns the one cached
   * in the static field on later calls.
   */
  public static final TypeConverter<WalletType> getcom_dalrovel_android_api_WalletType_type_converter() {
    if (com_dalrovel_android_api_WalletType_type_converter == null) {
      com_dalrovel_android_api_WalletType_type_converter = LoganSquare.typeConverterFor(WalletType.class);
    }
    return com_dalrovel_android_api_WalletType_type_converter;
  }

  @Override
  public LocalWallet parse(JsonParser jsonParser) throws IOException {
    LocalWallet instance = new LocalWallet();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null or an array, is skipped whole and gives
    // null rather than an empty LocalWallet.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array that parseField left unread, such as an unknown key holding
      // nested data, so the next nextToken lands on a field name. For scalar values it does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LocalWallet instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than these four are ignored.
    if ("alias".equals(fieldName)) {
      instance.setAlias(jsonParser.getValueAsString(null));
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("ticker".equals(fieldName)) {
      instance.setTicker(jsonParser.getValueAsString(null));
    } else if ("type".equals(fieldName)) {
      instance.setType(getcom_dalrovel_android_api_WalletType_type_converter().parse(jsonParser));
    }
  }

  @Override
  public void serialize(LocalWallet object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets other code write these fields inside braces that it opens and closes
    // itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAlias() != null) {
      jsonGenerator.writeStringField("alias", object.getAlias());
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getTicker() != null) {
      jsonGenerator.writeStringField("ticker", object.getTicker());
    }
    if (object.getType() != null) {
      getcom_dalrovel_android_api_WalletType_type_converter().serialize(object.getType(), "type", true, jsonGenerator);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
