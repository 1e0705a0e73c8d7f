/*
 * Reads and writes ConvertCurrencyBase as a flat JSON object with the string fields "base" and
 * "target". parse moves onto the opening brace and hands each name/value pair to parseField, which
 * the subclass mappers also call for names they don't handle themselves. serialize writes only
 * non-null fields, and a caller such as a subclass mapper can pass false to put these fields into
 * an object it has already opened.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ConvertCurrencyBase$$JsonObjectMapper extends JsonMapper<ConvertCurrencyBase> {

	@Override
	public ConvertCurrencyBase parse(JsonParser jsonParser) throws IOException {
		ConvertCurrencyBase object = new ConvertCurrencyBase();
		// A fresh parser has no current token, so it is moved forward once. A parser that already
		// sits on a value, as happens when this runs for an array element, is left where it is.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any value that isn't an object, such as JSON null or an array, gives null. skipChildren
		// moves past an array so the caller's parser stays in step.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(object, fieldName, jsonParser);
			// When the value was an object or array that parseField didn't read, this skips to its
			// end, so the next nextToken lands on a field name.
			jsonParser.skipChildren();
		}
		return object;
	}

	@Override
	public void parseField(ConvertCurrencyBase object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("base".equals(fieldName)) {
			object.setBaseCurrency(jsonParser.getValueAsString(null));
		} else if ("target".equals(fieldName)) {
			object.setTargetCurrency(jsonParser.getValueAsString(null));
		}
	}

	@Override
	public void serialize(ConvertCurrencyBase object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getBaseCurrency() != null) {
			jsonGenerator.writeStringField("base", object.getBaseCurrency());
		}
		if (object.getTargetCurrency() != null) {
			jsonGenerator.writeStringField("target", object.getTargetCurrency());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
