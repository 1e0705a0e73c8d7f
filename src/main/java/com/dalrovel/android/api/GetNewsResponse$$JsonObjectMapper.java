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
 * There is no parent mapper, so only "news" is read and written.
 */
public final class GetNewsResponse$$JsonObjectMapper extends JsonMapper<GetNewsResponse> {
    public static final JsonMapper<NewsItem> COM_DALROVEL_ANDROID_API_NEWSITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(NewsItem.class);

    @Override
    public GetNewsResponse parse(JsonParser jsonParser) throws IOException {
        GetNewsResponse instance = new GetNewsResponse();
        // f holds the parser's current token
        if (((c_2) jsonParser).f == null) {
            jsonParser.v();
        }
        // Input that is not a JSON object returns null.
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
    public void parseField(GetNewsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys other than "news" are ignored without error, since there is no parent mapper to
        // pass them to.
        if ("news".equals(fieldName)) {
            // A non-array value, JSON null included, sets news to null, which validate() rejects.
            if (((c_2) jsonParser).f == JsonToken.START_ARRAY) {
                ArrayList<NewsItem> arrayList = new ArrayList<NewsItem>();
                while (jsonParser.v() != JsonToken.END_ARRAY) {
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
            jsonGenerator.p();
        }
        List<NewsItem> lnews = object.getNews();
        if (lnews != null) {
            Iterator<NewsItem> iter = ViewHelper.startArrayField(jsonGenerator, "news", lnews);
            while (iter.hasNext()) {
                NewsItem lnewsItem = iter.next();
                // Null items are dropped, so the written array can be shorter than the list.
                if (lnewsItem != null) {
                    COM_DALROVEL_ANDROID_API_NEWSITEM__JSONOBJECTMAPPER.serialize(lnewsItem, jsonGenerator, true);
                }
            }
            jsonGenerator.l();
        }
        if (writeStartAndEnd) {
            jsonGenerator.m();
        }
    }
}
