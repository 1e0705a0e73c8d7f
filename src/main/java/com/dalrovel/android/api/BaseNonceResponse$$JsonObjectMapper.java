package com.dalrovel.android.api;

import b.d.a.a.l.c_2;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Maps the base response fields directly. It has no parent mapper.
 */
public final class BaseNonceResponse$$JsonObjectMapper extends JsonMapper<BaseNonceResponse> {
    public BaseNonceResponse$$JsonObjectMapper() {
        super();
    }

    @Override
    public BaseNonceResponse parse(JsonParser jsonParser) {
        BaseNonceResponse instance = new BaseNonceResponse();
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
     * There is no else branch, so unknown keys are ignored. Subclass mappers that delegate here
     * therefore drop names that nobody declares.
     */
    @Override
    public void parseField(BaseNonceResponse instance, String fieldName, JsonParser jsonParser) {
        if("error_code".equals(fieldName)) {
            // A JSON null token leaves errorCode null; only other tokens are converted.
            Integer errorCode = ((c_2)jsonParser).f != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.s()) : null;
            instance.setErrorCode(errorCode);
        } else if("error_description".equals(fieldName)) {
            instance.setErrorDescription(jsonParser.c(null));
        } else if("error_text".equals(fieldName)) {
            instance.setErrorText(jsonParser.c(null));
        } else if("nonce".equals(fieldName)) {
            instance.setNonce(jsonParser.c(null));
        }
    }

    @Override
    public void serialize(BaseNonceResponse instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
        if(writeStartAndEnd) {
            jsonGenerator.p();
        }

        // Unboxing to int happens only after the null check, so an unset code is skipped rather
        // than throwing. Keys come out as error_code, error_description, error_text, nonce.
        if(instance.getErrorCode() != null) {
            int errorCode = instance.getErrorCode();
            jsonGenerator.a("error_code");
            jsonGenerator.b(errorCode);
        }

        if(instance.getErrorDescription() != null) {
            String errorDescription = instance.getErrorDescription();
            JsonGenerator generator = (b.d.a.a.n.c_2)jsonGenerator;
            generator.a("error_description");
            generator.c(errorDescription);
        }

        if(instance.getErrorText() != null) {
            String errorText = instance.getErrorText();
            JsonGenerator generator = (b.d.a.a.n.c_2)jsonGenerator;
            generator.a("error_text");
            generator.c(errorText);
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
