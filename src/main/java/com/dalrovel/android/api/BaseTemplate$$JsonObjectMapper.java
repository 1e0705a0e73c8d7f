package com.dalrovel.android.api;

import b.d.a.a.l.c_2;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Maps every BaseTemplate key itself. It has no parent mapper.
 */
public final class BaseTemplate$$JsonObjectMapper extends JsonMapper<BaseTemplate> {
    /**
     * Converter cache, filled on the first call of the getter below.
     */
    public static TypeConverter<ConfigurationType> com_dalrovel_android_api_ConfigurationType_type_converter;

    public BaseTemplate$$JsonObjectMapper() {
        super();
    }

    /**
     * Looks the converter up from LoganSquare once, then reuses it.
     */
    public static final TypeConverter<ConfigurationType> getcom_dalrovel_android_api_ConfigurationType_type_converter() {
        if(com_dalrovel_android_api_ConfigurationType_type_converter == null) {
            com_dalrovel_android_api_ConfigurationType_type_converter = LoganSquare.typeConverterFor(ConfigurationType.class);
        }

        return com_dalrovel_android_api_ConfigurationType_type_converter;
    }

    @Override
    public BaseTemplate parse(JsonParser jsonParser) {
        BaseTemplate instance = new BaseTemplate();
        // Reads the parser's current token; advances first if parsing has not started
        if(((c_2)jsonParser).f == null) {
            jsonParser.v();
        }

        // Input that is not a JSON object, such as a JSON null in place of a template, yields
        // null.
        if(((c_2)jsonParser).f != JsonToken.START_OBJECT) {
            jsonParser.w();
            return null;
        }

        // Every key reaches parseField. An unrecognised key leaves the instance unchanged.
        while(jsonParser.v() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.l();
            jsonParser.v();
            this.parseField(instance, fieldName, jsonParser);
            jsonParser.w();
        }

        return instance;
    }

    /**
     * Keys other than the six declared ones match no branch and are ignored.
     */
    @Override
    public void parseField(BaseTemplate instance, String fieldName, JsonParser jsonParser) {
        if("address".equals(fieldName)) {
            instance.setAddress(jsonParser.c(null));
        } else if("category".equals(fieldName)) {
            // category is parsed by the converter, so its JSON form is whatever the
            // ConfigurationType converter defines.
            instance.setCategory(getcom_dalrovel_android_api_ConfigurationType_type_converter().parse(jsonParser));
        } else if("comment".equals(fieldName)) {
            instance.setComment(jsonParser.c(null));
        } else if("name".equals(fieldName)) {
            instance.setName(jsonParser.c(null));
        } else if("recipient".equals(fieldName)) {
            instance.setRecipient(jsonParser.c(null));
        } else if("wallet".equals(fieldName)) {
            instance.setWallet(jsonParser.c(null));
        }
    }

    @Override
    public void serialize(BaseTemplate instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
        if(writeStartAndEnd) {
            jsonGenerator.p();
        }

        // Keys are written alphabetically, address through wallet, each only when non-null. A
        // template without comment or recipient writes four keys.
        if(instance.getAddress() != null) {
            String address = instance.getAddress();
            JsonGenerator generator = (b.d.a.a.n.c_2)jsonGenerator;
            generator.a("address");
            generator.c(address);
        }

        if(instance.getCategory() != null) {
            // With true, the converter writes the "category" field name itself.
            getcom_dalrovel_android_api_ConfigurationType_type_converter().serialize(instance.getCategory(), "category", true, jsonGenerator);
        }

        if(instance.getComment() != null) {
            String comment = instance.getComment();
            JsonGenerator generator = (b.d.a.a.n.c_2)jsonGenerator;
            generator.a("comment");
            generator.c(comment);
        }

        if(instance.getName() != null) {
            String name = instance.getName();
            JsonGenerator generator = (b.d.a.a.n.c_2)jsonGenerator;
            generator.a("name");
            generator.c(name);
        }

        if(instance.getRecipient() != null) {
            String recipient = instance.getRecipient();
            JsonGenerator generator = (b.d.a.a.n.c_2)jsonGenerator;
            generator.a("recipient");
            generator.c(recipient);
        }

        if(instance.getWallet() != null) {
            String wallet = instance.getWallet();
            JsonGenerator generator = (b.d.a.a.n.c_2)jsonGenerator;
            generator.a("wallet");
            generator.c(wallet);
        }

        if(writeStartAndEnd) {
            jsonGenerator.m();
        }
    }
}
