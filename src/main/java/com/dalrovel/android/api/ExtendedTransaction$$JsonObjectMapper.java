/*
 * Reads and writes ExtendedTransaction as JSON on top of the BaseTransaction mapper. parse loops
 * over one JSON object and routes each field to parseField. parseField sets category and status
 * through LoganSquare type converters for WalletType and TransactionStatus, reads comment and txid
 * as strings, and hands any other name to the parent mapper. serialize writes whichever of the
 * four fields are non-null, then has the parent mapper append its own fields to the same object.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ExtendedTransaction$$JsonObjectMapper extends JsonMapper<ExtendedTransaction> {
  /**
   * Each converter field starts null and is filled by its getter on first use, then reused for
   * every later call.
   */
  public static TypeConverter<TransactionStatus> com_dalrovel_android_api_TransactionStatus_type_converter;
  public static final TypeConverter<TransactionStatus> getcom_dalrovel_android_api_TransactionStatus_type_converter() {
    if (com_dalrovel_android_api_TransactionStatus_type_converter == null) {
      com_dalrovel_android_api_TransactionStatus_type_converter = LoganSquare.typeConverterFor(TransactionStatus.class);
    }
    return com_dalrovel_android_api_TransactionStatus_type_converter;
  }

  public static TypeConverter<WalletType> com_dalrovel_android_api_WalletType_type_converter;
  public static final TypeConverter<WalletType> getcom_dalrovel_android_api_WalletType_type_converter() {
    if (com_dalrovel_android_api_WalletType_type_converter == null) {
      com_dalrovel_android_api_WalletType_type_converter = LoganSquare.typeConverterFor(WalletType.class);
    }
    return com_dalrovel_android_api_WalletType_type_converter;
  }

  public static final JsonMapper<BaseTransaction> parentObjectMapper = LoganSquare.mapperFor(BaseTransaction.class);

  @Override
  public ExtendedTransaction parse(JsonParser jsonParser) throws IOException {
    ExtendedTransaction instance = new ExtendedTransaction();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object at the current token gives null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any object or array value that parseField did not consume, so the next
      // nextToken reads a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ExtendedTransaction instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("category".equals(fieldName)) {
      instance.setCategory(getcom_dalrovel_android_api_WalletType_type_converter().parse(jsonParser));
    } else if ("comment".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null, object or array, so the field ends up
      // null instead of failing; numbers and booleans are kept as their text.
      instance.setComment(jsonParser.getValueAsString(null));
    } else if ("status".equals(fieldName)) {
      instance.setStatus(getcom_dalrovel_android_api_TransactionStatus_type_converter().parse(jsonParser));
    } else if ("txid".equals(fieldName)) {
      instance.setTxid(jsonParser.getValueAsString(null));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ExtendedTransaction object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCategory() != null) {
      getcom_dalrovel_android_api_WalletType_type_converter().serialize(object.getCategory(), "category", true, jsonGenerator);
    }
    if (object.getComment() != null) {
      // Plain strings are written as a field name followed by the value; a null comment or txid is
      // left out entirely.
      jsonGenerator.writeFieldName("comment");
      jsonGenerator.writeString(object.getComment());
    }
    if (object.getStatus() != null) {
      getcom_dalrovel_android_api_TransactionStatus_type_converter().serialize(object.getStatus(), "status", true, jsonGenerator);
    }
    if (object.getTxid() != null) {
      jsonGenerator.writeFieldName("txid");
      jsonGenerator.writeString(object.getTxid());
    }

    // Parent fields follow this class's fields; false stops the parent from writing its own
    // braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
