/*
 * Converts a PortfolioItemList to and from a JSON object whose one recognised key is "items", an
 * array of portfolio items. parse walks the object's keys and passes each value to parseField,
 * which builds the list by handing every array element to the PortfolioItem mapper. serialize
 * walks the list the other way through the same mapper. Keys other than "items" are read past and
 * dropped.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PortfolioItemList$$JsonObjectMapper extends JsonMapper<PortfolioItemList> {

	/**
	 * Looked up once when the class loads, then shared by parse and serialize for every element.
	 */
	public static final JsonMapper<PortfolioItem> COM_DALROVEL_ANDROID_API_PORTFOLIOITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(PortfolioItem.class);

	@Override
	public PortfolioItemList parse(JsonParser jsonParser) throws IOException {
		PortfolioItemList instance = new PortfolioItemList();
		// A fresh parser has no current token yet, so it is moved onto the first one; a parser
		// already positioned by an enclosing mapper stays where it is.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any value other than an object, such as a JSON null or an array, is skipped and gives
		// null rather than an empty holder.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips any nested object or array that parseField left unread, such as the value of
			// an unknown key, so the next token is a key or END_OBJECT.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(PortfolioItemList instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("items".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<PortfolioItem> collection1 = new ArrayList<PortfolioItem>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					PortfolioItem item1;
					item1 = COM_DALROVEL_ANDROID_API_PORTFOLIOITEM__JSONOBJECTMAPPER.parse(jsonParser);
					collection1.add(item1);
				}
				instance.setItems(collection1);
			} else {
				// A non-array value such as JSON null sets the list to null.
				instance.setItems((List<PortfolioItem>) null);
			}
		}
	}

	@Override
	public void serialize(PortfolioItemList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// With writeStartAndEnd false, an enclosing mapper can put these fields inside an object
		// it has already opened.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}

		List<PortfolioItem> lslist = object.getItems();
		if (lslist != null) {
			jsonGenerator.writeFieldName("items");
			jsonGenerator.writeStartArray();
			Iterator<PortfolioItem> lsIter = lslist.iterator();
			while (lsIter.hasNext()) {
				PortfolioItem item = lsIter.next();
				// Null entries are dropped, so a list of [a, null, b] is written as a two-element
				// array.
				if (item != null) {
					COM_DALROVEL_ANDROID_API_PORTFOLIOITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
