/*
 * Converts GetNewsResponse to and from JSON, where the only field is the news array. This mapper
 * has no parent mapper, so parseField ignores every other name and parse then skips that field's
 * value. serialize writes the news array as one object per non-null item, using the cached
 * NewsItem mapper.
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

public final class GetNewsResponse$$JsonObjectMapper extends JsonMapper<GetNewsResponse> {
    public static final JsonMapper<NewsItem> COM_DALROVEL_ANDROID_API_NEWSITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(NewsItem.class);

    @Override
    public GetNewsResponse parse(JsonParser jsonParser) throws IOException {
        GetNewsResponse instance = new GetNewsResponse();
        // f holds the parser's current token
        if (jsonParser.getCurrentToken() == null) {
            // A parser with no current token is moved to the first one.
            jsonParser.nextToken();
        }
        // Input that is not an object yields null after its value is skipped.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // When an ignored field holds an object or array, this skip consumes it so parsing
            // resumes at the next field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(GetNewsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("news".equals(fieldName)) {
            // A value that is not an array, such as JSON null, sets news to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<NewsItem> arrayList = new ArrayList<NewsItem>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(COM_DALROVEL_ANDROID_API_NEWSITEM__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setNews(arrayList);
            } else {
                instance.setNews((List<NewsItem>) null);
            }
        }
    }

    @Override
    public void serialize(GetNewsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<NewsItem> lnews = object.getNews();
        if (lnews != null) {
            Iterator<NewsItem> iter = ViewHelper.startArrayField(jsonGenerator, "news", lnews);
            while (iter.hasNext()) {
                NewsItem lnewsItem = iter.next();
                // Each non-null item is written as a full object, and null items are dropped from
                // the array.
                if (lnewsItem != null) {
                    COM_DALROVEL_ANDROID_API_NEWSITEM__JSONOBJECTMAPPER.serialize(lnewsItem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
