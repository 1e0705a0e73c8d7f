package com.dalrovel.android.api;

import b.d.a.a.l.c_2;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Maps the api_key, lang and nonce keys shared by request bodies. Subclass mappers delegate to it.
 */
public final class BaseRequestBody$$JsonObjectMapper extends JsonMapper<BaseRequestBody> {
    /**
     * Converter cache, filled by the getter below. Read it through that getter so it is never
     * null.
     */
    public static TypeConverter<Language> com_dalrovel_android_api_Language_type_converter;

    public BaseRequestBody$$JsonObjectMapper() {
        super();
    }

    /**
     * Looks the converter up from LoganSquare on first use and reuses it afterwards.
     */
    public static final TypeConverter<Language> getcom_dalrovel_android_api_Language_type_converter() {
        if(com_dalrovel_android_api_Language_type_converter == null) {
            com_dalrovel_android_api_Language_type_converter = LoganSquare.typeConverterFor(Language.class);
        }

        return com_dalrovel_android_api_Language_type_converter;
    }

    @Override
    public BaseRequestBody parse(JsonParser jsonParser) {
        BaseRequestBody instance = new BaseRequestBody();
        // Reads the parser's current token; advances first if parsing has not started
        if(((c_2)jsonParser).f == null) {
            jsonParser.v();
        }

        // Input that is not a JSON object yields null instead of an instance.
        if(((c_2)jsonParser).f != JsonToken.START_OBJECT) {
            jsonParser.w();
            return null;
        }

        while(jsonParser.v() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.l();
            jsonParser.v();
            this.parseField(instance, fieldName, jsonParser);
            jsonParser.w();
        }

        return instance;
    }

    /**
     * There is no else branch. Unknown keys, including those passed down by subclass mappers, stop
     * here and are ignored.
     */
    @Override
    public void parseField(BaseRequestBody instance, String fieldName, JsonParser jsonParser) {
        if("api_key".equals(fieldName)) {
            instance.setApiKey(jsonParser.c(null));
        } else if("lang".equals(fieldName)) {
            // lang is parsed by the converter, so its JSON form is whatever the Language converter
            // defines.
            instance.setLanguage(getcom_dalrovel_android_api_Language_type_converter().parse(jsonParser));
        } else if("nonce".equals(fieldName)) {
            instance.setNonce(jsonParser.c(null));
        }
    }

    @Override
    public void serialize(BaseRequestBody instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
        if(writeStartAndEnd) {
            jsonGenerator.p();
        }

        if(instance.getApiKey() != null) {
            String apiKey = instance.getApiKey();
            JsonGenerator generator = (b.d.a.a.n.c_2)jsonGenerator;
            generator.a("api_key");
            generator.c(apiKey);
        }

        if(instance.getLanguage() != null) {
            // With true, the converter writes the "lang" field name itself, so no separate name
            // call comes before it.
            getcom_dalrovel_android_api_Language_type_converter().serialize(instance.getLanguage(), "lang", true, jsonGenerator);
        }

        if(instance.getNonce() != null) {
            String nonce = instance.getNonce();
            JsonGenerator generator = (b.d.a.a.n.c_2)jsonGenerator;
            generator.a("nonce");
            generator.c(nonce);
        }

        if(writeStartAndEnd) {
            jsonGenerator.m();
        }
    }
}
