/*
 * Reads and writes ConvertCurrencyResponseList as an object whose "items" field is an array of
 * conversion responses. Each array element is handed to the ConvertCurrencyResponse mapper. Other
 * fields are ignored, since this model has no parent mapper. On output, the array is opened
 * through ViewHelper.startArrayField and closed here with writeEndArray.
 */
package com.dalrovel.android.api;

import app.util.ViewHelper;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ConvertCurrencyResponseList$$JsonObjectMapper extends JsonMapper<ConvertCurrencyResponseList> {

	public static final JsonMapper<ConvertCurrencyResponse> COM_DALROVEL_ANDROID_API_CONVERTCURRENCYRESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ConvertCurrencyResponse.class);

	@Override
	public ConvertCurrencyResponseList parse(final JsonParser jsonParser) throws IOException {
		final ConvertCurrencyResponseList object = new ConvertCurrencyResponseList();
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
	public void parseField(final ConvertCurrencyResponseList object, final String fieldName, final JsonParser jsonParser) throws IOException {
		// Other field names pass through with no effect, and parse then skips their values.
		if ("items".equals(fieldName)) {
			// A value that isn't an array, such as JSON null or an object, sets items to null
			// rather than to an empty list.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				final List<ConvertCurrencyResponse> items = new ArrayList<>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// The element mapper returns null for a JSON null element, so [{...}, null]
					// gives a list of two entries whose second entry is null.
					items.add(COM_DALROVEL_ANDROID_API_CONVERTCURRENCYRESPONSE__JSONOBJECTMAPPER.parse(jsonParser));
				}
				object.setItems(items);
			} else {
				object.setItems(null);
			}
		}
	}

	@Override
	public void serialize(final ConvertCurrencyResponseList object, final JsonGenerator jsonGenerator, final boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) jsonGenerator.writeStartObject();
		final List<ConvertCurrencyResponse> items = object.getItems();
		if (items != null) {
			// opens the "items" array and hands back an iterator over its elements
			final Iterator iterator = ViewHelper.startArrayField(jsonGenerator, "items", items);
			while (iterator.hasNext()) {
				final ConvertCurrencyResponse item = (ConvertCurrencyResponse) iterator.next();
				// Null entries are left out of the output, so the list [{...}, null] is written as
				// an array with one element.
				if (item != null) {
					COM_DALROVEL_ANDROID_API_CONVERTCURRENCYRESPONSE__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
				}
			}
			// Closes the array that startArrayField opened, so the two calls must stay paired.
			jsonGenerator.writeEndArray();
		}
		if (writeStartAndEnd) jsonGenerator.writeEndObject();
	}
}
