/*
 * Reads and writes ExtendedWallet as JSON, adding two list fields on top of the Wallet mapper.
 * parseField builds addresses and history by running the Address and Transaction mappers over each
 * array element, and passes any other field name to the parent mapper. serialize writes each
 * non-null list as a JSON array, skipping null elements, then lets the parent mapper add its
 * fields to the same object.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import app.util.ViewHelper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ExtendedWallet$$JsonObjectMapper extends JsonMapper<ExtendedWallet> {
  /**
   * Element mappers for the two lists, obtained from LoganSquare when the class loads and shared
   * by all calls.
   */
  public static final JsonMapper<Address> COM_DALROVEL_ANDROID_API_ADDRESS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Address.class);
  public static final JsonMapper<Transaction> COM_DALROVEL_ANDROID_API_TRANSACTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Transaction.class);

  public static final JsonMapper<Wallet> parentObjectMapper = LoganSquare.mapperFor(Wallet.class);

  @Override
  public ExtendedWallet parse(JsonParser jsonParser) throws IOException {
    ExtendedWallet instance = new ExtendedWallet();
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
      parseField(instance, fieldName, jsonParser);
      // After an array field the parser sits on its closing bracket, where this does nothing; it
      // matters only for objects or arrays that were not read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ExtendedWallet instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("addresses".equals(fieldName)) {
      // Only an array fills the list; a JSON null or any other value sets it to null, so [] gives
      // an empty list while null gives null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Address> collection1 = new ArrayList<Address>();
        // Each nextToken moves onto the first token of the next element, which the element mapper
        // reads to its end; the loop stops at the closing bracket.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Address item1 = COM_DALROVEL_ANDROID_API_ADDRESS__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setAddresses(collection1);
      } else {
        instance.setAddresses((List<Address>) null);
      }
    } else if ("history".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Transaction> collection2 = new ArrayList<Transaction>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Transaction item2 = COM_DALROVEL_ANDROID_API_TRANSACTION__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(item2);
        }
        instance.setHistory(collection2);
      } else {
        instance.setHistory((List<Transaction>) null);
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ExtendedWallet object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Address> lslist1 = object.getAddresses();
    if (lslist1 != null) {
      // ViewHelper.startArrayField supplies the iterator for the addresses field, and the
      // writeEndArray after the loop closes that array.
      Iterator<Address> tIter1 = ViewHelper.startArrayField(jsonGenerator, "addresses", lslist1);
      while (tIter1.hasNext()) {
        Address lslistItem1 = (Address) tIter1.next();
        // Null elements are dropped, so a list [a, null, b] is written as a two-element array.
        if (lslistItem1 != null) {
          COM_DALROVEL_ANDROID_API_ADDRESS__JSONOBJECTMAPPER.serialize(lslistItem1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<Transaction> lslist2 = object.getHistory();
    if (lslist2 != null) {
      Iterator<Transaction> tIter2 = ViewHelper.startArrayField(jsonGenerator, "history", lslist2);
      while (tIter2.hasNext()) {
        Transaction lslistItem2 = (Transaction) tIter2.next();
        if (lslistItem2 != null) {
          COM_DALROVEL_ANDROID_API_TRANSACTION__JSONOBJECTMAPPER.serialize(lslistItem2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // false makes the parent write only its fields, after the two arrays, inside this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
