/*
 * Converts GetTransactionResponse to and from JSON with Jackson's streaming API. parse walks the
 * keys: parseField reads pdf as a string, decodes transaction with the ExtendedTransaction mapper,
 * and passes any other key to the BaseNonceResponse mapper. serialize writes pdf and transaction
 * only when they are non-null, then the parent mapper appends its fields inside the same object.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class GetTransactionResponse$$JsonObjectMapper extends JsonMapper<GetTransactionResponse> {
  public static final JsonMapper<BaseNonceResponse> parentObjectMapper = LoganSquare.mapperFor(BaseNonceResponse.class);
  public static final JsonMapper<ExtendedTransaction> COM_DALROVEL_ANDROID_API_EXTENDEDTRANSACTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(ExtendedTransaction.class);

  @Override
  public GetTransactionResponse parse(JsonParser jsonParser) throws IOException {
    GetTransactionResponse instance = new GetTransactionResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, JSON null included, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested structure that parseField left unread; after transaction the parser
      // already sits on its END_OBJECT, so nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetTransactionResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pdf".equals(fieldName)) {
      // Strings come through as is; JSON null, objects and arrays give null, and numbers or
      // booleans give their text form.
      instance.setPdf(jsonParser.getValueAsString(null));
    } else if ("transaction".equals(fieldName)) {
      // The nested mapper consumes the whole transaction object and returns null when the value is
      // not an object, for example JSON null.
      instance.setTransaction(COM_DALROVEL_ANDROID_API_EXTENDEDTRANSACTION__JSONOBJECTMAPPER.parse(jsonParser));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GetTransactionResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getPdf() != null) {
      String localField1 = object.getPdf();
      jsonGenerator.writeFieldName("pdf");
      jsonGenerator.writeString(localField1);
    }
    // Writes the key here and tells the nested mapper to open and close its own object, producing
    // "transaction":{...}.
    if (object.getTransaction() != null) {
      jsonGenerator.writeFieldName("transaction");
      COM_DALROVEL_ANDROID_API_EXTENDEDTRANSACTION__JSONOBJECTMAPPER.serialize(object.getTransaction(), jsonGenerator, true);
    }
    // Parent fields are added inside the current object; false stops it from writing braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
