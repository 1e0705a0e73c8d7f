package com.dalrovel.android.api;

import b.d.a.a.JsonGenerator;
import b.d.a.a.JsonParser;
import b.d.a.a.JsonToken;
import b.d.a.a.l.c_2;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * Maps Wallet. Field names not handled here fall through to the LocalWallet mapper, so together
 * the two mappers cover one JSON object.
 */
public final class Wallet$$JsonObjectMapper extends JsonMapper<Wallet> {
  public static final JsonMapper<LocalWallet> parentObjectMapper = LoganSquare.mapperFor(LocalWallet.class);
  public static TypeConverter<BigDecimal> java_math_BigDecimal_type_converter;

  public static final TypeConverter<BigDecimal> getjava_math_BigDecimal_type_converter() {
    if (java_math_BigDecimal_type_converter == null) {
      java_math_BigDecimal_type_converter = LoganSquare.typeConverterFor(BigDecimal.class);
    }
    return java_math_BigDecimal_type_converter;
  }

  @Override
  public Wallet parse(JsonParser jsonParser) throws IOException {
    Wallet instance = new Wallet();
    if (((c_2) jsonParser).f == null) {
      jsonParser.v();
    }
    if (((c_2) jsonParser).f != JsonToken.START_OBJECT) {
      jsonParser.w();
      return null;
    }
    while (jsonParser.v() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.l();
      jsonParser.v();
      parseField(instance, fieldName, jsonParser);
      jsonParser.w();
    }
    return instance;
  }

  @Override
  public void parseField(Wallet instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("autoexchange".equals(fieldName)) {
      instance.setAutoExchange(jsonParser.c(null));
    } else if ("basevalue".equals(fieldName)) {
      instance.setBaseValue(getjava_math_BigDecimal_type_converter().parse(jsonParser));
    } else if ("confirmed".equals(fieldName)) {
      instance.setConfirmed(getjava_math_BigDecimal_type_converter().parse(jsonParser));
    } else if ("hide".equals(fieldName)) {
      // The hidden flag is read from the key "hide", not "hidden".
      instance.setHidden(jsonParser.q());
    } else if ("online".equals(fieldName)) {
      instance.setOnline(jsonParser.q());
    } else if ("pending".equals(fieldName)) {
      instance.setPending(getjava_math_BigDecimal_type_converter().parse(jsonParser));
    } else {
      // Keys belonging to LocalWallet, and any unknown keys, are handed to the parent mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Wallet object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.p();
    }
    // A null autoexchange and null decimals are skipped, which matches serializeNullObjects =
    // false.
    if (object.getAutoExchange() != null) {
      String lslocalValue2 = object.getAutoExchange();
      jsonGenerator.a("autoexchange");
      jsonGenerator.c(lslocalValue2 );
    }
    if (object.getBaseValue() != null) {
      getjava_math_BigDecimal_type_converter().serialize(object.getBaseValue(), "basevalue", true, jsonGenerator);
    }
    if (object.getConfirmed() != null) {
      getjava_math_BigDecimal_type_converter().serialize(object.getConfirmed(), "confirmed", true, jsonGenerator);
    }
    // Both flags are always written, so a false value still appears as an explicit key.
    boolean lslocalValue4 = object.isHidden();
    jsonGenerator.a("hide"); 
    jsonGenerator.a(lslocalValue4);
    boolean lslocalValue5 = object.isOnline();
    jsonGenerator.a("online"); 
    jsonGenerator.a(lslocalValue5);
    if (object.getPending() != null) {
      getjava_math_BigDecimal_type_converter().serialize(object.getPending(), "pending", true, jsonGenerator);
    }
    // Parent fields are written into this same object. Passing false stops the parent from opening
    // a second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.m();
    }
  }
}
