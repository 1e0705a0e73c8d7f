/*
 * Maps CreateTemplatesRequestBody, a BaseTemplate subtype, to and from a single JSON object. Its
 * own fields are amount and lang, converted through BigDecimal and Language TypeConverters that
 * are looked up lazily and cached in static fields, and the strings api_key, id and nonce, read
 * with getValueAsString. Every other name goes to the BaseTemplate mapper's parseField. serialize
 * writes this class's non-null fields first and then asks that mapper to add the inherited ones to
 * the same object.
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

public final class CreateTemplatesRequestBody$$JsonObjectMapper extends JsonMapper<CreateTemplatesRequestBody> {

	public static final JsonMapper<BaseTemplate> parentObjectMapper = LoganSquare.mapperFor(BaseTemplate.class);
	public static TypeConverter<Language> com_dalrovel_android_api_Language_type_converter;
	public static TypeConverter<BigDecimal> java_math_BigDecimal_type_converter;

	public static final TypeConverter<BigDecimal> getjava_math_BigDecimal_type_converter() {
		if (java_math_BigDecimal_type_converter == null) {
			java_math_BigDecimal_type_converter = LoganSquare.typeConverterFor(BigDecimal.class);
		}
		return java_math_BigDecimal_type_converter;
	}

	/**
	 * Uses the same lazy pattern as the BigDecimal getter: the converter is fetched on the first
	 * call and reused afterwards.
	 */
	public static final TypeConverter<Language> getcom_dalrovel_android_api_Language_type_converter() {
		if (com_dalrovel_android_api_Language_type_converter == null) {
			com_dalrovel_android_api_Language_type_converter = LoganSquare.typeConverterFor(Language.class);
		}
		return com_dalrovel_android_api_Language_type_converter;
	}

	@Override
	public CreateTemplatesRequestBody parse(JsonParser jsonParser) throws IOException {
		CreateTemplatesRequestBody object = new CreateTemplatesRequestBody();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(object, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return object;
	}

	@Override
	public void parseField(CreateTemplatesRequestBody object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("amount".equals(fieldName)) {
			object.setAmount(getjava_math_BigDecimal_type_converter().parse(jsonParser));
		} else if ("api_key".equals(fieldName)) {
			// getValueAsString(null) returns null for a JSON null or a value that isn't a scalar,
			// so such an api_key leaves the field null and it is then left out on output.
			object.setApiKey(jsonParser.getValueAsString(null));
		} else if ("id".equals(fieldName)) {
			object.setId(jsonParser.getValueAsString(null));
		} else if ("lang".equals(fieldName)) {
			// lang is decoded by the Language converter rather than read as a plain string.
			object.setLang(getcom_dalrovel_android_api_Language_type_converter().parse(jsonParser));
		} else if ("nonce".equals(fieldName)) {
			object.setNonce(jsonParser.getValueAsString(null));
		} else {
			// Any name not listed above, including the names of BaseTemplate's fields, is passed
			// to the BaseTemplate mapper, and what it does with a name it doesn't know is up to
			// that mapper.
			parentObjectMapper.parseField(object, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(CreateTemplatesRequestBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Fields are written in the order amount, api_key, id, lang, nonce, and each only when it
		// isn't null.
		if (object.getAmount() != null) {
			getjava_math_BigDecimal_type_converter().serialize(object.getAmount(), "amount", true, jsonGenerator);
		}
		if (object.getApiKey() != null) {
			jsonGenerator.writeStringField("api_key", object.getApiKey());
		}
		if (object.getId() != null) {
			jsonGenerator.writeStringField("id", object.getId());
		}
		if (object.getLang() != null) {
			getcom_dalrovel_android_api_Language_type_converter().serialize(object.getLang(), "lang", true, jsonGenerator);
		}
		if (object.getNonce() != null) {
			jsonGenerator.writeStringField("nonce", object.getNonce());
		}
		// Passing false stops the parent from writing its own braces, so the inherited fields come
		// after nonce inside this same object.
		parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
