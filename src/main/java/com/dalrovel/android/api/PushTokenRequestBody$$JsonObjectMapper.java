/*
 * Converts a PushTokenRequestBody to and from a JSON object with "platform" and "token" keys plus
 * the keys the BaseRequestBody mapper handles. parseField keeps its own two keys and passes every
 * other key to the parent mapper, so base fields land on the same instance. serialize writes
 * platform and token, then lets the parent mapper add its fields inside the same braces. The
 * OSType converter is fetched on first use and then kept in a static field.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PushTokenRequestBody$$JsonObjectMapper extends JsonMapper<PushTokenRequestBody> {

	public static final JsonMapper<BaseRequestBody> parentObjectMapper = LoganSquare.mapperFor(BaseRequestBody.class);
	public static TypeConverter<OSType> com_dalrovel_android_api_OSType_type_converter;

	/**
	 * The first call asks LoganSquare for the OSType converter and stores it; later calls return
	 * the stored one.
	 */
	public static final TypeConverter<OSType> getcom_dalrovel_android_api_OSType_type_converter() {
		if (com_dalrovel_android_api_OSType_type_converter == null) {
			com_dalrovel_android_api_OSType_type_converter = LoganSquare.typeConverterFor(OSType.class);
		}
		return com_dalrovel_android_api_OSType_type_converter;
	}

	@Override
	public PushTokenRequestBody parse(JsonParser jsonParser) throws IOException {
		PushTokenRequestBody instance = new PushTokenRequestBody();
		// A fresh parser is moved onto its first token; one already positioned by a caller is left
		// alone.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A value that is not an object, e.g. JSON null, is skipped and gives null.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(PushTokenRequestBody instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("platform".equals(fieldName)) {
			instance.setPlatform(getcom_dalrovel_android_api_OSType_type_converter().parse(jsonParser));
		} else if ("token".equals(fieldName)) {
			// JSON null, an object or an array gives null here; a number is stored as its text.
			instance.setToken(jsonParser.getValueAsString((String) null));
		} else {
			// Every key other than platform and token goes to the base mapper, and that mapper
			// decides what an unknown key does.
			parentObjectMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(PushTokenRequestBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}

		// A null platform or token is left out of the output, not written as null.
		if (object.getPlatform() != null) {
			getcom_dalrovel_android_api_OSType_type_converter().serialize(object.getPlatform(), "platform", true, jsonGenerator);
		}
		if (object.getToken() != null) {
			jsonGenerator.writeStringField("token", object.getToken());
		}
		// Passing false keeps the parent's fields in this object rather than opening a nested one,
		// so the output order is platform, token, then the base fields.
		parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
