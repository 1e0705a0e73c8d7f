/*
 * Converts BaseAuthRequestBody to and from JSON through LoganSquare's JsonMapper contract over
 * Jackson tokens. Parsing walks one object's fields, handles code, hash and username itself, and
 * hands every other name to the BaseRequestBody mapper, which fills the inherited fields on the
 * same instance. Serializing writes this class's non-null fields and then has the parent mapper
 * append its fields inside the same open object, so both mappers share one generator.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseAuthRequestBody$$JsonObjectMapper extends JsonMapper<BaseAuthRequestBody> {
    /**
     * Resolved once when the class loads and reused by every parse and serialize call.
     */
    public static final JsonMapper<BaseRequestBody> parentObjectMapper;

    static {
        parentObjectMapper = LoganSquare.mapperFor(BaseRequestBody.class);
    }

    public BaseAuthRequestBody$$JsonObjectMapper() {
        super();
    }

    @Override
    public BaseAuthRequestBody parse(JsonParser jsonParser) throws IOException {
        BaseAuthRequestBody instance = new BaseAuthRequestBody();
        // Reads the parser's current token; advances first if parsing has not started
        if(jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }

        // Anything other than an object, such as a JSON null or an array, yields null;
        // skipChildren consumes an array so the caller's parser stays aligned.
        if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }

        // Each pass starts on a field name; nextToken moves onto its value for parseField, and
        // skipChildren then jumps past any nested object or array left unread, so for
        // {"code":"1","x":{"y":2}} the whole {"y":2} is skipped and its closing brace cannot end
        // this loop early.
        while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            this.parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }

        return instance;
    }

    @Override
    public void parseField(BaseAuthRequestBody instance, String fieldName, JsonParser jsonParser) throws IOException {
        if("code".equals(fieldName)) {
            instance.setCode(jsonParser.getValueAsString(null));
        } else if("hash".equals(fieldName)) {
            instance.setHash(jsonParser.getValueAsString(null));
        } else if("username".equals(fieldName)) {
            instance.setUsername(jsonParser.getValueAsString(null));
        }
        else {
            // Names not matched here go to the parent mapper, which ignores names it does not know
            // either.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(BaseAuthRequestBody instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if(writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if(instance.getCode() != null) {
            String code = instance.getCode();
            jsonGenerator.writeStringField("code", code);
        }

        if(instance.getHash() != null) {
            String hash = instance.getHash();
            jsonGenerator.writeStringField("hash", hash);
        }

        if(instance.getUsername() != null) {
            String username = instance.getUsername();
            jsonGenerator.writeStringField("username", username);
        }

        // Passing false stops the parent from opening a second object, so api_key, lang and nonce
        // follow username inside the same braces.
        parentObjectMapper.serialize(instance, jsonGenerator, false);
        if(writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
