/*
 * Converts GetBalancesResponse to and from JSON with a streaming Jackson parser and generator.
 * parse walks the object's fields and hands each one to parseField. parseField fills the balance
 * fields itself and passes any other name to the BaseNonceResponse mapper, so inherited fields
 * land on the same instance. serialize writes this class's fields first, then has the parent
 * mapper add its fields inside the same object.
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

public final class GetBalancesResponse$$JsonObjectMapper extends JsonMapper<GetBalancesResponse> {
    public static final JsonMapper<AmountCurrency> COM_DALROVEL_ANDROID_API_AMOUNTCURRENCY__JSONOBJECTMAPPER = LoganSquare.mapperFor(AmountCurrency.class);
    public static final JsonMapper<Wallet> COM_DALROVEL_ANDROID_API_WALLET__JSONOBJECTMAPPER = LoganSquare.mapperFor(Wallet.class);
    public static final JsonMapper<BaseNonceResponse> parentObjectMapper = LoganSquare.mapperFor(BaseNonceResponse.class);

    @Override
    public GetBalancesResponse parse(JsonParser jsonParser) throws IOException {
        GetBalancesResponse instance = new GetBalancesResponse();
        // f holds the parser's current token
        if (jsonParser.getCurrentToken() == null) {
            // A parser that has not read anything yet has no current token, so it is advanced once
            // before the check for an object start.
            jsonParser.nextToken();
        }
        // Any value that is not an object, such as a JSON null or an array, is skipped as a whole
        // and yields null instead of the new instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // skipChildren steps past any object or array that parseField left unread, such as an
            // unknown nested field, so the next loop step lands on a field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(GetBalancesResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("basecurrency".equals(fieldName)) {
            instance.setBaseCurrency(COM_DALROVEL_ANDROID_API_AMOUNTCURRENCY__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("news_updated".equals(fieldName)) {
            // Jackson returns 0 here when the value cannot be read as a number, for example a JSON
            // null.
            instance.setNewsUpdated(jsonParser.getValueAsLong());
        } else if ("timestamp".equals(fieldName)) {
            instance.setTimestamp(jsonParser.getValueAsLong());
        } else if ("wallets".equals(fieldName)) {
            // Only an array fills wallets; any other value, including JSON null, leaves the field
            // null rather than an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Wallet> arrayList = new ArrayList<Wallet>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(COM_DALROVEL_ANDROID_API_WALLET__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setWallets(arrayList);
            } else {
                instance.setWallets((List<Wallet>) null);
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(GetBalancesResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getBaseCurrency() != null) {
            jsonGenerator.writeFieldName("basecurrency");
            COM_DALROVEL_ANDROID_API_AMOUNTCURRENCY__JSONOBJECTMAPPER.serialize(object.getBaseCurrency(), jsonGenerator, true);
        }

        // The two long fields are always written, as 0 when they were never set, while null object
        // fields are left out.
        long lnewsUpdated = object.getNewsUpdated();
        jsonGenerator.writeFieldName("news_updated");
        jsonGenerator.writeNumber(lnewsUpdated);

        long ltimestamp = object.getTimestamp();
        jsonGenerator.writeFieldName("timestamp");
        jsonGenerator.writeNumber(ltimestamp);

        List<Wallet> lwallets = object.getWallets();
        if (lwallets != null) {
            Iterator<Wallet> iter = ViewHelper.startArrayField(jsonGenerator, "wallets", lwallets);
            while (iter.hasNext()) {
                Wallet lwalletsItem = iter.next();
                // Null list entries are skipped, so a list of three wallets with one null writes a
                // two-element array.
                if (lwalletsItem != null) {
                    COM_DALROVEL_ANDROID_API_WALLET__JSONOBJECTMAPPER.serialize(lwalletsItem, jsonGenerator, true);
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
