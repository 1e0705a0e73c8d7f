package com.dalrovel.android.api;

import b.d.a.a.l.c_2;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * Reads and writes the id, amount and alias keys itself and passes every other key to the
 * BaseTemplate mapper.
 */
public final class Template$$JsonObjectMapper extends JsonMapper<Template> {
    public static final JsonMapper<BaseTemplate> parentObjectMapper = LoganSquare.mapperFor(BaseTemplate.class);
    public static TypeConverter<BigDecimal> java_math_BigDecimal_type_converter;

    /**
     * The converter is looked up on first use and kept in the static field, so later calls reuse
     * it.
     */
    public static final TypeConverter<BigDecimal> getjava_math_BigDecimal_type_converter() {
        if (java_math_BigDecimal_type_converter == null) {
            java_math_BigDecimal_type_converter = LoganSquare.typeConverterFor(BigDecimal.class);
        }
        return java_math_BigDecimal_type_converter;
    }

    /**
     * Returns null, not an empty Template, when f is not START_OBJECT after the optional v() call.
     * Callers must handle null.
     */
    @Override
    public Template parse(JsonParser jsonParser) throws IOException {
        Template instance = new Template();
        if (((c_2) jsonParser).f == null) {
            jsonParser.v();
        }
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

    /**
     * An unmatched name goes to the parent mapper, so a key known to both levels is read here
     * only.
     */
    @Override
    public void parseField(Template instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("alias".equals(fieldName)) {
            instance.setAlias(jsonParser.c(null));
        } else if ("amount".equals(fieldName)) {
            instance.setAmount(getjava_math_BigDecimal_type_converter().parse(jsonParser));
        } else if ("id".equals(fieldName)) {
            instance.setId(jsonParser.c(null));
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    /**
     * Null fields are skipped, in line with serializeNullObjects = false. This class's fields are
     * written before the parent's.
     */
    @Override
    public void serialize(Template object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.p();
        }
        if (object.getAlias() != null) {
            jsonGenerator.a("alias");
            jsonGenerator.c(object.getAlias());
        }
        if (object.getAmount() != null) {
            getjava_math_BigDecimal_type_converter().serialize(object.getAmount(), "amount", true, jsonGenerator);
        }
        if (object.getId() != null) {
            jsonGenerator.a("id");
            jsonGenerator.c(object.getId());
        }
        // Passing false keeps the parent from opening a second object, so its fields land in this
        // one.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.m();
        }
    }
}
