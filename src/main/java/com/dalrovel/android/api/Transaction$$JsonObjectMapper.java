/*
 * Reads and writes Transaction as JSON for LoganSquare. parseField reads status through the
 * TransactionStatus converter and passes every other field name to the BaseTransaction mapper, so
 * both sets of fields fill one instance. serialize writes status when it is set, then lets the
 * parent mapper add its fields to the same object. The converter is looked up once and cached in a
 * static field.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Transaction$$JsonObjectMapper extends JsonMapper<Transaction> {
    public static final JsonMapper<BaseTransaction> parentObjectMapper = LoganSquare.mapperFor(BaseTransaction.class);
    public static TypeConverter<TransactionStatus> com_dalrovel_android_api_TransactionStatus_type_converter;

    public static final TypeConverter<TransactionStatus> getcom_dalrovel_android_api_TransactionStatus_type_converter() {
        // Looks the converter up on the first call only; later calls reuse it.
        if (com_dalrovel_android_api_TransactionStatus_type_converter == null) {
            com_dalrovel_android_api_TransactionStatus_type_converter = LoganSquare.typeConverterFor(TransactionStatus.class);
        }
        return com_dalrovel_android_api_TransactionStatus_type_converter;
    }

    @Override
    public Transaction parse(JsonParser jsonParser) throws IOException {
        Transaction instance = new Transaction();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value such as JSON null or an array is skipped and yields null instead of
        // an empty Transaction.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Moves past any nested value that parseField left unread, so the next token is a
            // field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Transaction instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("status".equals(fieldName)) {
            instance.setStatus(getcom_dalrovel_android_api_TransactionStatus_type_converter().parse(jsonParser));
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(Transaction object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getStatus() != null) {
            // Passing "status" as the field name makes the converter write the name before the
            // value, for example "status":"1" for COMPLETED.
            getcom_dalrovel_android_api_TransactionStatus_type_converter().serialize(object.getStatus(), "status", true, jsonGenerator);
        }
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
