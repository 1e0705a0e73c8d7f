/*
 * Reads and writes a Market as a JSON object with a market string and two decimals, price and
 * volume. Both decimals go through the single BigDecimal converter from LoganSquare. Unknown keys
 * are ignored on parse, and fields that are null are left out on serialize.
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

public final class Market$$JsonObjectMapper extends JsonMapper<Market> {
  public static TypeConverter<BigDecimal> java_math_BigDecimal_type_converter;

  /**
   * Looks up the BigDecimal converter once and caches it in the static field for both price and
   * volume.
   */
  public static final TypeConverter<BigDecimal> getjava_math_BigDecimal_type_converter() {
    if (java_math_BigDecimal_type_converter == null) {
      java_math_BigDecimal_type_converter = LoganSquare.typeConverterFor(BigDecimal.class);
    }
    return java_math_BigDecimal_type_converter;
  }

  @Override
  public Market parse(JsonParser jsonParser) throws IOException {
    Market instance = new Market();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested data under an unknown key so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Market instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("market".equals(fieldName)) {
      instance.setMarket(jsonParser.getValueAsString(null));
    } else if ("price".equals(fieldName)) {
      instance.setPrice(getjava_math_BigDecimal_type_converter().parse(jsonParser));
    } else if ("volume".equals(fieldName)) {
      // volume uses the same converter as price, so both numbers follow one format on the way in
      // and on the way out.
      instance.setVolume(getjava_math_BigDecimal_type_converter().parse(jsonParser));
    }
  }

  @Override
  public void serialize(Market object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getMarket() != null) {
      jsonGenerator.writeStringField("market", object.getMarket());
    }
    if (object.getPrice() != null) {
      // true makes the converter write the price field name before the value.
      getjava_math_BigDecimal_type_converter().serialize(object.getPrice(), "price", true, jsonGenerator);
    }
    if (object.getVolume() != null) {
      getjava_math_BigDecimal_type_converter().serialize(object.getVolume(), "volume", true, jsonGenerator);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
