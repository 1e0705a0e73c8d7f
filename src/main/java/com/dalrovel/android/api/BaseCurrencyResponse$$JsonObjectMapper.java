/*
 * Maps BaseCurrencyResponse to and from JSON, handling the currency field itself and delegating
 * nonce and the error fields to the BaseNonceResponse mapper. During parsing each field name is
 * checked against currency first, then passed to the parent mapper with the same instance;
 * serialization writes currency and then lets the parent append its fields within the same object.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseCurrencyResponse$$JsonObjectMapper extends JsonMapper<BaseCurrencyResponse> {
    public static final JsonMapper<BaseNonceResponse> parentObjectMapper;

    static {
        // Resolved once at class load; its parseField fills nonce, error_code, error_text and
        // error_description.
        parentObjectMapper = LoganSquare.mapperFor(BaseNonceResponse.class);
    }

    public BaseCurrencyResponse$$JsonObjectMapper() {
        super();
    }

    @Override
    public BaseCurrencyResponse parse(JsonParser jsonParser) throws IOException {
        BaseCurrencyResponse instance = new BaseCurrencyResponse();
        // Reads the parser's current token; advances first if parsing has not started
        if(jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }

        // Non-object input gives null, and skipChildren steps over an array value so the caller's
        // parser is positioned past it.
        if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }

        // The loop ends only at this object's closing brace; nested objects under unknown names
        // are skipped by skipChildren, so their closing braces never stop it early.
        while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            this.parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }

        return instance;
    }

    @Override
    public void parseField(BaseCurrencyResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if("currency".equals(fieldName)) {
            instance.setCurrency(jsonParser.getValueAsString(null));
        }
        else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(BaseCurrencyResponse instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if(writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if(instance.getCurrency() != null) {
            String currency = instance.getCurrency();
            jsonGenerator.writeStringField("currency", currency);
        }

        // With writeStartAndEnd false the parent adds fields only, so currency "USD" plus nonce
        // "n" gives {"currency":"USD","nonce":"n"}.
        parentObjectMapper.serialize(instance, jsonGenerator, false);
        if(writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
