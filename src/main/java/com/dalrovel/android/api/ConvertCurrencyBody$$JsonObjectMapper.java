/*
 * Maps ConvertCurrencyBody by adding an "amount" field on top of the inherited "base" and
 * "target"; amount goes through LoganSquare's BigDecimal TypeConverter. Any name other than
 * "amount" goes to the ConvertCurrencyBase mapper's parseField, so the inherited fields are filled
 * on the same object. serialize writes amount first and then lets the base mapper add its fields
 * inside the same object.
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

public final class ConvertCurrencyBody$$JsonObjectMapper extends JsonMapper<ConvertCurrencyBody> {

	public static final JsonMapper<ConvertCurrencyBase> parentObjectMapper = LoganSquare.mapperFor(ConvertCurrencyBase.class);
	public static TypeConverter<BigDecimal> java_math_BigDecimal_type_converter;

	/**
	 * Looks up the converter on the first call and caches it in the static field, and later calls
	 * reuse that converter.
	 */
	public static final TypeConverter<BigDecimal> getjava_math_BigDecimal_type_converter() {
		if (java_math_BigDecimal_type_converter == null) {
			java_math_BigDecimal_type_converter = LoganSquare.typeConverterFor(BigDecimal.class);
		}
		return java_math_BigDecimal_type_converter;
	}

	@Override
	public ConvertCurrencyBody parse(JsonParser jsonParser) throws IOException {
		ConvertCurrencyBody object = new ConvertCurrencyBody();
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
	public void parseField(ConvertCurrencyBody object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("amount".equals(fieldName)) {
			object.setAmount(getjava_math_BigDecimal_type_converter().parse(jsonParser));
		} else {
			// Names the base mapper doesn't know also end up here, and parse then skips their
			// values with skipChildren.
			parentObjectMapper.parseField(object, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(ConvertCurrencyBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getAmount() != null) {
			getjava_math_BigDecimal_type_converter().serialize(object.getAmount(), "amount", true, jsonGenerator);
		}
		// Passing false stops the base mapper from opening a second object. For example, amount
		// with base "USD" and target "EUR" comes out as one object with the fields in the order
		// amount, base, target.
		parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
