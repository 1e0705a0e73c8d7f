/*
 * Reads and writes a PortfolioItem as a JSON object with "currency", "amount" and "rate" keys.
 * parse walks the object and hands each key to parseField. parseField builds the nested Currency
 * with that class's own mapper and builds both decimals with LoganSquare's BigDecimal converter.
 * serialize writes the same keys back. The Currency mapper is fetched when the class loads, while
 * the BigDecimal converter is looked up on first use and cached in a static field.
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

public final class PortfolioItem$$JsonObjectMapper extends JsonMapper<PortfolioItem> {
  /**
   * Resolved once when the class loads and shared by parse and serialize.
   */
  public static final JsonMapper<Currency> COM_DALROVEL_ANDROID_API_CURRENCY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Currency.class);
  public static TypeConverter<BigDecimal> java_math_BigDecimal_type_converter;

  public static final TypeConverter<BigDecimal> getjava_math_BigDecimal_type_converter() {
    if (java_math_BigDecimal_type_converter == null) {
      java_math_BigDecimal_type_converter = LoganSquare.typeConverterFor(BigDecimal.class);
    }
    return java_math_BigDecimal_type_converter;
  }

  @Override
  public PortfolioItem parse(JsonParser jsonParser) throws IOException {
    PortfolioItem instance = new PortfolioItem();
    // A parser that has not started yet is advanced onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null or an array, makes the whole item null after any
    // nested content is skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the key onto its value so parseField sees the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the object or array value of an unrecognised key; after a value that was consumed,
      // there is nothing left to skip.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PortfolioItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      // amount and rate share one converter instance; keys are matched exactly, so a key such as
      // "Amount" is ignored.
      instance.setAmount(getjava_math_BigDecimal_type_converter().parse(jsonParser));
    } else if ("currency".equals(fieldName)) {
      instance.setCurrency(COM_DALROVEL_ANDROID_API_CURRENCY__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("rate".equals(fieldName)) {
      instance.setRate(getjava_math_BigDecimal_type_converter().parse(jsonParser));
    }
  }

  @Override
  public void serialize(PortfolioItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are left out entirely rather than written as null.
    if (object.getAmount() != null) {
      getjava_math_BigDecimal_type_converter().serialize(object.getAmount(), "amount", true, jsonGenerator);
    }
    if (object.getCurrency() != null) {
      // The key is written here because the Currency mapper, called with writeStartAndEnd true,
      // writes only the braces and the object's own fields.
      jsonGenerator.writeFieldName("currency");
      COM_DALROVEL_ANDROID_API_CURRENCY__JSONOBJECTMAPPER.serialize(object.getCurrency(), jsonGenerator, true);
    }
    if (object.getRate() != null) {
      getjava_math_BigDecimal_type_converter().serialize(object.getRate(), "rate", true, jsonGenerator);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
