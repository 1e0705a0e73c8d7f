/*
 * Reads and writes a FeesConfiguration as JSON: an object with up to six named arrays of Fee
 * objects, where each element is handled by the Fee mapper. parse follows the same token walk as
 * the Fee mapper, and parseField builds a new ArrayList for each array and passes it to the
 * matching setter. serialize writes each non-null list as a named array, skips null elements, and
 * leaves out null lists entirely. The Fee mapper is looked up once, when this class is
 * initialized, and shared by every call.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FeesConfiguration$$JsonObjectMapper extends JsonMapper<FeesConfiguration> {

	/**
	 * Resolved during class initialization, so LoganSquare must be able to supply the Fee mapper
	 * when this class is first used.
	 */
	public static final JsonMapper<Fee> COM_DALROVEL_ANDROID_API_FEE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Fee.class);

	@Override
	public FeesConfiguration parse(JsonParser jsonParser) throws IOException {
		FeesConfiguration instance = new FeesConfiguration();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		// Same walk as the Fee mapper: a value that is not an object yields null, and skipChildren
		// after each field steps past anything parseField left unread.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(FeesConfiguration instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("card".equals(fieldName)) {
			// A value that is not an array, including a JSON null, sets the list to null rather
			// than an empty list. For example, "card": [] gives an empty list, while "card": null
			// gives null.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Fee> collection;
				// The for loop has an empty body and does all the work in its header. Each
				// nextToken moves onto the next element, the Fee mapper parses it up to its
				// END_OBJECT, and the result is added, until END_ARRAY is reached. An element that
				// is not an object, such as null, is added as a null entry, because the Fee mapper
				// returns null for it.
				for (collection = new ArrayList<Fee>(); jsonParser.nextToken() != JsonToken.END_ARRAY; collection.add(COM_DALROVEL_ANDROID_API_FEE__JSONOBJECTMAPPER.parse(jsonParser)));
				instance.setCard(collection);
			}
			else {
				instance.setCard(null);
			}
		}
		else if ("crypto".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Fee> collection;
				for (collection = new ArrayList<Fee>(); jsonParser.nextToken() != JsonToken.END_ARRAY; collection.add(COM_DALROVEL_ANDROID_API_FEE__JSONOBJECTMAPPER.parse(jsonParser)));
				instance.setCrypto(collection);
			}
			else {
				instance.setCrypto(null);
			}
		}
		else if ("payeer".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Fee> collection;
				for (collection = new ArrayList<Fee>(); jsonParser.nextToken() != JsonToken.END_ARRAY; collection.add(COM_DALROVEL_ANDROID_API_FEE__JSONOBJECTMAPPER.parse(jsonParser)));
				instance.setPayeer(collection);
			}
			else {
				instance.setPayeer(null);
			}
		}
		else if ("qiwi".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Fee> collection;
				for (collection = new ArrayList<Fee>(); jsonParser.nextToken() != JsonToken.END_ARRAY; collection.add(COM_DALROVEL_ANDROID_API_FEE__JSONOBJECTMAPPER.parse(jsonParser)));
				instance.setQiwi(collection);
			}
			else {
				instance.setQiwi(null);
			}
		}
		else if ("sepa".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Fee> collection;
				for (collection = new ArrayList<Fee>(); jsonParser.nextToken() != JsonToken.END_ARRAY; collection.add(COM_DALROVEL_ANDROID_API_FEE__JSONOBJECTMAPPER.parse(jsonParser)));
				instance.setSepa(collection);
			}
			else {
				instance.setSepa(null);
			}
		}
		else if ("yandexmoney".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Fee> collection;
				for (collection = new ArrayList<Fee>(); jsonParser.nextToken() != JsonToken.END_ARRAY; collection.add(COM_DALROVEL_ANDROID_API_FEE__JSONOBJECTMAPPER.parse(jsonParser)));
				instance.setYandexmoney(collection);
			}
			else {
				instance.setYandexmoney(null);
			}
		}
	}

	@Override
	public void serialize(FeesConfiguration object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		List<Fee> lsitCard = object.getCard();
		// A null list writes nothing at all. An empty list writes "card": [].
		if (lsitCard != null) {
			jsonGenerator.writeFieldName("card");
			jsonGenerator.writeStartArray();
			Iterator<Fee> __cont = lsitCard.iterator();
			while (__cont.hasNext()) {
				Fee eventCard = __cont.next();
				// Null elements are skipped, so a list parsed with a null entry is written back
				// one element shorter: [{...}, null] becomes [{...}].
				if (eventCard != null) {
					// Passing true makes the Fee mapper open and close each element object itself.
					COM_DALROVEL_ANDROID_API_FEE__JSONOBJECTMAPPER.serialize(eventCard, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		// Each of the remaining five lists is written the same way as card, under its own name.
		List<Fee> lsitCrypto = object.getCrypto();
		if (lsitCrypto != null) {
			jsonGenerator.writeFieldName("crypto");
			jsonGenerator.writeStartArray();
			Iterator<Fee> __cont = lsitCrypto.iterator();
			while (__cont.hasNext()) {
				Fee eventCrypto = __cont.next();
				if (eventCrypto != null) {
					COM_DALROVEL_ANDROID_API_FEE__JSONOBJECTMAPPER.serialize(eventCrypto, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		List<Fee> lsitPayeer = object.getPayeer();
		if (lsitPayeer != null) {
			jsonGenerator.writeFieldName("payeer");
			jsonGenerator.writeStartArray();
			Iterator<Fee> __cont = lsitPayeer.iterator();
			while (__cont.hasNext()) {
				Fee eventPayeer = __cont.next();
				if (eventPayeer != null) {
					COM_DALROVEL_ANDROID_API_FEE__JSONOBJECTMAPPER.serialize(eventPayeer, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		List<Fee> lsitQiwi = object.getQiwi();
		if (lsitQiwi != null) {
			jsonGenerator.writeFieldName("qiwi");
			jsonGenerator.writeStartArray();
			Iterator<Fee> __cont = lsitQiwi.iterator();
			while (__cont.hasNext()) {
				Fee eventQiwi = __cont.next();
				if (eventQiwi != null) {
					COM_DALROVEL_ANDROID_API_FEE__JSONOBJECTMAPPER.serialize(eventQiwi, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		List<Fee> lsitSepa = object.getSepa();
		if (lsitSepa != null) {
			jsonGenerator.writeFieldName("sepa");
			jsonGenerator.writeStartArray();
			Iterator<Fee> __cont = lsitSepa.iterator();
			while (__cont.hasNext()) {
				Fee eventSepa = __cont.next();
				if (eventSepa != null) {
					COM_DALROVEL_ANDROID_API_FEE__JSONOBJECTMAPPER.serialize(eventSepa, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		List<Fee> lsitYandexmoney = object.getYandexmoney();
		if (lsitYandexmoney != null) {
			jsonGenerator.writeFieldName("yandexmoney");
			jsonGenerator.writeStartArray();
			Iterator<Fee> __cont = lsitYandexmoney.iterator();
			while (__cont.hasNext()) {
				Fee eventYandexmoney = __cont.next();
				if (eventYandexmoney != null) {
					COM_DALROVEL_ANDROID_API_FEE__JSONOBJECTMAPPER.serialize(eventYandexmoney, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
