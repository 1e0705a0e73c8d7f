/*
 * Maps a Wallet to and from JSON. The six Wallet fields are read and written here by their JSON
 * names, with the three BigDecimal amounts going through one cached BigDecimal type converter. Any
 * other name on parse, and all LocalWallet fields on serialize, are handed to the LocalWallet
 * mapper. parse walks one object and calls parseField once per field name, and serialize writes
 * the Wallet fields first and the inherited ones after them, inside a single object.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import java.io.IOException;
import java.math.BigDecimal;

public final class Wallet$$JsonObjectMapper extends JsonMapper<Wallet> {
  public static final JsonMapper<LocalWallet> parentObjectMapper = LoganSquare.mapperFor(LocalWallet.class);
  public static TypeConverter<BigDecimal> java_math_BigDecimal_type_converter;

  /**
   * Looks the converter up on first use and keeps it in the static field for later calls.
   */
  public static final TypeConverter<BigDecimal> getjava_math_BigDecimal_type_converter() {
    if (java_math_BigDecimal_type_converter == null) {
      java_math_BigDecimal_type_converter = LoganSquare.typeConverterFor(BigDecimal.class);
    }
    return java_math_BigDecimal_type_converter;
  }

  @Override
  public Wallet parse(JsonParser jsonParser) throws IOException {
    Wallet instance = new Wallet();
    // A parser not yet advanced has no current token, so it is moved onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object value is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any nested value parseField left unread, so the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Wallet instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("autoexchange".equals(fieldName)) {
      // A JSON null yields null through the default argument.
      instance.setAutoExchange(jsonParser.getValueAsString(null));
    } else if ("basevalue".equals(fieldName)) {
      instance.setBaseValue(getjava_math_BigDecimal_type_converter().parse(jsonParser));
    } else if ("confirmed".equals(fieldName)) {
      instance.setConfirmed(getjava_math_BigDecimal_type_converter().parse(jsonParser));
    } else if ("hide".equals(fieldName)) {
      // Uses Jackson's lenient boolean reading, so a value it cannot turn into a boolean gives
      // false.
      instance.setHidden(jsonParser.getValueAsBoolean());
    } else if ("online".equals(fieldName)) {
      instance.setOnline(jsonParser.getValueAsBoolean());
    } else if ("pending".equals(fieldName)) {
      instance.setPending(getjava_math_BigDecimal_type_converter().parse(jsonParser));
    } else {
      // Names not matched above are passed on, so LocalWallet fields in the same object are still
      // filled.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Wallet object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null references are left out of the output entirely rather than written as null.
    if (object.getAutoExchange() != null) {
      String lslocalValue2 = object.getAutoExchange();
      jsonGenerator.writeFieldName("autoexchange");
      jsonGenerator.writeString(lslocalValue2 );
    }
    if (object.getBaseValue() != null) {
      getjava_math_BigDecimal_type_converter().serialize(object.getBaseValue(), "basevalue", true, jsonGenerator);
    }
    if (object.getConfirmed() != null) {
      getjava_math_BigDecimal_type_converter().serialize(object.getConfirmed(), "confirmed", true, jsonGenerator);
    }
    // The two flags are primitives and are always written; a Wallet with neither set produces
    // "hide":false and "online":false.
    boolean lslocalValue4 = object.isHidden();
    jsonGenerator.writeFieldName("hide"); 
    jsonGenerator.writeBoolean(lslocalValue4);
    boolean lslocalValue5 = object.isOnline();
    jsonGenerator.writeFieldName("online"); 
    jsonGenerator.writeBoolean(lslocalValue5);
    if (object.getPending() != null) {
      getjava_math_BigDecimal_type_converter().serialize(object.getPending(), "pending", true, jsonGenerator);
    }
    // Inherited fields follow in the same object because writeStartAndEnd is false here.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
