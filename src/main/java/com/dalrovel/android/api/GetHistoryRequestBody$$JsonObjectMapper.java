/*
 * Converts GetHistoryRequestBody to and from JSON. The direction, type and date fields go through
 * LoganSquare type converters, each fetched lazily by its static getter and cached in a static
 * field. The marker and wallet strings are read and written directly. parseField handles the five
 * own field names and passes every other name to the BaseRequestBody mapper. serialize writes the
 * non-null own fields, then lets the parent mapper add its fields to the same object.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import java.io.IOException;

public final class GetHistoryRequestBody$$JsonObjectMapper extends JsonMapper<GetHistoryRequestBody> {
    /**
     * These start as null and are filled on first use by the matching getter below, not when the
     * class loads.
     */
    public static TypeConverter<DirectionType> com_dalrovel_android_api_DirectionType_type_converter;
    public static TypeConverter<DateRange> com_dalrovel_android_api_DateRange_type_converter;
    public static TypeConverter<OperationType> com_dalrovel_android_api_OperationType_type_converter;
    public static final JsonMapper<BaseRequestBody> parentObjectMapper = LoganSquare.mapperFor(BaseRequestBody.class);

    public static final TypeConverter<DateRange> getcom_dalrovel_android_api_DateRange_type_converter() {
        // The first call looks the converter up from LoganSquare and stores it, and later calls
        // return the stored one. The two getters below work the same way.
        if (com_dalrovel_android_api_DateRange_type_converter == null) {
            com_dalrovel_android_api_DateRange_type_converter = LoganSquare.typeConverterFor(DateRange.class);
        }
        return com_dalrovel_android_api_DateRange_type_converter;
    }

    public static final TypeConverter<DirectionType> getcom_dalrovel_android_api_DirectionType_type_converter() {
        if (com_dalrovel_android_api_DirectionType_type_converter == null) {
            com_dalrovel_android_api_DirectionType_type_converter = LoganSquare.typeConverterFor(DirectionType.class);
        }
        return com_dalrovel_android_api_DirectionType_type_converter;
    }

    public static final TypeConverter<OperationType> getcom_dalrovel_android_api_OperationType_type_converter() {
        if (com_dalrovel_android_api_OperationType_type_converter == null) {
            com_dalrovel_android_api_OperationType_type_converter = LoganSquare.typeConverterFor(OperationType.class);
        }
        return com_dalrovel_android_api_OperationType_type_converter;
    }

    @Override
    public GetHistoryRequestBody parse(JsonParser jsonParser) throws IOException {
        GetHistoryRequestBody instance = new GetHistoryRequestBody();
        // f holds the parser's current token
        if (jsonParser.getCurrentToken() == null) {
            // Advances a fresh parser to its first token so the object check below sees real
            // input.
            jsonParser.nextToken();
        }
        // A value that is not an object is skipped and null is returned, for example for a
        // top-level JSON array.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any nested value that parseField did not consume, so the loop stays on
            // field-name tokens.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(GetHistoryRequestBody instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("date".equals(fieldName)) {
            instance.setDate(getcom_dalrovel_android_api_DateRange_type_converter().parse(jsonParser));
        } else if ("direction".equals(fieldName)) {
            instance.setDirection(getcom_dalrovel_android_api_DirectionType_type_converter().parse(jsonParser));
        } else if ("marker".equals(fieldName)) {
            // getValueAsString(null) gives null for a JSON null, an object or an array, so marker
            // stays null in those cases.
            instance.setMarker(jsonParser.getValueAsString(null));
        } else if ("type".equals(fieldName)) {
            instance.setType(getcom_dalrovel_android_api_OperationType_type_converter().parse(jsonParser));
        } else if ("wallet".equals(fieldName)) {
            instance.setWallet(jsonParser.getValueAsString(null));
        } else {
            // Unmatched names, including inherited ones, are handled by the parent mapper on the
            // same instance.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(GetHistoryRequestBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getDate() != null) {
            // Passing the field name together with true lets the converter write the name as well
            // as the value.
            getcom_dalrovel_android_api_DateRange_type_converter().serialize(object.getDate(), "date", true, jsonGenerator);
        }
        if (object.getDirection() != null) {
            getcom_dalrovel_android_api_DirectionType_type_converter().serialize(object.getDirection(), "direction", true, jsonGenerator);
        }
        // Null fields are left out entirely rather than written as JSON null.
        if (object.getMarker() != null) {
            String marker = object.getMarker();
            jsonGenerator.writeStringField("marker", marker);
        }
        if (object.getType() != null) {
            getcom_dalrovel_android_api_OperationType_type_converter().serialize(object.getType(), "type", true, jsonGenerator);
        }
        if (object.getWallet() != null) {
            String wallet = object.getWallet();
            jsonGenerator.writeStringField("wallet", wallet);
        }
        // Parent fields follow this class's fields, and false keeps the parent from opening its
        // own object.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
