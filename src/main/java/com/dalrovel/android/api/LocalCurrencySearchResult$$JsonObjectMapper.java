package com.dalrovel.android.api;

import b.d.a.a.e_2;
import b.d.a.a.g_2;
import b.d.a.a.l.c_2;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class LocalCurrencySearchResult$$JsonObjectMapper extends JsonMapper<LocalCurrencySearchResult> {

	public static final JsonMapper<Currency> COM_DALROVEL_ANDROID_API_CURRENCY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Currency.class);

  @Override
  public LocalCurrencySearchResult parse(e_2 jsonParser) {
    LocalCurrencySearchResult instance = new LocalCurrencySearchResult();
    if (((c_2) jsonParser).f == null) {
      jsonParser.v();
    }
    // Non-object input, including JSON null, returns null instead of a result.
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
  public void parseField(LocalCurrencySearchResult instance, String fieldName, e_2 jsonParser) {
    // Keys other than "currency" and "relevance" are ignored.
    if ("currency".equals(fieldName)) {
      instance.setCurrency(COM_DALROVEL_ANDROID_API_CURRENCY__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("relevance".equals(fieldName)) {
      instance.setRelevance(jsonParser.r());
    }
  }

  @Override
  public void serialize(LocalCurrencySearchResult object, b.d.a.a.c_2 jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.p();
    }
    // A null currency is omitted, while relevance below is always written.
    if (object.getCurrency() != null) {
      jsonGenerator.a("currency");
      COM_DALROVEL_ANDROID_API_CURRENCY__JSONOBJECTMAPPER.serialize(object.getCurrency(), jsonGenerator, true);
    }
    // Always emitted, as 0.0 when the parsed input lacked it, since a primitive double cannot be
    // null.
    double relevance = object.getRelevance();
    jsonGenerator.a("relevance");
    jsonGenerator.a(relevance);
    if (writeStartAndEnd) {
      jsonGenerator.m();
    }
  }
}
