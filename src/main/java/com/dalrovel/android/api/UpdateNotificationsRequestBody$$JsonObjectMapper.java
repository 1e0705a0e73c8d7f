/*
 * Reads and writes UpdateNotificationsRequestBody as JSON for LoganSquare. parseField turns the
 * notifications array into a list, element by element through the NotificationType converter, and
 * passes any other field name to the BaseRequestBody mapper, so both sets of fields fill one
 * instance. serialize writes the notifications array, then lets the parent mapper add its fields
 * to the same object. The converter is looked up once and cached in a static field.
 */
package com.dalrovel.android.api;

import app.util.ViewHelper;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UpdateNotificationsRequestBody$$JsonObjectMapper extends JsonMapper<UpdateNotificationsRequestBody> {
    public static final JsonMapper<BaseRequestBody> parentObjectMapper = LoganSquare.mapperFor(BaseRequestBody.class);
    public static TypeConverter<NotificationType> com_dalrovel_android_api_NotificationType_type_converter;

    public static final TypeConverter<NotificationType> getcom_dalrovel_android_api_NotificationType_type_converter() {
        if (com_dalrovel_android_api_NotificationType_type_converter == null) {
            com_dalrovel_android_api_NotificationType_type_converter = LoganSquare.typeConverterFor(NotificationType.class);
        }
        return com_dalrovel_android_api_NotificationType_type_converter;
    }

    @Override
    public UpdateNotificationsRequestBody parse(JsonParser jsonParser) throws IOException {
        UpdateNotificationsRequestBody instance = new UpdateNotificationsRequestBody();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value such as JSON null yields null instead of an empty body.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Moves past any nested value that parseField left unread, so the next token is a
            // field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(UpdateNotificationsRequestBody instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("notifications".equals(fieldName)) {
            // An array, even an empty one, becomes a new list; any other value, JSON null
            // included, sets notifications to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<NotificationType> collection;
                // Each step moves onto the next element for the converter to read, and the loop
                // stops on END_ARRAY, so three elements give three items.
                for (collection = new ArrayList<NotificationType>();jsonParser.nextToken()!= JsonToken.END_ARRAY;){
                    NotificationType item = getcom_dalrovel_android_api_NotificationType_type_converter().parse(jsonParser);
                    collection.add(item);
                }
                instance.setNotifications(collection);

            } else {
                instance.setNotifications((List) null);
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(UpdateNotificationsRequestBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<NotificationType> lnotifications = object.getNotifications();
        if (lnotifications != null) {
            Iterator iterator = ViewHelper.startArrayField(jsonGenerator, "notifications", lnotifications);
            while (iterator.hasNext()) {
                NotificationType element = (NotificationType) iterator.next();
                // Null entries are left out of the written array.
                if (element != null) {
                    // Passing no field name and false asks the converter for a bare value, as an
                    // array element needs.
                    getcom_dalrovel_android_api_NotificationType_type_converter().serialize(element, null, false, jsonGenerator);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Passing false keeps the parent from opening a second object, so its fields follow
        // notifications inside this one.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
