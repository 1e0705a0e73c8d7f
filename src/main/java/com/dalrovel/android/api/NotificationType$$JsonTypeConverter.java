/*
 * Converts NotificationType to and from its JSON string form through a fixed one-to-one table of
 * eight strings. parse turns the parser's current value into a constant. serialize writes a
 * constant either as a named field or as a bare value. The strings here repeat those on the enum's
 * constants, and the two must be kept the same by hand.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NotificationType$$JsonTypeConverter implements TypeConverter<NotificationType> {

  @Override
  public NotificationType parse(JsonParser jsonParser) throws IOException {
    // A JSON null maps to a null type rather than to an error.
    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
      return null;
    }
    // A number token comes back as its text, so 3 becomes "3", which matches no branch and ends in
    // the exception below.
    String value = jsonParser.getValueAsString();
    // Matching is exact and case-sensitive: "payment_sent_push" gives PAYMENT_SENT, but
    // "Payment_Sent_Push" throws.
    if (value.equals("notifications_changed_push")) {
      return NotificationType.NOTIFICATION_CHANGE;
    } else if (value.equals("payment_sent_push")) {
      return NotificationType.PAYMENT_SENT;
    } else if (value.equals("payment_received_push")) {
      return NotificationType.PAYMENT_RECEIVED;
    } else if (value.equals("two_step_verification_changed_push")) {
      return NotificationType.TWO_STEP_VERIFICATION;
    } else if (value.equals("exchange_operation_performed_push")) {
      return NotificationType.EXCHANGE_OPERATION;
    } else if (value.equals("password_changed_push")) {
      return NotificationType.PASSWORD_CHANGE;
    } else if (value.equals("successful_login_push")) {
      return NotificationType.LOGIN_SUCCESS;
    } else if (value.equals("unsuccessful_login_push")) {
      return NotificationType.LOGIN_FAILURE;
    } else {
    // An unknown string fails the whole parse, and the message is the parser's string form rather
    // than the value that failed.
    throw new IllegalArgumentException(jsonParser.toString());
  }
  }

  @Override
  public void serialize(NotificationType object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException {
    // A non-null fieldName means the value sits inside an object, so each branch writes the key
    // first; with a null fieldName, as for an array element, only the value is written.
    if (fieldName != null) {
    if (object == null) {
  // A null constant still writes the key followed by a JSON null, so a caller that wants the key
  // left out must check for null first, as the Notification mapper does.
  jsonGenerator.writeFieldName(fieldName);
      jsonGenerator.writeNull();
      return;
    }
    // Each of the eight current constants has a case here; a constant added to the enum without a
    // case reaches default and throws with the constant's name as the message.
    switch (object) {
      case NOTIFICATION_CHANGE:
        jsonGenerator.writeFieldName(fieldName);
        jsonGenerator.writeString("notifications_changed_push");
        break;
      case PAYMENT_SENT:
        jsonGenerator.writeFieldName(fieldName);
        jsonGenerator.writeString("payment_sent_push");
        break;
      case PAYMENT_RECEIVED:
        jsonGenerator.writeFieldName(fieldName);
        jsonGenerator.writeString("payment_received_push");
        break;
      case TWO_STEP_VERIFICATION:
        jsonGenerator.writeFieldName(fieldName);
        jsonGenerator.writeString("two_step_verification_changed_push");
        break;
      case EXCHANGE_OPERATION:
        jsonGenerator.writeFieldName(fieldName);
        jsonGenerator.writeString("exchange_operation_performed_push");
        break;
      case PASSWORD_CHANGE:
        jsonGenerator.writeFieldName(fieldName);
        jsonGenerator.writeString("password_changed_push");
        break;
      case LOGIN_SUCCESS:
        jsonGenerator.writeFieldName(fieldName);
        jsonGenerator.writeString("successful_login_push");
        break;
      case LOGIN_FAILURE:
        jsonGenerator.writeFieldName(fieldName);
        jsonGenerator.writeString("unsuccessful_login_push");
        break;
      default:
        throw new IllegalArgumentException(object.name());
    }
    } else {
    // The same table for bare values, with no key written.
    if (object == null) {
      jsonGenerator.writeNull();
      return;
    }
    switch (object) {
      case NOTIFICATION_CHANGE:
      jsonGenerator.writeString("notifications_changed_push");
        break;
      case PAYMENT_SENT:
      jsonGenerator.writeString("payment_sent_push");
        break;
      case PAYMENT_RECEIVED:
      jsonGenerator.writeString("payment_received_push");
        break;
      case TWO_STEP_VERIFICATION:
      jsonGenerator.writeString("two_step_verification_changed_push");
        break;
      case EXCHANGE_OPERATION:
      jsonGenerator.writeString("exchange_operation_performed_push");
        break;
      case PASSWORD_CHANGE:
      jsonGenerator.writeString("password_changed_push");
        break;
      case LOGIN_SUCCESS:
      jsonGenerator.writeString("successful_login_push");
        break;
      case LOGIN_FAILURE:
      jsonGenerator.writeString("unsuccessful_login_push");
        break;
    default:
        throw new IllegalArgumentException(object.name());
    }
    }
  }
}
