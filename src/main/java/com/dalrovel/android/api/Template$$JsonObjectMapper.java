/*
 * Reads and writes Template as JSON with Jackson's streaming API for LoganSquare. parse walks one
 * object and hands each field to parseField, which fills alias, amount and id and passes any other
 * name to the BaseTemplate mapper, so inherited fields land on the same instance. serialize writes
 * the non-null own fields, then lets the parent mapper add its fields to the same object. The
 * BigDecimal converter is fetched from LoganSquare on first use and cached in a static field.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.math.BigDecimal;

public final class Template$$JsonObjectMapper extends JsonMapper<Template> {
    public static final JsonMapper<BaseTemplate> parentObjectMapper = LoganSquare.mapperFor(BaseTemplate.class);
    public static TypeConverter<BigDecimal> java_math_BigDecimal_type_converter;

    public static final TypeConverter<BigDecimal> getjava_math_BigDecimal_type_converter() {
        if (java_math_BigDecimal_type_converter == null) {
            java_math_BigDecimal_type_converter = LoganSquare.typeConverterFor(BigDecimal.class);
        }
        return java_math_BigDecimal_type_converter;
    }

    @Override
    public Template parse(JsonParser jsonParser) throws IOException {
        Template instance = new Template();
        // A fresh parser has no current token, so one step moves it onto the first one.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything but an object, such as JSON null or an array, is skipped and yields null rather
        // than an empty Template.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Moves past any nested object or array that parseField left unread, so the next token
            // in the loop is the following field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Template instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("alias".equals(fieldName)) {
            // getValueAsString gives null for JSON null, objects and arrays, and the text of other
            // scalars, so "alias": 5 becomes "5".
            instance.setAlias(jsonParser.getValueAsString(null));
        } else if ("amount".equals(fieldName)) {
            instance.setAmount(getjava_math_BigDecimal_type_converter().parse(jsonParser));
        } else if ("id".equals(fieldName)) {
            instance.setId(jsonParser.getValueAsString(null));
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(Template object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getAlias() != null) {
            jsonGenerator.writeFieldName("alias");
            jsonGenerator.writeString(object.getAlias());
        }
        if (object.getAmount() != null) {
            getjava_math_BigDecimal_type_converter().serialize(object.getAmount(), "amount", true, jsonGenerator);
        }
        if (object.getId() != null) {
            jsonGenerator.writeFieldName("id");
            jsonGenerator.writeString(object.getId());
        }
        // Passing false keeps the parent from opening a second object, so its fields follow alias,
        // amount and id inside this one.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
