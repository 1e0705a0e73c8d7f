/*
 * Reads and writes Fee objects as JSON with a Jackson streaming parser and generator, for
 * LoganSquare. parse walks one JSON object token by token and hands each field to parseField,
 * which picks a branch by field name. Text fields are read directly, and the five amount fields go
 * through one BigDecimal converter. serialize writes only non-null properties, so an absent or
 * null field is left out rather than written as a JSON null. The converter is looked up on first
 * use and then kept in a static field shared by every call.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import java.io.IOException;
import java.math.BigDecimal;

public final class Fee$$JsonObjectMapper extends JsonMapper<Fee> {

	/**
	 * Starts out null and is filled by getjava_math_BigDecimal_type_converter, so read it through
	 * that method rather than directly.
	 */
	public static TypeConverter<BigDecimal> java_math_BigDecimal_type_converter;

	@Override
	public Fee parse(JsonParser jsonParser) throws IOException {
		Fee instance = new Fee();
		// A fresh parser has no current token yet, so it is advanced once. A parser already on a
		// value, as when the FeesConfiguration mapper hands over each array element, is left where
		// it is.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any value other than an object, such as a JSON null or a number, is skipped whole and
		// yields null, not an empty Fee.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		// Each pass starts on a FIELD_NAME token: read the name, step onto its value, and parse
		// it. skipChildren then moves past any nested object or array that parseField did not
		// consume, so an unknown field with a structured value does not derail the loop.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(Fee instance, String fieldName, JsonParser jsonParser) throws IOException {
		// A name that matches no branch is ignored. For text fields, getValueAsString(null) gives
		// null when the value is a JSON null.
		if ("comment".equals(fieldName)) {
			instance.setComment(jsonParser.getValueAsString(null));
		}
		else if ("confirmed".equals(fieldName)) {
			instance.setConfirmed(getjava_math_BigDecimal_type_converter().parse(jsonParser));
		}
		else if ("fee".equals(fieldName)) {
			instance.setFee(getjava_math_BigDecimal_type_converter().parse(jsonParser));
		}
		else if ("max_amount".equals(fieldName)) {
			instance.setMaxAmount(getjava_math_BigDecimal_type_converter().parse(jsonParser));
		}
		else if ("max_withdrawal".equals(fieldName)) {
			instance.setMaxWithdrawal(getjava_math_BigDecimal_type_converter().parse(jsonParser));
		}
		else if ("min_amount".equals(fieldName)) {
			instance.setMinAmount(getjava_math_BigDecimal_type_converter().parse(jsonParser));
		}
		else if ("name".equals(fieldName)) {
			instance.setName(jsonParser.getValueAsString(null));
		}
		else if ("ticker".equals(fieldName)) {
			instance.setTicker(jsonParser.getValueAsString(null));
		}
		else if ("wallet".equals(fieldName)) {
			instance.setWallet(jsonParser.getValueAsString(null));
		}
	}

	@Override
	public void serialize(Fee object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// When writeStartAndEnd is false, the braces are left to the caller, so these fields can
		// be written into an object the caller already opened.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getComment() != null) {
			String value = object.getComment();
			jsonGenerator.writeFieldName("comment");
			jsonGenerator.writeString(value);
		}
		if (object.getConfirmed() != null) {
			// The converter is given the field name and writes it itself, which is why no
			// writeFieldName comes before it, unlike the text fields.
			getjava_math_BigDecimal_type_converter().serialize(object.getConfirmed(), "confirmed", true, jsonGenerator);
		}
		if (object.getFee() != null) {
			getjava_math_BigDecimal_type_converter().serialize(object.getFee(), "fee", true, jsonGenerator);
		}
		if (object.getMaxAmount() != null) {
			getjava_math_BigDecimal_type_converter().serialize(object.getMaxAmount(), "max_amount", true, jsonGenerator);
		}
		if (object.getMaxWithdrawal() != null) {
			getjava_math_BigDecimal_type_converter().serialize(object.getMaxWithdrawal(), "max_withdrawal", true, jsonGenerator);
		}
		if (object.getMinAmount() != null) {
			getjava_math_BigDecimal_type_converter().serialize(object.getMinAmount(), "min_amount", true, jsonGenerator);
		}
		if (object.getName() != null) {
			String value = object.getName();
			jsonGenerator.writeFieldName("name");
			jsonGenerator.writeString(value);
		}
		if (object.getTicker() != null) {
			String value = object.getTicker();
			jsonGenerator.writeFieldName("ticker");
			jsonGenerator.writeString(value);
		}
		if (object.getWallet() != null) {
			String value = object.getWallet();
			jsonGenerator.writeFieldName("wallet");
			jsonGenerator.writeString(value);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}

	// Lazily looks up the BigDecimal converter registered with LoganSquare
	public static final TypeConverter<BigDecimal> getjava_math_BigDecimal_type_converter() {
		// The lookup happens on the first amount parsed or written, so a BigDecimal converter must
		// be registered with LoganSquare by then.
		if (java_math_BigDecimal_type_converter == null) {
			java_math_BigDecimal_type_converter = LoganSquare.typeConverterFor(BigDecimal.class);
		}
		return java_math_BigDecimal_type_converter;
	}
}
