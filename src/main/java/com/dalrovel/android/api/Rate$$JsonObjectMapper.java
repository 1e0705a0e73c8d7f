/*
 * Converts a Rate to and from a JSON object with a boolean "enabled" and two nested currency
 * objects, "from" and "to". Both currencies go through the one Currency mapper held in a static
 * field. parse hands each key to parseField, and serialize always writes enabled but writes a
 * currency only when it is set.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Rate$$JsonObjectMapper extends JsonMapper<Rate> {

	/**
	 * One mapper instance, fetched when the class loads, serves both from and to in both
	 * directions.
	 */
	public static final JsonMapper<Currency> COM_DALROVEL_ANDROID_API_CURRENCY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Currency.class);

	@Override
	public Rate parse(JsonParser jsonParser) throws IOException {
		Rate instance = new Rate();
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
			parseField(instance, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(Rate instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("enabled".equals(fieldName)) {
			// getValueAsBoolean gives false for a JSON null or a value it cannot read as a
			// boolean, so "enabled": null parses as false.
			instance.setEnabled(jsonParser.getValueAsBoolean());
		} else if ("from".equals(fieldName)) {
			instance.setFrom(COM_DALROVEL_ANDROID_API_CURRENCY__JSONOBJECTMAPPER.parse(jsonParser));
		} else if ("to".equals(fieldName)) {
			instance.setTo(COM_DALROVEL_ANDROID_API_CURRENCY__JSONOBJECTMAPPER.parse(jsonParser));
		}
	}

	@Override
	public void serialize(Rate object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}

		// enabled is a primitive and is always written, false included, while from and to are left
		// out when null.
		jsonGenerator.writeBooleanField("enabled", object.getEnabled());
		if (object.getFrom() != null) {
			jsonGenerator.writeFieldName("from");
			// Passing true makes the Currency mapper open and close its own braces, giving a
			// nested object under the key just written.
			COM_DALROVEL_ANDROID_API_CURRENCY__JSONOBJECTMAPPER.serialize(object.getFrom(), jsonGenerator, true);
		}
		if (object.getTo() != null) {
			jsonGenerator.writeFieldName("to");
			COM_DALROVEL_ANDROID_API_CURRENCY__JSONOBJECTMAPPER.serialize(object.getTo(), jsonGenerator, true);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
