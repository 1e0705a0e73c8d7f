/*
 * Converts OperationType to and from seven lower-case JSON strings. parse checks the parser's
 * current value against each string in turn. serialize maps a constant back through a switch, with
 * or without a field name in front of it. The table repeats the enum's own string values.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OperationType$$JsonTypeConverter implements TypeConverter<OperationType> {

  @Override
  public OperationType parse(JsonParser jsonParser) throws IOException {
    // A JSON null yields null, not an error.
    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
      return null;
    }
    // Non-string scalars come back as text, so true becomes "true", which then matches nothing.
    String value = jsonParser.getValueAsString();
    // Comparison is exact: "buy" gives BUY, while "Buy" or " buy" falls through to the exception.
    if (value.equals("sell")) {
      return OperationType.SELL;
    } else if (value.equals("fee")) {
      return OperationType.FEE;
    } else if (value.equals("buy")) {
      return OperationType.BUY;
    } else if (value.equals("exchange")) {
      return OperationType.EXCHANGE;
    } else if (value.equals("send")) {
      return OperationType.SEND;
    } else if (value.equals("receive")) {
      return OperationType.RECEIVE;
    } else if (value.equals("purchase")) {
      return OperationType.PURCHASE;
    } else {
    // An unknown value ends parsing with an IllegalArgumentException that carries the parser's
    // description.
    throw new IllegalArgumentException(jsonParser.toString());
  }
  }

  @Override
  public void serialize(OperationType object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException {
    // fieldName decides the form: a non-null name writes "key": value inside an object, and null
    // writes only the value, as in an array.
    if (fieldName != null) {
    if (object == null) {
  // A null value still writes the key followed by null, so a caller that wants the key dropped
  // must skip this call.
  jsonGenerator.writeFieldName(fieldName);
      jsonGenerator.writeNull();
      return;
    }
    // The cases come in a different order from parse but pair up the same way, so SELL writes
    // "sell" and "sell" reads back as SELL.
    switch (object) {
      case SEND:
        jsonGenerator.writeFieldName(fieldName);
        jsonGenerator.writeString("send");
        break;
      case RECEIVE:
        jsonGenerator.writeFieldName(fieldName);
        jsonGenerator.writeString("receive");
        break;
      case FEE:
        jsonGenerator.writeFieldName(fieldName);
        jsonGenerator.writeString("fee");
        break;
      case EXCHANGE:
        jsonGenerator.writeFieldName(fieldName);
        jsonGenerator.writeString("exchange");
        break;
      case BUY:
        jsonGenerator.writeFieldName(fieldName);
        jsonGenerator.writeString("buy");
        break;
      case SELL:
        jsonGenerator.writeFieldName(fieldName);
        jsonGenerator.writeString("sell");
        break;
      case PURCHASE:
        jsonGenerator.writeFieldName(fieldName);
        jsonGenerator.writeString("purchase");
        break;
      default:
        // Reached only by a constant with no case above, and throws with that constant's name.
        throw new IllegalArgumentException(object.name());
    }
    } else {
    if (object == null) {
      jsonGenerator.writeNull();
      return;
    }
    switch (object) {
      case SEND:
      jsonGenerator.writeString("send");
        break;
      case RECEIVE:
      jsonGenerator.writeString("receive");
        break;
      case FEE:
      jsonGenerator.writeString("fee");
        break;
      case EXCHANGE:
      jsonGenerator.writeString("exchange");
        break;
      case BUY:
      jsonGenerator.writeString("buy");
        break;
      case SELL:
      jsonGenerator.writeString("sell");
        break;
      case PURCHASE:
      jsonGenerator.writeString("purchase");
        break;
    default:
        throw new IllegalArgumentException(object.name());
    }
    }
  }
}
