package com.dalrovel.android.api;

import b.d.a.a.e_2;
import b.d.a.a.g_2;
import b.d.a.a.l.c_2;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

/**
 * Base and quote share one Currency mapper.
 */
public final class LocalCurrencyPair$$JsonObjectMapper extends JsonMapper<LocalCurrencyPair> {

	public static final JsonMapper<Currency> COM_DALROVEL_ANDROID_API_CURRENCY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Currency.class);

  @Override
  public LocalCurrencyPair parse(e_2 jsonParser) {
    LocalCurrencyPair instance = new LocalCurrencyPair();
    if (((c_2) jsonParser).f == null) {
      jsonParser.v();
    }
    // Non-object input, including JSON null, returns null instead of a pair.
    if (((c_2) jsonParser).f != g_2.START_OBJECT) {
      jsonParser.w();
      return null;
    }
    while (jsonParser.v() != g_2.END_OBJECT) {
      String fieldName = jsonParser.l();
      jsonParser.v();
      parseField(instance, fieldName, jsonParser);
      jsonParser.w();
    }
    return instance;
  }

  @Override
  public void parseField(LocalCurrencyPair instance, String fieldName, e_2 jsonParser) {
    // Keys other than "base" and "quote" are ignored; no parent mapper is consulted.
    if ("base".equals(fieldName)) {
      instance.setBase(COM_DALROVEL_ANDROID_API_CURRENCY__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("quote".equals(fieldName)) {
      instance.setQuote(COM_DALROVEL_ANDROID_API_CURRENCY__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(LocalCurrencyPair object, b.d.a.a.c_2 jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.p();
    }
    // Null sides are left out rather than written as JSON null, matching serializeNullObjects =
    // false.
    if (object.getBase() != null) {
      jsonGenerator.a("base");
      // true, because each side is a nested object with its own start and end.
      COM_DALROVEL_ANDROID_API_CURRENCY__JSONOBJECTMAPPER.serialize(object.getBase(), jsonGenerator, true);
    }
    if (object.getQuote() != null) {
      jsonGenerator.a("quote");
      COM_DALROVEL_ANDROID_API_CURRENCY__JSONOBJECTMAPPER.serialize(object.getQuote(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.m();
    }
  }
}
