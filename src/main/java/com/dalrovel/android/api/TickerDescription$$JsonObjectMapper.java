/*
 * Reads and writes TickerDescription as JSON for LoganSquare. parse walks one object and hands
 * each field to parseField, which builds the markets list with the Market mapper and passes any
 * other name to the ShortTickerDescription mapper, so both sets of fields fill one instance.
 * serialize writes the markets array, then lets the parent mapper add its fields to the same
 * object.
 */
package com.dalrovel.android.api;

import app.util.ViewHelper;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TickerDescription$$JsonObjectMapper extends JsonMapper<TickerDescription> {
    public static final JsonMapper<ShortTickerDescription> parentObjectMapper = LoganSquare.mapperFor(ShortTickerDescription.class);
    public static final JsonMapper<Market> COM_DALROVEL_ANDROID_API_MARKET__JSONOBJECTMAPPER = LoganSquare.mapperFor(Market.class);

    @Override
    public TickerDescription parse(JsonParser jsonParser) throws IOException {
        TickerDescription instance = new TickerDescription();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value such as JSON null yields null instead of an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(TickerDescription instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("markets".equals(fieldName)) {
            // An array, even an empty one, becomes a new list, so [] gives an empty list; any
            // other value, JSON null included, sets markets to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Market> collection;
                // Each step moves onto the next element and the Market mapper reads it; the loop
                // ends on END_ARRAY, which skipChildren in parse then leaves alone.
                for (collection = new ArrayList<Market>();jsonParser.nextToken()!= JsonToken.END_ARRAY;){
                    Market item = COM_DALROVEL_ANDROID_API_MARKET__JSONOBJECTMAPPER.parse(jsonParser);
                    collection.add(item);
                }
                instance.setMarkets(collection);

            } else {
                instance.setMarkets((List) null);
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(TickerDescription object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<Market> lmarkets = object.getMarkets();
        if (lmarkets != null) {
            Iterator iterator = ViewHelper.startArrayField(jsonGenerator, "markets", lmarkets);
            while (iterator.hasNext()) {
                Market element = (Market) iterator.next();
                // Null entries are left out, so a list of three with one null writes a two-element
                // array.
                if (element != null) {
                    COM_DALROVEL_ANDROID_API_MARKET__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Passing false keeps the parent from opening a second object, so its fields follow
        // markets inside this one.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
