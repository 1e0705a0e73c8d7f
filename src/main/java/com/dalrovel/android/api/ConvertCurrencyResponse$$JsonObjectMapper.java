/*
 * Maps ConvertCurrencyResponse by adding the BigDecimal fields "rate" and "value" to the inherited
 * "base" and "target". Both numbers go through one BigDecimal TypeConverter that is looked up
 * lazily, and any other field name goes to the ConvertCurrencyBase mapper, which fills the codes
 * on the same object. The list mapper also uses this mapper to read and write each array element,
 * and it relies on parse returning null for a JSON null element.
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

public final class ConvertCurrencyResponse$$JsonObjectMapper extends JsonMapper<ConvertCurrencyResponse> {

	public static final JsonMapper<ConvertCurrencyBase> parentObjectMapper = LoganSquare.mapperFor(ConvertCurrencyBase.class);
	public static TypeConverter<BigDecimal> java_math_BigDecimal_type_converter;

	/**
	 * Uses the same lazy lookup as the other mappers: the converter is fetched from LoganSquare
	 * once and then reused.
	 */
	public static final TypeConverter<BigDecimal> getjava_math_BigDecimal_type_converter() {
		if (java_math_BigDecimal_type_converter == null) java_math_BigDecimal_type_converter = LoganSquare.typeConverterFor(BigDecimal.class);
		return java_math_BigDecimal_type_converter;
	}

	@Override
	public ConvertCurrencyResponse parse(final JsonParser jsonParser) throws IOException {
		final ConvertCurrencyResponse object = new ConvertCurrencyResponse();
		// When this runs for an array element, the parser already sits on the element's first
		// token, so the parser is only moved forward here when it is fresh.
		if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			final String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(object, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return object;
	}

	@Override
	public void parseField(final ConvertCurrencyResponse object, final String fieldName, final JsonParser jsonParser) throws IOException {
		if ("rate".equals(fieldName)) {
			object.setRate(getjava_math_BigDecimal_type_converter().parse(jsonParser));
		} else if ("value".equals(fieldName)) {
			object.setValue(getjava_math_BigDecimal_type_converter().parse(jsonParser));
		} else {
			parentObjectMapper.parseField(object, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(final ConvertCurrencyResponse object, final JsonGenerator jsonGenerator, final boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) jsonGenerator.writeStartObject();
		if (object.getRate() != null) {
			getjava_math_BigDecimal_type_converter().serialize(object.getRate(), "rate", true, jsonGenerator);
		}
		if (object.getValue() != null) {
			getjava_math_BigDecimal_type_converter().serialize(object.getValue(), "value", true, jsonGenerator);
		}
		// The output order is rate, value, then base and target, and any field that is null is
		// left out.
		parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) jsonGenerator.writeEndObject();
	}
}
