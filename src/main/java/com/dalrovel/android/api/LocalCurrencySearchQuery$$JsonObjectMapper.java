package com.dalrovel.android.api;

import b.d.a.a.e_2;
import b.d.a.a.g_2;
import b.d.a.a.l.c_2;

import com.bluelinelabs.logansquare.JsonMapper;

public final class LocalCurrencySearchQuery$$JsonObjectMapper extends JsonMapper<LocalCurrencySearchQuery> {

  @Override
  public LocalCurrencySearchQuery parse(e_2 jsonParser) {
    LocalCurrencySearchQuery instance = new LocalCurrencySearchQuery();
    if (((c_2) jsonParser).f == null) {
      jsonParser.v();
    }
    // Non-object input, including JSON null, returns null instead of a query.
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
  public void parseField(LocalCurrencySearchQuery instance, String fieldName, e_2 jsonParser) {
    // Keys other than "base_query" and "quote_query" are ignored.
    if ("base_query".equals(fieldName)) {
      instance.setBaseQuery(jsonParser.c(null));
    } else if ("quote_query".equals(fieldName)) {
      instance.setQuoteQuery(jsonParser.c(null));
    }
  }

  @Override
  public void serialize(LocalCurrencySearchQuery object, b.d.a.a.c_2 jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.p();
    }
    // Null queries are left out of the output rather than written as JSON null.
    if (object.getBaseQuery() != null) {
      String baseQuery = object.getBaseQuery();
      jsonGenerator.a("base_query");
      jsonGenerator.c(baseQuery);
    }
    if (object.getQuoteQuery() != null) {
      String quoteQuery = object.getQuoteQuery();
      jsonGenerator.a("quote_query");
      jsonGenerator.c(quoteQuery);
    }
    if (writeStartAndEnd) {
      jsonGenerator.m();
    }
  }
}
