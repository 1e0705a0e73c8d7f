/*
 * Converts BaseRequestBody to and from JSON and serves as the parent mapper that the request-body
 * subclass mappers call for the shared api_key, lang and nonce fields. The lang value is not read
 * as a plain string: it passes through a Language TypeConverter that LoganSquare supplies and this
 * class caches in a static field on first use. Parsing and serializing follow the same
 * field-by-field pattern as the other mappers, with unknown names ignored here because no further
 * parent exists.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseRequestBody$$JsonObjectMapper extends JsonMapper<BaseRequestBody> {
    /**
     * Starts null and is filled by the getter below; read it only through that getter.
     */
    public static TypeConverter<Language> com_dalrovel_android_api_Language_type_converter;

    public BaseRequestBody$$JsonObjectMapper() {
        super();
    }

    public static final TypeConverter<Language> getcom_dalrovel_android_api_Language_type_converter() {
        // The first call asks LoganSquare for the converter registered for Language; later calls
        // reuse the cached instance.
        if(com_dalrovel_android_api_Language_type_converter == null) {
            com_dalrovel_android_api_Language_type_converter = LoganSquare.typeConverterFor(Language.class);
        }

        return com_dalrovel_android_api_Language_type_converter;
    }

    @Override
    public BaseRequestBody parse(JsonParser jsonParser) throws IOException {
        BaseRequestBody instance = new BaseRequestBody();
        // Reads the parser's current token; advances first if parsing has not started
        if(jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }

        // Non-object input yields null rather than a partly filled instance.
        if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }

        // skipChildren after each value keeps the loop on field names: an unmatched field holding
        // an object or array is skipped to its own end, so the END_OBJECT test sees only this
        // object's closing brace.
        while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            this.parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }

        return instance;
    }

    @Override
    public void parseField(BaseRequestBody instance, String fieldName, JsonParser jsonParser) throws IOException {
        if("api_key".equals(fieldName)) {
            instance.setApiKey(jsonParser.getValueAsString(null));
        } else if("lang".equals(fieldName)) {
            // The converter reads the value token the parser is positioned on, so lang takes
            // whatever JSON shape that converter accepts.
            instance.setLanguage(getcom_dalrovel_android_api_Language_type_converter().parse(jsonParser));
        } else if("nonce".equals(fieldName)) {
            // No else branch: names other than api_key, lang and nonce leave the instance
            // unchanged, including those the subclass mappers forward here.
            instance.setNonce(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(BaseRequestBody instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if(writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if(instance.getApiKey() != null) {
            String apiKey = instance.getApiKey();
            jsonGenerator.writeStringField("api_key", apiKey);
        }

        if(instance.getLanguage() != null) {
            // Passing true tells the converter to write the "lang" field name itself, since no
            // field name is written before this call.
            getcom_dalrovel_android_api_Language_type_converter().serialize(instance.getLanguage(), "lang", true, jsonGenerator);
        }

        if(instance.getNonce() != null) {
            String nonce = instance.getNonce();
            jsonGenerator.writeStringField("nonce", nonce);
        }

        // When a subclass mapper calls with false, only these three fields are written and the
        // caller closes the object.
        if(writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
