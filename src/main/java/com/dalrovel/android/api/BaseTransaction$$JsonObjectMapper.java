/*
 * Converts BaseTransaction objects to and from JSON with Jackson's streaming parser and generator
 * for LoganSquare. parse walks one JSON object token by token and hands each field name to
 * parseField, which sets the matching property. serialize writes each non-null property back under
 * the same names. Amount, date, direction and type go through type converters that are looked up
 * from LoganSquare on first use and kept in static fields shared by every instance of this mapper.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.math.BigDecimal;

import org.joda.time.DateTime;

public final class BaseTransaction$$JsonObjectMapper extends JsonMapper<BaseTransaction> {
  /**
   * Cached converters stay null until the matching getter below first runs, so code should read
   * them through those getters rather than directly.
   */
  public static TypeConverter<DirectionType> com_dalrovel_android_api_DirectionType_type_converter;
  public static TypeConverter<OperationType> com_dalrovel_android_api_OperationType_type_converter;
  public static TypeConverter<BigDecimal> java_math_BigDecimal_type_converter;
  public static TypeConverter<DateTime> org_joda_time_DateTime_type_converter;

  /**
   * Looks up the converter once through LoganSquare.typeConverterFor and reuses the cached one on
   * later calls; the three getters below follow the same pattern.
   */
  public static final TypeConverter<DirectionType> getcom_dalrovel_android_api_DirectionType_type_converter() {
    if (com_dalrovel_android_api_DirectionType_type_converter == null) {
      com_dalrovel_android_api_DirectionType_type_converter = LoganSquare.typeConverterFor(DirectionType.class);
    }
    return com_dalrovel_android_api_DirectionType_type_converter;
  }

  public static final TypeConverter<OperationType> getcom_dalrovel_android_api_OperationType_type_converter() {
    if (com_dalrovel_android_api_OperationType_type_converter == null) {
      com_dalrovel_android_api_OperationType_type_converter = LoganSquare.typeConverterFor(OperationType.class);
    }
    return com_dalrovel_android_api_OperationType_type_converter;
  }

  public static final TypeConverter<BigDecimal> getjava_math_BigDecimal_type_converter() {
    if (java_math_BigDecimal_type_converter == null) {
      java_math_BigDecimal_type_converter = LoganSquare.typeConverterFor(BigDecimal.class);
    }
    return java_math_BigDecimal_type_converter;
  }

  public static final TypeConverter<DateTime> getorg_joda_time_DateTime_type_converter() {
    if (org_joda_time_DateTime_type_converter == null) {
      org_joda_time_DateTime_type_converter = LoganSquare.typeConverterFor(DateTime.class);
    }
    return org_joda_time_DateTime_type_converter;
  }

  @Override
  public BaseTransaction parse(JsonParser jsonParser) throws IOException {
    BaseTransaction instance = new BaseTransaction();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass lands on a field name, steps onto its value and lets parseField read it.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Passes over a nested object or array that parseField did not consume, such as the value of
      // an unknown field {"extra":{"a":1}}, so the next nextToken lands on the following field
      // name; on a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BaseTransaction instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("address".equals(fieldName)) {
      instance.setAddress(jsonParser.getValueAsString(null));
    } else if ("amount".equals(fieldName)) {
      instance.setAmount(getjava_math_BigDecimal_type_converter().parse(jsonParser));
    } else if ("date".equals(fieldName)) {
      instance.setDate(getorg_joda_time_DateTime_type_converter().parse(jsonParser));
    } else if ("direction".equals(fieldName)) {
      instance.setDirection(getcom_dalrovel_android_api_DirectionType_type_converter().parse(jsonParser));
    } else if ("id".equals(fieldName)) {
      instance.setTransactionId(jsonParser.getValueAsString(null));
    } else if ("label".equals(fieldName)) {
      instance.setLabel(jsonParser.getValueAsString(null));
    } else if ("type".equals(fieldName)) {
      instance.setType(getcom_dalrovel_android_api_OperationType_type_converter().parse(jsonParser));
    } else if ("wallet".equals(fieldName)) {
      instance.setWallet(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(BaseTransaction object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAddress() != null) {
      jsonGenerator.writeStringField("address", object.getAddress());
    }
    // The converter's own serialize writes both the field name and the value.
    if (object.getAmount() != null) {
      getjava_math_BigDecimal_type_converter().serialize(object.getAmount(), "amount", true, jsonGenerator);
    }
    if (object.getDate() != null) {
      getorg_joda_time_DateTime_type_converter().serialize(object.getDate(), "date", true, jsonGenerator);
    }
    if (object.getDirection() != null) {
      getcom_dalrovel_android_api_DirectionType_type_converter().serialize(object.getDirection(), "direction", true, jsonGenerator);
    }
    if (object.getTransactionId() != null) {
      jsonGenerator.writeStringField("id", object.getTransactionId());
    }
    if (object.getLabel() != null) {
      jsonGenerator.writeStringField("label", object.getLabel());
    }
    if (object.getType() != null) {
      getcom_dalrovel_android_api_OperationType_type_converter().serialize(object.getType(), "type", true, jsonGenerator);
    }
    if (object.getWallet() != null) {
      jsonGenerator.writeStringField("wallet", object.getWallet());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
