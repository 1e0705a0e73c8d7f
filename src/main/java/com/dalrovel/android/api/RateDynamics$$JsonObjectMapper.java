/*
 * Converts a RateDynamics to and from a flat JSON object with three string keys, "base",
 * "base_name" and "target", and two decimal keys, "price" and "change". Decimals go through a
 * BigDecimal type converter that LoganSquare supplies on first use and this class then keeps in a
 * static field. parse hands each key to parseField, and serialize writes every non-null field
 * under the same names, so the Java field baseName appears as "base_name" in JSON.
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

public final class RateDynamics$$JsonObjectMapper extends JsonMapper<RateDynamics> {

	public static TypeConverter<BigDecimal> java_math_BigDecimal_type_converter;

	/**
	 * The first call fetches the BigDecimal converter from LoganSquare and stores it; later calls
	 * reuse it for both price and change.
	 */
	public static final TypeConverter<BigDecimal> getjava_math_BigDecimal_type_converter() {
		if (java_math_BigDecimal_type_converter == null) {
			java_math_BigDecimal_type_converter = LoganSquare.typeConverterFor(BigDecimal.class);
		}
		return java_math_BigDecimal_type_converter;
	}

	@Override
	public RateDynamics parse(JsonParser jsonParser) throws IOException {
		RateDynamics instance = new RateDynamics();
		// A fresh parser is moved onto its first token; one already positioned by an enclosing
		// mapper is left alone.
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
			// Skips any nested object or array left unread, such as the value of an unknown key,
			// before the next key is read.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(RateDynamics instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("base".equals(fieldName)) {
			// getValueAsString with a null default gives null for JSON null, an object or an
			// array; a number is stored as its text.
			instance.setBase(jsonParser.getValueAsString((String) null));
		} else if ("base_name".equals(fieldName)) {
			instance.setBaseName(jsonParser.getValueAsString((String) null));
		} else if ("change".equals(fieldName)) {
			// How the decimal text is read is up to the converter, which price also uses.
			instance.setChange(getjava_math_BigDecimal_type_converter().parse(jsonParser));
		} else if ("price".equals(fieldName)) {
			instance.setPrice(getjava_math_BigDecimal_type_converter().parse(jsonParser));
		} else if ("target".equals(fieldName)) {
			instance.setTarget(jsonParser.getValueAsString((String) null));
		}
	}

	@Override
	public void serialize(RateDynamics object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}

		// Each field is written only when non-null, so an empty RateDynamics serialises as {}.
		if (object.getBase() != null) {
			jsonGenerator.writeStringField("base", object.getBase());
		}
		if (object.getBaseName() != null) {
			jsonGenerator.writeStringField("base_name", object.getBaseName());
		}
		if (object.getChange() != null) {
			// The true argument tells the converter to write the "change" key itself before the
			// value, so no writeFieldName call is needed here.
			getjava_math_BigDecimal_type_converter().serialize(object.getChange(), "change", true, jsonGenerator);
		}
		if (object.getPrice() != null) {
			getjava_math_BigDecimal_type_converter().serialize(object.getPrice(), "price", true, jsonGenerator);
		}
		if (object.getTarget() != null) {
			jsonGenerator.writeStringField("target", object.getTarget());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
