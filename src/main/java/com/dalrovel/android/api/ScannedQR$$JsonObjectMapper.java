/*
 * Converts a ScannedQR to and from a flat JSON object with string keys "address", "label" and
 * "wallet" and a decimal "amount". parse moves onto the object, hands each key to parseField and
 * skips unread nested values. serialize writes only the non-null fields. The BigDecimal converter
 * for amount is fetched from LoganSquare on first use and kept in a static field.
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

public final class ScannedQR$$JsonObjectMapper extends JsonMapper<ScannedQR> {

	public static TypeConverter<BigDecimal> java_math_BigDecimal_type_converter;

	/**
	 * The first call stores the converter; later calls return the stored one.
	 */
	public static final TypeConverter<BigDecimal> getjava_math_BigDecimal_type_converter() {
		if (java_math_BigDecimal_type_converter == null) {
			java_math_BigDecimal_type_converter = LoganSquare.typeConverterFor(BigDecimal.class);
		}
		return java_math_BigDecimal_type_converter;
	}

	@Override
	public ScannedQR parse(JsonParser jsonParser) throws IOException {
		ScannedQR instance = new ScannedQR();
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
			// Skips any object or array that parseField left unread, so an unknown key with a
			// nested value does not throw off the loop.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(ScannedQR instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("address".equals(fieldName)) {
			// JSON null, an object or an array gives null; a number is stored as its text.
			instance.setAddress(jsonParser.getValueAsString((String) null));
		} else if ("amount".equals(fieldName)) {
			// How the amount text becomes a BigDecimal is up to the LoganSquare converter.
			instance.setAmount(getjava_math_BigDecimal_type_converter().parse(jsonParser));
		} else if ("label".equals(fieldName)) {
			instance.setLabel(jsonParser.getValueAsString((String) null));
		} else if ("wallet".equals(fieldName)) {
			instance.setWallet(jsonParser.getValueAsString((String) null));
		}
	}

	@Override
	public void serialize(ScannedQR object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}

		// Null fields are left out, so a ScannedQR with only an address set serialises as a
		// one-key object.
		if (object.getAddress() != null) {
			jsonGenerator.writeStringField("address", object.getAddress());
		}
		if (object.getAmount() != null) {
			// The true argument makes the converter write the "amount" key itself ahead of the
			// value.
			getjava_math_BigDecimal_type_converter().serialize(object.getAmount(), "amount", true, jsonGenerator);
		}
		if (object.getLabel() != null) {
			jsonGenerator.writeStringField("label", object.getLabel());
		}
		if (object.getWallet() != null) {
			jsonGenerator.writeStringField("wallet", object.getWallet());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
