/*
 * Reads and writes BaseTemplate JSON: name, comment, recipient, wallet and address as strings, and
 * category through a ConfigurationType TypeConverter. It has no parent mapper, so parseField is
 * the only place field names are matched, and unknown names are dropped. A parse call creates the
 * instance, walks the object's fields and returns it; a serialize call writes each non-null field
 * in alphabetical key order, optionally wrapped in braces. The converter is fetched from
 * LoganSquare on first use and held in a static field shared by every instance of this mapper.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseTemplate$$JsonObjectMapper extends JsonMapper<BaseTemplate> {
    /**
     * Null until the getter below first runs; read it only through that getter.
     */
    public static TypeConverter<ConfigurationType> com_dalrovel_android_api_ConfigurationType_type_converter;

    public BaseTemplate$$JsonObjectMapper() {
        super();
    }

    public static final TypeConverter<ConfigurationType> getcom_dalrovel_android_api_ConfigurationType_type_converter() {
        // The first call asks LoganSquare for the ConfigurationType converter; later calls return
        // the cached one.
        if(com_dalrovel_android_api_ConfigurationType_type_converter == null) {
            com_dalrovel_android_api_ConfigurationType_type_converter = LoganSquare.typeConverterFor(ConfigurationType.class);
        }

        return com_dalrovel_android_api_ConfigurationType_type_converter;
    }

    @Override
    public BaseTemplate parse(JsonParser jsonParser) throws IOException {
        BaseTemplate instance = new BaseTemplate();
        // Reads the parser's current token; advances first if parsing has not started
        if(jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }

        // A JSON null or any other non-object top-level value yields null; skipChildren moves past
        // an array so the caller's parser stays aligned.
        if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }

        // Per field: read the name, step to its value, dispatch, then skip any nested structure
        // left unread; for {"name":"a","extra":[1,2],"wallet":"w"} the array under extra is
        // skipped whole and wallet is still read.
        while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            this.parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }

        return instance;
    }

    @Override
    public void parseField(BaseTemplate instance, String fieldName, JsonParser jsonParser) throws IOException {
        if("address".equals(fieldName)) {
            instance.setAddress(jsonParser.getValueAsString(null));
        } else if("category".equals(fieldName)) {
            // category is built by the converter from the current value token rather than read as
            // a string.
            instance.setCategory(getcom_dalrovel_android_api_ConfigurationType_type_converter().parse(jsonParser));
        } else if("comment".equals(fieldName)) {
            instance.setComment(jsonParser.getValueAsString(null));
        } else if("name".equals(fieldName)) {
            instance.setName(jsonParser.getValueAsString(null));
        } else if("recipient".equals(fieldName)) {
            instance.setRecipient(jsonParser.getValueAsString(null));
        } else if("wallet".equals(fieldName)) {
            // No else branch, so a field such as "id" is ignored and its value discarded by the
            // loop's skipChildren.
            instance.setWallet(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(BaseTemplate instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if(writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if(instance.getAddress() != null) {
            String address = instance.getAddress();
            jsonGenerator.writeStringField("address", address);
        }

        if(instance.getCategory() != null) {
            // Passing true makes the converter write the "category" name itself, since no field
            // name is written before this call.
            getcom_dalrovel_android_api_ConfigurationType_type_converter().serialize(instance.getCategory(), "category", true, jsonGenerator);
        }

        if(instance.getComment() != null) {
            String comment = instance.getComment();
            jsonGenerator.writeStringField("comment", comment);
        }

        if(instance.getName() != null) {
            String name = instance.getName();
            jsonGenerator.writeStringField("name", name);
        }

        if(instance.getRecipient() != null) {
            String recipient = instance.getRecipient();
            jsonGenerator.writeStringField("recipient", recipient);
        }

        if(instance.getWallet() != null) {
            String wallet = instance.getWallet();
            jsonGenerator.writeStringField("wallet", wallet);
        }

        // Callers passing false must open and close the object themselves; this method then writes
        // fields only.
        if(writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
