/*
 * Reads and writes Currency as a JSON object with the string fields "code" and "name". parse
 * checks for an opening brace and returns null if there isn't one, then routes each name/value
 * pair through parseField, which ignores unknown names. serialize writes only non-null fields, and
 * wraps them in braces only when writeStartAndEnd is true.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Currency$$JsonObjectMapper extends JsonMapper<Currency> {

	@Override
	public Currency parse(JsonParser jsonParser) throws IOException {
		Currency object = new Currency();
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
	public void parseField(Currency object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("code".equals(fieldName)) {
			// A JSON null or an object value gives a null code here, because
			// getValueAsString(null) returns its default for those tokens.
			object.setCode(jsonParser.getValueAsString(null));
		} else if ("name".equals(fieldName)) {
			object.setName(jsonParser.getValueAsString(null));
		}
	}

	@Override
	public void serialize(Currency object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getCode() != null) {
			jsonGenerator.writeStringField("code", object.getCode());
		}
		if (object.getName() != null) {
			jsonGenerator.writeStringField("name", object.getName());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
