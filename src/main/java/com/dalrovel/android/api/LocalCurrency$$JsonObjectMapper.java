package com.dalrovel.android.api;

import b.d.a.a.e_2;
import b.d.a.a.g_2;
import b.d.a.a.l.c_2;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class LocalCurrency$$JsonObjectMapper extends JsonMapper<LocalCurrency> {

	/**
	 * Keys other than "timestamp" go to the Currency mapper, filling inherited fields on this
	 * instance.
	 */
	public static final JsonMapper<Currency> parentObjectMapper = LoganSquare.mapperFor(Currency.class);

  @Override
  public LocalCurrency parse(e_2 jsonParser) {
    LocalCurrency instance = new LocalCurrency();
    if (((c_2) jsonParser).f == null) {
      jsonParser.v();
    }
    // Non-object input, including JSON null, returns null instead of an instance.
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
  public void parseField(LocalCurrency instance, String fieldName, e_2 jsonParser) {
    if ("timestamp".equals(fieldName)) {
      instance.setTimestamp(jsonParser.t());
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LocalCurrency object, b.d.a.a.c_2 jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.p();
    }
    // Written unconditionally, even when 0, because a primitive has no null to omit.
    long timestamp = object.getTimestamp();
    jsonGenerator.a("timestamp");
    jsonGenerator.h(timestamp);
    // Parent fields follow timestamp inside the same object, hence false for writeStartAndEnd.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.m();
    }
  }
}
