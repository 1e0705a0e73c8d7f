/*
 * Converts GetHistoryResponse to and from JSON: a page of transactions, the page marker and a
 * total count, plus the inherited nonce-response fields. parse loops over the object's fields and
 * routes each through parseField. parseField fills history, marker and total and sends any other
 * name to the BaseNonceResponse mapper. serialize writes marker when non-null, total always and
 * history when non-null, and then the parent's fields inside the same object.
 */
package com.dalrovel.android.api;

import app.util.ViewHelper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GetHistoryResponse$$JsonObjectMapper extends JsonMapper<GetHistoryResponse> {
    public static final JsonMapper<Transaction> COM_DALROVEL_ANDROID_API_TRANSACTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Transaction.class);
    public static final JsonMapper<BaseNonceResponse> parentObjectMapper = LoganSquare.mapperFor(BaseNonceResponse.class);

    @Override
    public GetHistoryResponse parse(JsonParser jsonParser) throws IOException {
        GetHistoryResponse instance = new GetHistoryResponse();
        // f holds the parser's current token
        if (jsonParser.getCurrentToken() == null) {
            // Moves a parser that has not started onto its first token.
            jsonParser.nextToken();
        }
        // Input that is not an object is skipped and returns null, not an empty response.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Steps past nested values left unread so the next iteration reads a field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(GetHistoryResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("history".equals(fieldName)) {
            // Only a JSON array builds the list, with each element read by the transaction mapper
            // until the closing bracket. Any other value leaves history null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Transaction> arrayList = new ArrayList<Transaction>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(COM_DALROVEL_ANDROID_API_TRANSACTION__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setHistory(arrayList);
            } else {
                instance.setHistory((List<Transaction>) null);
            }
        } else if ("marker".equals(fieldName)) {
            instance.setMarker(jsonParser.getValueAsString(null));
        } else if ("total".equals(fieldName)) {
            // getValueAsInt yields 0 for a null or non-numeric value.
            instance.setTotal(jsonParser.getValueAsInt());
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(GetHistoryResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getMarker() != null) {
            String marker = object.getMarker();
            jsonGenerator.writeStringField("marker", marker);
        }

        // total is a primitive, so it is written even when it was never set, as 0.
        int ltotal = object.getTotal();
        jsonGenerator.writeFieldName("total");
        jsonGenerator.writeNumber(ltotal);

        List<Transaction> lhistory = object.getHistory();
        if (lhistory != null) {
            Iterator<Transaction> iter = ViewHelper.startArrayField(jsonGenerator, "history", lhistory);
            while (iter.hasNext()) {
                Transaction lhistoryItem = iter.next();
                // Null entries are skipped, so the written array can be shorter than the list.
                if (lhistoryItem != null) {
                    COM_DALROVEL_ANDROID_API_TRANSACTION__JSONOBJECTMAPPER.serialize(lhistoryItem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }

        parentObjectMapper.serialize(object, jsonGenerator, false);

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
