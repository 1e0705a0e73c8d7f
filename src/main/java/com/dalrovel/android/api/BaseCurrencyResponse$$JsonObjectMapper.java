package com.dalrovel.android.api;

import b.d.a.a.l.c_2;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Maps BaseCurrencyResponse. Inherited keys go to the BaseNonceResponse mapper, not to the
 * request-body one.
 */
public final class BaseCurrencyResponse$$JsonObjectMapper extends JsonMapper<BaseCurrencyResponse> {
    public static final JsonMapper<BaseNonceResponse> parentObjectMapper;

    static {
        parentObjectMapper = LoganSquare.mapperFor(BaseNonceResponse.class);
    }

    public BaseCurrencyResponse$$JsonObjectMapper() {
        super();
    }

    @Override
    public BaseCurrencyResponse parse(JsonParser jsonParser) {
        BaseCurrencyResponse instance = new BaseCurrencyResponse();
        // Reads the parser's current token; advances first if parsing has not started
        if(((c_2)jsonParser).f == null) {
            jsonParser.v();
        }

        // Input that is not a JSON object yields null instead of an instance.
        if(((c_2)jsonParser).f != JsonToken.START_OBJECT) {
            jsonParser.w();
            return null;
        }

        // Every key in the object reaches parseField.
        while(jsonParser.v() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.l();
            jsonParser.v();
            this.parseField(instance, fieldName, jsonParser);
            jsonParser.w();
        }

        return instance;
    }

    @Override
    public void parseField(BaseCurrencyResponse instance, String fieldName, JsonParser jsonParser) {
        if("currency".equals(fieldName)) {
            instance.setCurrency(jsonParser.c(null));
        }
        else {
            // Keys other than currency, such as nonce and error_code, are parsed by the parent
            // mapper. Names the parent does not know are dropped.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(BaseCurrencyResponse instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
        if(writeStartAndEnd) {
            jsonGenerator.p();
        }

        if(instance.getCurrency() != null) {
            String currency = instance.getCurrency();
            JsonGenerator generator = (b.d.a.a.n.c_2)jsonGenerator;
            generator.a("currency");
            generator.c(currency);
        }

        // Parent fields follow currency inside the same object, because false skips the parent's
        // start and end branches.
        parentObjectMapper.serialize(instance, jsonGenerator, false);
        if(writeStartAndEnd) {
            jsonGenerator.m();
        }
    }
}
