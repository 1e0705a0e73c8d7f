/*
 * Reads and writes the JSON form of SendRequestBody with a Jackson streaming parser and generator.
 * parse walks one JSON object token by token and hands each key to parseField, which either calls
 * the matching setter or passes the key on to the BaseWalletRequestBody mapper. serialize writes
 * each non-null field, then lets the parent mapper add its own fields into the same object. The
 * BigDecimal and ConfigurationType converters live in static fields and are looked up on first
 * use.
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

public final class SendRequestBody$$JsonObjectMapper extends JsonMapper<SendRequestBody> {
  /**
   * Keys not matched here go to this mapper, and in serialize it writes the inherited fields
   * without opening a second object.
   */
  public static final JsonMapper<BaseWalletRequestBody> parentObjectMapper = LoganSquare.mapperFor(BaseWalletRequestBody.class);
  public static TypeConverter<BigDecimal> java_math_BigDecimal_type_converter;
  public static TypeConverter<ConfigurationType> com_dalrovel_android_api_ConfigurationType_type_converter;

  /**
   * Looks the converter up from LoganSquare on the first call and keeps it in the static field, so
   * later calls reuse the same instance.
   */
  public static final TypeConverter<BigDecimal> getjava_math_BigDecimal_type_converter() {
    if (java_math_BigDecimal_type_converter == null) {
      java_math_BigDecimal_type_converter = LoganSquare.typeConverterFor(BigDecimal.class);
    }
    return java_math_BigDecimal_type_converter;
  }
  public static final TypeConverter<ConfigurationType> getcom_dalrovel_android_api_ConfigurationType_type_converter() {
    if (com_dalrovel_android_api_ConfigurationType_type_converter == null) {
      com_dalrovel_android_api_ConfigurationType_type_converter = LoganSquare.typeConverterFor(ConfigurationType.class);
    }
    return com_dalrovel_android_api_ConfigurationType_type_converter;
  }

  @Override
  public SendRequestBody parse(JsonParser jsonParser) throws IOException {
    SendRequestBody instance = new SendRequestBody();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Each loop turn starts on a key, steps onto its value and lets parseField read it; if the
      // value was an object or array left unread, this jumps to its end so the next nextToken
      // lands on a key, and after a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SendRequestBody instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("address".equals(fieldName)) {
      instance.setAddress(jsonParser.getValueAsString(null));
    } else if ("amount".equals(fieldName)) {
      instance.setAmount(getjava_math_BigDecimal_type_converter().parse(jsonParser));
    } else if ("category".equals(fieldName)) {
      instance.setCategory(getcom_dalrovel_android_api_ConfigurationType_type_converter().parse(jsonParser));
    } else if ("code".equals(fieldName)) {
      instance.setCode(jsonParser.getValueAsString(null));
    } else if ("comment".equals(fieldName)) {
      instance.setComment(jsonParser.getValueAsString(null));
    } else if ("destination_tag".equals(fieldName)) {
      // A JSON null gives a null tag; otherwise the number is read as an int, so 12345 becomes
      // Integer 12345, and a non-numeric value makes getIntValue throw.
      instance.setDestinationTag(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getIntValue()) : null);
    } else if ("payment_id".equals(fieldName)) {
      instance.setPaymentId(jsonParser.getValueAsString(null));
    } else if ("recipient".equals(fieldName)) {
      instance.setRecipient(jsonParser.getValueAsString(null));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SendRequestBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getAddress() != null) {
      String address = object.getAddress();
      jsonGenerator.writeFieldName("address");
      jsonGenerator.writeString(address);
    }

    if (object.getAmount() != null) {
      // The converter writes the "amount" key itself, as the true argument asks, so no
      // writeFieldName call comes before it.
      getjava_math_BigDecimal_type_converter().serialize(object.getAmount(), "amount", true, jsonGenerator);
    }

    if (object.getCategory() != null) {
      getcom_dalrovel_android_api_ConfigurationType_type_converter().serialize(object.getCategory(), "category", true, jsonGenerator);
    }

    if (object.getCode() != null) {
      String code = object.getCode();
      jsonGenerator.writeFieldName("code");
      jsonGenerator.writeString(code);
    }

    if (object.getComment() != null) {
      String comment = object.getComment();
      jsonGenerator.writeFieldName("comment");
      jsonGenerator.writeString(comment);
    }

    if (object.getDestinationTag() != null) {
      int destinationTag = object.getDestinationTag();
      jsonGenerator.writeFieldName("destination_tag");
      jsonGenerator.writeNumber(destinationTag);
    }

    if (object.getPaymentId() != null) {
      String paymentId = object.getPaymentId();
      jsonGenerator.writeFieldName("payment_id");
      jsonGenerator.writeString(paymentId);
    }

    if (object.getRecipient() != null) {
      String recipient = object.getRecipient();
      jsonGenerator.writeFieldName("recipient");
      jsonGenerator.writeString(recipient);
    }

    // Inherited fields follow this class's own fields inside the same braces, because false stops
    // the parent from writing its own start and end.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
