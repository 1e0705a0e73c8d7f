package com.dalrovel.android.api;

import app.util.ViewHelper;
import b.d.a.a.JsonGenerator;
import b.d.a.a.JsonParser;
import b.d.a.a.JsonToken;
import b.d.a.a.l.c_2;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keys not matched here go to the BaseNonceResponse mapper and fill the same instance.
 */
public final class GetHistoryResponse$$JsonObjectMapper extends JsonMapper<GetHistoryResponse> {
    public static final JsonMapper<Transaction> COM_DALROVEL_ANDROID_API_TRANSACTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Transaction.class);
    public static final JsonMapper<BaseNonceResponse> parentObjectMapper = LoganSquare.mapperFor(BaseNonceResponse.class);

    @Override
    public GetHistoryResponse parse(JsonParser jsonParser) throws IOException {
        GetHistoryResponse instance = new GetHistoryResponse();
        // f holds the parser's current token
        if (((c_2) jsonParser).f == null) {
            jsonParser.v();
        }
        // Input that is not a JSON object returns null rather than an empty response.
        if (((c_2) jsonParser).f != JsonToken.START_OBJECT) {
            jsonParser.w();
            return null;
        }
        while (jsonParser.v() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.l();
            jsonParser.v();
            parseField(instance, fieldName, jsonParser);
            jsonParser.w();
        }
        return instance;
    }

    @Override
    public void parseField(GetHistoryResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("history".equals(fieldName)) {
            // Only an array fills history. Any other value, JSON null included, sets it to null,
            // which validate() rejects.
            if (((c_2) jsonParser).f == JsonToken.START_ARRAY) {
                ArrayList<Transaction> arrayList = new ArrayList<Transaction>();
                while (jsonParser.v() != JsonToken.END_ARRAY) {
                    arrayList.add(COM_DALROVEL_ANDROID_API_TRANSACTION__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setHistory(arrayList);
            } else {
                instance.setHistory((List<Transaction>) null);
            }
        } else if ("marker".equals(fieldName)) {
            instance.setMarker(jsonParser.c(null));
        } else if ("total".equals(fieldName)) {
            instance.setTotal(jsonParser.s());
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(GetHistoryResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.p();
        }
        if (object.getMarker() != null) {
            String marker = object.getMarker();
            JsonGenerator generator = (b.d.a.a.n.c_2) jsonGenerator;
            generator.a("marker");
            generator.c(marker);
        }

        // total is always written, and it is 0 when it was absent on input.
        int ltotal = object.getTotal();
        jsonGenerator.a("total");
        jsonGenerator.b(ltotal);

        List<Transaction> lhistory = object.getHistory();
        if (lhistory != null) {
            Iterator<Transaction> iter = ViewHelper.startArrayField(jsonGenerator, "history", lhistory);
            while (iter.hasNext()) {
                Transaction lhistoryItem = iter.next();
                // Null transactions are skipped, so the written array can be shorter than the
                // list.
                if (lhistoryItem != null) {
                    COM_DALROVEL_ANDROID_API_TRANSACTION__JSONOBJECTMAPPER.serialize(lhistoryItem, jsonGenerator, true);
                }
            }
            jsonGenerator.l();
        }

        // Passing false appends the parent's fields inside this object instead of opening another
        // one.
        parentObjectMapper.serialize(object, jsonGenerator, false);

        if (writeStartAndEnd) {
            jsonGenerator.m();
        }
    }
}
