/*
 * Reads and writes BaseCurrencyRequestBody as JSON, adding a currency field on top of the fields
 * the BaseRequestBody mapper handles. Parsing fills a fresh instance field by field, treating
 * currency here and delegating every other name to the parent mapper; serializing writes currency
 * first and then the parent's fields into the same object.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseCurrencyRequestBody$$JsonObjectMapper extends JsonMapper<BaseCurrencyRequestBody> {
    public static final JsonMapper<BaseRequestBody> parentObjectMapper;

    static {
        // Looked up once at class initialization; both parseField and serialize depend on it.
        parentObjectMapper = LoganSquare.mapperFor(BaseRequestBody.class);
    }

    public BaseCurrencyRequestBody$$JsonObjectMapper() {
        super();
    }

    @Override
    public BaseCurrencyRequestBody parse(JsonParser jsonParser) throws IOException {
        BaseCurrencyRequestBody instance = new BaseCurrencyRequestBody();
        // Reads the parser's current token; advances first if parsing has not started
        if(jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }

        // A top-level JSON null, string or array returns null rather than an empty instance.
        if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }

        // Same per-field walk as the other mappers: step onto the value, dispatch by name, then
        // skip any unread nested structure.
        while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            this.parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }

        return instance;
    }

    @Override
    public void parseField(BaseCurrencyRequestBody instance, String fieldName, JsonParser jsonParser) throws IOException {
        if("currency".equals(fieldName)) {
            instance.setCurrency(jsonParser.getValueAsString(null));
        }
        else {
            // Unmatched names fall through to BaseRequestBody's handling of api_key, lang and
            // nonce; anything else is dropped.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(BaseCurrencyRequestBody instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if(writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if(instance.getCurrency() != null) {
            String currency = instance.getCurrency();
            jsonGenerator.writeStringField("currency", currency);
        }

        // Passing false keeps the parent from writing its own braces; for currency "EUR" and api
        // key "k" the output is {"currency":"EUR","api_key":"k"}.
        parentObjectMapper.serialize(instance, jsonGenerator, false);
        if(writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
