/*
 * Reads and writes BaseNonceResponse JSON with four fields: nonce, error_code, error_text and
 * error_description. Unlike the subclass mappers it has no parent mapper, so its parseField ends
 * the delegation chain and names it does not match are dropped without error. The
 * BaseCurrencyResponse mapper calls its parseField, and its serialize with writeStartAndEnd false,
 * to handle these shared fields.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseNonceResponse$$JsonObjectMapper extends JsonMapper<BaseNonceResponse> {
    public BaseNonceResponse$$JsonObjectMapper() {
        super();
    }

    @Override
    public BaseNonceResponse parse(JsonParser jsonParser) throws IOException {
        BaseNonceResponse instance = new BaseNonceResponse();
        // Reads the parser's current token; advances first if parsing has not started
        if(jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }

        if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }

        // skipChildren after each field steps over nested objects or arrays, so for
        // {"nonce":"a","meta":{"k":1}} the inner closing brace is consumed and nonce is still set.
        while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            this.parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }

        return instance;
    }

    @Override
    public void parseField(BaseNonceResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if("error_code".equals(fieldName)) {
            // A JSON null keeps errorCode null instead of 0; any other token goes through
            // Jackson's getValueAsInt, so 42 gives 42, a numeric string "7" gives 7, and a value
            // it cannot convert gives 0.
            Integer errorCode = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
            instance.setErrorCode(errorCode);
        } else if("error_description".equals(fieldName)) {
            instance.setErrorDescription(jsonParser.getValueAsString(null));
        } else if("error_text".equals(fieldName)) {
            instance.setErrorText(jsonParser.getValueAsString(null));
        } else if("nonce".equals(fieldName)) {
            // No else branch: an unmatched name leaves the instance unchanged and the caller's
            // skipChildren discards its value.
            instance.setNonce(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(BaseNonceResponse instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if(writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if(instance.getErrorCode() != null) {
            // The null check above is what keeps this unboxing from throwing a
            // NullPointerException.
            int errorCode = instance.getErrorCode();
            jsonGenerator.writeFieldName("error_code");
            jsonGenerator.writeNumber(errorCode);
        }

        if(instance.getErrorDescription() != null) {
            String errorDescription = instance.getErrorDescription();
            jsonGenerator.writeStringField("error_description", errorDescription);
        }

        if(instance.getErrorText() != null) {
            String errorText = instance.getErrorText();
            jsonGenerator.writeStringField("error_text", errorText);
        }

        if(instance.getNonce() != null) {
            String nonce = instance.getNonce();
            jsonGenerator.writeStringField("nonce", nonce);
        }

        // The object is closed only when this call opened it; a subclass mapper that passes false
        // closes the object itself after this returns.
        if(writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
