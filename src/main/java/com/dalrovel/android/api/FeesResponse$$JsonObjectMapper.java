/*
 * Reads and writes a FeesResponse. It handles the fees object itself and passes every other field
 * to the BaseNonceResponse mapper, so inherited fields get the parent's JSON handling. Both of the
 * other mappers are looked up once, when this class is initialized.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class FeesResponse$$JsonObjectMapper extends JsonMapper<FeesResponse> {
	public static final JsonMapper<BaseNonceResponse> parentObjectMapper = LoganSquare.mapperFor(BaseNonceResponse.class);
	public static final JsonMapper<FeesConfiguration> COM_DALROVEL_ANDROID_API_FEESCONFIGURATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(FeesConfiguration.class);

	@Override
	public FeesResponse parse(JsonParser jsonParser) throws IOException {
		FeesResponse instance = new FeesResponse();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		// Same token walk as the other mappers: a value that is not an object yields null, and
		// skipChildren steps past unread values.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(FeesResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("fees".equals(fieldName)) {
			// If fees holds a value that is not an object, including a JSON null, the nested parse
			// returns null and fees ends up null.
			instance.setFees(COM_DALROVEL_ANDROID_API_FEESCONFIGURATION__JSONOBJECTMAPPER.parse(jsonParser));
		}
		else {
			// Every other name goes to the parent mapper's parseField, which fills the inherited
			// fields.
			parentObjectMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(FeesResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getFees() != null) {
			jsonGenerator.writeFieldName("fees");
			// Passing true lets the nested mapper write the braces of the fees object under the
			// name just written.
			COM_DALROVEL_ANDROID_API_FEESCONFIGURATION__JSONOBJECTMAPPER.serialize(object.getFees(), jsonGenerator, true);
		}
		// Passing false makes the parent write only its own fields into the object already opened
		// here, so both sets share one JSON object, with the parent's fields after fees.
		parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
