/*
 * Converts ShortTickerDescription to and from JSON. parse reads one object key by key, and
 * parseField stores base and target as strings and change, price and volume through a shared
 * BigDecimal converter. There is no parent mapper, so keys other than these five are dropped.
 * serialize writes only the non-null fields.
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

public final class ShortTickerDescription$$JsonObjectMapper extends JsonMapper<ShortTickerDescription> {
  public static TypeConverter<BigDecimal> java_math_BigDecimal_type_converter;

  /**
   * Looked up once from LoganSquare and cached in the static field; all three decimal fields share
   * it.
   */
  public static final TypeConverter<BigDecimal> getjava_math_BigDecimal_type_converter() {
    if (java_math_BigDecimal_type_converter == null) {
      java_math_BigDecimal_type_converter = LoganSquare.typeConverterFor(BigDecimal.class);
    }
    return java_math_BigDecimal_type_converter;
  }

  @Override
  public ShortTickerDescription parse(JsonParser jsonParser) throws IOException {
    ShortTickerDescription instance = new ShortTickerDescription();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // The ShortTickerResponse mapper calls this for each array element, so a null element becomes
    // a null entry in its list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Jumps past a nested object or array under an unknown key, since parseField leaves it
      // unread.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShortTickerDescription instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than the five below fall through every branch and are ignored.
    if ("base".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null and for a nested object or array.
      instance.setBase(jsonParser.getValueAsString(null));
    } else if ("change".equals(fieldName)) {
      instance.setChange(getjava_math_BigDecimal_type_converter().parse(jsonParser));
    } else if ("price".equals(fieldName)) {
      instance.setPrice(getjava_math_BigDecimal_type_converter().parse(jsonParser));
    } else if ("target".equals(fieldName)) {
      instance.setTarget(jsonParser.getValueAsString(null));
    } else if ("volume".equals(fieldName)) {
      instance.setVolume(getjava_math_BigDecimal_type_converter().parse(jsonParser));
    }
  }

  @Override
  public void serialize(ShortTickerDescription object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getBase() != null) {
      String base = object.getBase();
      jsonGenerator.writeFieldName("base");
      jsonGenerator.writeString(base);
    }

    if (object.getChange() != null) {
      // The converter writes the "change" key itself because the third argument is true.
      getjava_math_BigDecimal_type_converter().serialize(object.getChange(), "change", true, jsonGenerator);
    }

    if (object.getPrice() != null) {
      getjava_math_BigDecimal_type_converter().serialize(object.getPrice(), "price", true, jsonGenerator);
    }

    if (object.getTarget() != null) {
      String target = object.getTarget();
      jsonGenerator.writeFieldName("target");
      jsonGenerator.writeString(target);
    }

    if (object.getVolume() != null) {
      getjava_math_BigDecimal_type_converter().serialize(object.getVolume(), "volume", true, jsonGenerator);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
