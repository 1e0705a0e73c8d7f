/*
 * Reads and writes GetWalletsResponse as JSON through Jackson's streaming parser and generator.
 * parse walks the top-level object one field at a time and hands each name to parseField.
 * parseField builds the wallets list itself and passes every other field to the BaseNonceResponse
 * mapper, so inherited fields are filled on the same instance. serialize mirrors this: it writes
 * the wallets array, then lets the parent mapper append its own fields into the same open object.
 */
package com.dalrovel.android.api;

import app.util.ViewHelper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GetWalletsResponse$$JsonObjectMapper extends JsonMapper<GetWalletsResponse> {

	/**
	 * Mapper for the superclass. serialize calls it with writeStartAndEnd false, so its fields
	 * land inside this object rather than in a nested one.
	 */
	public static final JsonMapper<BaseNonceResponse> parentObjectMapper = LoganSquare.mapperFor(BaseNonceResponse.class);
public static final JsonMapper<ExtendedWallet> COM_DALROVEL_ANDROID_API_EXTENDEDWALLET__JSONOBJECTMAPPER = LoganSquare.mapperFor(ExtendedWallet.class);

  @Override
  public GetWalletsResponse parse(JsonParser jsonParser) throws IOException {
    GetWalletsResponse instance = new GetWalletsResponse();
    // A fresh parser has no current token yet, so one is read to reach the opening brace. A parser
    // already positioned by an enclosing mapper is left as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as null or an array, yields null. skipChildren first
    // moves the parser past that value.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser may still sit on the start of an unconsumed nested value.
      // skipChildren jumps past it, so the next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetWalletsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("wallets".equals(fieldName)) {
        // Only a JSON array fills the list, and null or any scalar sets wallets to null. Each
        // element is parsed by the ExtendedWallet mapper, and whatever it returns is added as is.
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          ArrayList<ExtendedWallet> collection = new ArrayList<ExtendedWallet>();
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            ExtendedWallet wallet = COM_DALROVEL_ANDROID_API_EXTENDEDWALLET__JSONOBJECTMAPPER.parse(jsonParser);
            collection.add(wallet);
          }
          instance.setWallets(collection);
        } else {
          instance.setWallets(null);
        }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GetWalletsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ExtendedWallet> wallets = object.getWallets();
    if (wallets != null) {
      // opens the "wallets" array and iterates over its elements
      Iterator iterator = ViewHelper.startArrayField(jsonGenerator, "wallets", wallets);
      while (iterator.hasNext()) {
        ExtendedWallet wallet = (ExtendedWallet)iterator.next();
        // Null entries are skipped, so the written array can be shorter than the list.
        if (wallet != null) {
          COM_DALROVEL_ANDROID_API_EXTENDEDWALLET__JSONOBJECTMAPPER.serialize(wallet, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
