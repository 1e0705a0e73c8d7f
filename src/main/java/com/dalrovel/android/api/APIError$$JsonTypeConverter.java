package com.dalrovel.android.api;

import b.d.a.a.JsonGenerator;
import b.d.a.a.JsonParser;
import b.d.a.a.JsonToken;
import b.d.a.a.l.c_2;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import java.io.IOException;

/**
 * Maps APIError to and from the numeric codes in its JsonNumberValue annotations. The parse chain
 * and both serialize switches must list exactly the codes the enum declares.
 */
public final class APIError$$JsonTypeConverter implements TypeConverter<APIError> {
  @Override public APIError parse(JsonParser jsonParser) throws IOException {
    // A JSON null comes back as null before any number is read.
    if(((c_2)jsonParser).f == JsonToken.VALUE_NULL) {
      return null;
    }
    // The code is held as a long, so every match below compares long literals.
    long fieldNumber = jsonParser.t();
    // The branch order is not numeric. Each code appears once, so order never changes the result,
    // only how many comparisons a code takes.
    if(fieldNumber == 205L) {
      return APIError.HOLDХххх_HOURS_LEFT;
    } else if(fieldNumber == 401L) {
      return APIError.INVALID_TARGET_WALLET;
    } else if(fieldNumber == 201L) {
      return APIError.INVALID_AMOUNT;
    } else if(fieldNumber == 210L) {
      return APIError.CANNOT_PROCESS_REQUEST;
    } else if(fieldNumber == 115L) {
      return APIError.MAXIMUM50_PAGES_AVAILABLE;
    } else if(fieldNumber == 1001L) {
      return APIError.PAIR_NOT_FOUND;
    } else if(fieldNumber == 100L) {
      return APIError.INVALID_A_P_I_KEY;
    } else if(fieldNumber == 108L) {
      return APIError.INCORRECT_LOGIN_OR_PASSWORD;
    } else if(fieldNumber == 203L) {
      return APIError.INVALID_COMMENT;
    } else if(fieldNumber == 110L) {
      return APIError.IP_ADDRESS_IS_NOT_ALLOWED;
    } else if(fieldNumber == 119L) {
      return APIError.INVALID_ACTION;
    } else if(fieldNumber == 402L) {
      return APIError.INVALID_EXCHANGE_DIRECTION;
    } else if(fieldNumber == 101L) {
      return APIError.INVALID_EMAIL;
    } else if(fieldNumber == 204L) {
      return APIError.INVALID_DESTINATION_TAG;
    } else if(fieldNumber == 208L) {
      return APIError.WALLET_NOT_SUPPORTED;
    } else if(fieldNumber == 206L) {
      return APIError.ONE_TRANSACTION_PER_MINUTE_IS_ALLOWED;
    } else if(fieldNumber == 123L) {
      return APIError.WRONG_USER_ID;
    } else if(fieldNumber == 406L) {
      return APIError.NOT_ENOUGH_MONEY;
    } else if(fieldNumber == 500L) {
      return APIError.SERVICE_TEMPORARILY_UNAVAILABLE;
    } else if(fieldNumber == 212L) {
      return APIError.ITEM_HAS_BEEN_ALREADY_PAID;
    } else if(fieldNumber == 107L) {
      return APIError.INCORRECT_CODE;
    } else if(fieldNumber == 117L) {
      return APIError.INVALID_ID;
    } else if(fieldNumber == 116L) {
      return APIError.INVALID_PAGE;
    } else if(fieldNumber == 404L) {
      return APIError.AUTOEXCHANGE_NOT_ACTIVE;
    } else if(fieldNumber == 103L) {
      return APIError.INVALID_IP_ADDRESS;
    } else if(fieldNumber == 104L) {
      return APIError.INVALID_HASH;
    } else if(fieldNumber == 504L) {
      return APIError.TOO_MANY_REQUESTS;
    } else if(fieldNumber == 505L) {
      return APIError.OUTDATED_APP;
    } else if(fieldNumber == 214L) {
      return APIError.SEPA_WITHDRAWAL_FAILED;
    } else if(fieldNumber == 111L) {
      return APIError.INVALID_WALLET;
    } else if(fieldNumber == 102L) {
      return APIError.INVALID_PASSWORD;
    } else if(fieldNumber == 215L) {
      return APIError.CARD_WITHDRAWAL_FAILED;
    } else if(fieldNumber == 114L) {
      return APIError.INVALID_DATE;
    } else if(fieldNumber == 207L) {
      return APIError.WALLET_UNDER_MAINTENANCE;
    } else if(fieldNumber == 209L) {
      return APIError.AMOUNT_IS_TOO_SMALL;
    } else if(fieldNumber == 106L) {
      return APIError.INVALID_FINGERPRINT;
    } else if(fieldNumber == 503L) {
      return APIError.ACCESS_DENIED;
    } else if(fieldNumber == 202L) {
      return APIError.INVALID_ADDRESS;
    } else if(fieldNumber == 105L) {
      return APIError.USERNAME_EXISTS;
    } else if(fieldNumber == 112L) {
      return APIError.INVALID_DIRECTION;
    } else if(fieldNumber == 200L) {
      return APIError.INVALID_CATEGORY;
    } else if(fieldNumber == 405L) {
      return APIError.WRONG_RATE;
    } else if(fieldNumber == 122L) {
      return APIError.INVALID_NOTIFICATION;
    } else if(fieldNumber == 400L) {
      return APIError.INVALID_BASE_WALLET;
    } else if(fieldNumber == 502L) {
      return APIError.REQUEST_TIME_EXPIRED;
    } else if(fieldNumber == 113L) {
      return APIError.INVALID_TYPE;
    } else if(fieldNumber == 120L) {
      return APIError.MAXIMUM10_ADDRESSES_ALLOWED;
    } else if(fieldNumber == 403L) {
      return APIError.AUTOEXCHANGE_ALREADY_ACTIVE;
    } else if(fieldNumber == 211L) {
      return APIError.WRONG_PAYEER_ADDRESS;
    } else if(fieldNumber == 407L) {
      return APIError.EXCHANGE_LIMIT_EXCEEDED;
    } else if(fieldNumber == 501L) {
      return APIError.INVALID_REQUEST;
    } else if(fieldNumber == 121L) {
      return APIError.INVALID_TOKEN;
    } else if(fieldNumber == -1L) {
      return APIError.UNKNOWN;
    } else if(fieldNumber == 213L) {
      return APIError.INVOICE_HAS_EXPIRED;
    } else if(fieldNumber == 109L) {
      return APIError.PLEASE_CONFIRM_YOUR_EMAIL_FIRST;
    } else if(fieldNumber == 118L) {
      return APIError.ACTION_REQUIRED;
    } else {
      // Every other long, including 0 and numbers in the gaps between code series, throws
      // IllegalArgumentException carrying the parser's string form rather than returning null or
      // UNKNOWN.
      throw new IllegalArgumentException(jsonParser.toString());
    }
  }

  /**
   * There are two output forms. With a field name, the name is written before each value; with a
   * null field name, only the bare value is written.
   */
  @Override public void serialize(APIError object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException {
    if(fieldName != null) {
      // A null constant still writes the field name, so the key stays in the output.
      if(object == null) {
        jsonGenerator.a(fieldName);
        jsonGenerator.n();
      } else {
        // One case per constant. The codes here must match both the enum annotations and the parse
        // branches, or a value will not round-trip.
        switch (object) {
          case UNKNOWN:
            // Every case in this switch writes the field name first, then the code.
            jsonGenerator.a(fieldName);
            // Example: UNKNOWN goes out as -1, which parse maps back to UNKNOWN.
            jsonGenerator.h(-1L);
            break;
          case INVALID_A_P_I_KEY:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(100L);
            break;
          case INVALID_EMAIL:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(101L);
            break;
          case INVALID_PASSWORD:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(102L);
            break;
          case INVALID_IP_ADDRESS:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(103L);
            break;
          case INVALID_HASH:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(104L);
            break;
          case USERNAME_EXISTS:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(105L);
            break;
          case INVALID_FINGERPRINT:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(106L);
            break;
          case INCORRECT_CODE:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(107L);
            break;
          case INCORRECT_LOGIN_OR_PASSWORD:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(108L);
            break;
          case PLEASE_CONFIRM_YOUR_EMAIL_FIRST:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(109L);
            break;
          case IP_ADDRESS_IS_NOT_ALLOWED:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(110L);
            break;
          case INVALID_WALLET:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(111L);
            break;
          case INVALID_DIRECTION:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(112L);
            break;
          case INVALID_TYPE:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(113L);
            break;
          case INVALID_DATE:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(114L);
            break;
          case MAXIMUM50_PAGES_AVAILABLE:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(115L);
            break;
          case INVALID_PAGE:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(116L);
            break;
          case INVALID_ID:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(117L);
            break;
          case ACTION_REQUIRED:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(118L);
            break;
          case INVALID_ACTION:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(119L);
            break;
          case MAXIMUM10_ADDRESSES_ALLOWED:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(120L);
            break;
          case INVALID_TOKEN:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(121L);
            break;
          case INVALID_NOTIFICATION:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(122L);
            break;
          case WRONG_USER_ID:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(123L);
            break;
          case INVALID_CATEGORY:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(200L);
            break;
          case INVALID_AMOUNT:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(201L);
            break;
          case INVALID_ADDRESS:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(202L);
            break;
          case INVALID_COMMENT:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(203L);
            break;
          case INVALID_DESTINATION_TAG:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(204L);
            break;
          // This identifier must stay character-for-character identical in the enum, in parse and
          // in both switches.
          case HOLDХххх_HOURS_LEFT:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(205L);
            break;
          case ONE_TRANSACTION_PER_MINUTE_IS_ALLOWED:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(206L);
            break;
          case WALLET_UNDER_MAINTENANCE:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(207L);
            break;
          case WALLET_NOT_SUPPORTED:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(208L);
            break;
          case AMOUNT_IS_TOO_SMALL:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(209L);
            break;
          case CANNOT_PROCESS_REQUEST:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(210L);
            break;
          case WRONG_PAYEER_ADDRESS:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(211L);
            break;
          case ITEM_HAS_BEEN_ALREADY_PAID:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(212L);
            break;
          case INVOICE_HAS_EXPIRED:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(213L);
            break;
          case SEPA_WITHDRAWAL_FAILED:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(214L);
            break;
          case CARD_WITHDRAWAL_FAILED:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(215L);
            break;
          case INVALID_BASE_WALLET:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(400L);
            break;
          case INVALID_TARGET_WALLET:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(401L);
            break;
          case INVALID_EXCHANGE_DIRECTION:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(402L);
            break;
          case AUTOEXCHANGE_ALREADY_ACTIVE:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(403L);
            break;
          case AUTOEXCHANGE_NOT_ACTIVE:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(404L);
            break;
          case WRONG_RATE:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(405L);
            break;
          case NOT_ENOUGH_MONEY:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(406L);
            break;
          case EXCHANGE_LIMIT_EXCEEDED:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(407L);
            break;
          case SERVICE_TEMPORARILY_UNAVAILABLE:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(500L);
            break;
          case INVALID_REQUEST:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(501L);
            break;
          case REQUEST_TIME_EXPIRED:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(502L);
            break;
          case ACCESS_DENIED:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(503L);
            break;
          case TOO_MANY_REQUESTS:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(504L);
            break;
          case OUTDATED_APP:
            jsonGenerator.a(fieldName);
            jsonGenerator.h(505L);
            break;
          case PAIR_NOT_FOUND:
            jsonGenerator.a(fieldName);
            // The largest code written, still passed as a long literal like the rest.
            jsonGenerator.h(1001L);
            break;
          // Unreachable while every constant has a case. A constant added without one throws
          // IllegalArgumentException with its name.
          default:
            throw new IllegalArgumentException(object.name());
        }
      }
    } else {
        if(object == null) {
          // A null constant takes the same call as the named null branch, without the field name.
          jsonGenerator.n();
        } else {
          // Same codes as the named switch above; change both together.
          switch (object) {
            case UNKNOWN:
              jsonGenerator.h(-1L);
              break;
            case INVALID_A_P_I_KEY:
              jsonGenerator.h(100L);
              break;
            case INVALID_EMAIL:
              jsonGenerator.h(101L);
              break;
            case INVALID_PASSWORD:
              jsonGenerator.h(102L);
              break;
            case INVALID_IP_ADDRESS:
              jsonGenerator.h(103L);
              break;
            case INVALID_HASH:
              jsonGenerator.h(104L);
              break;
            case USERNAME_EXISTS:
              jsonGenerator.h(105L);
              break;
            case INVALID_FINGERPRINT:
              jsonGenerator.h(106L);
              break;
            case INCORRECT_CODE:
              jsonGenerator.h(107L);
              break;
            case INCORRECT_LOGIN_OR_PASSWORD:
              jsonGenerator.h(108L);
              break;
            case PLEASE_CONFIRM_YOUR_EMAIL_FIRST:
              jsonGenerator.h(109L);
              break;
            case IP_ADDRESS_IS_NOT_ALLOWED:
              jsonGenerator.h(110L);
              break;
            case INVALID_WALLET:
              jsonGenerator.h(111L);
              break;
            case INVALID_DIRECTION:
              jsonGenerator.h(112L);
              break;
            case INVALID_TYPE:
              jsonGenerator.h(113L);
              break;
            case INVALID_DATE:
              jsonGenerator.h(114L);
              break;
            case MAXIMUM50_PAGES_AVAILABLE:
              jsonGenerator.h(115L);
              break;
            case INVALID_PAGE:
              jsonGenerator.h(116L);
              break;
            case INVALID_ID:
              jsonGenerator.h(117L);
              break;
            case ACTION_REQUIRED:
              jsonGenerator.h(118L);
              break;
            case INVALID_ACTION:
              jsonGenerator.h(119L);
              break;
            case MAXIMUM10_ADDRESSES_ALLOWED:
              jsonGenerator.h(120L);
              break;
            case INVALID_TOKEN:
              jsonGenerator.h(121L);
              break;
            case INVALID_NOTIFICATION:
              jsonGenerator.h(122L);
              break;
            case WRONG_USER_ID:
              jsonGenerator.h(123L);
              break;
            case INVALID_CATEGORY:
              jsonGenerator.h(200L);
              break;
            // Example: INVALID_AMOUNT goes out as 201 and parses back to INVALID_AMOUNT.
            case INVALID_AMOUNT:
              jsonGenerator.h(201L);
              break;
            case INVALID_ADDRESS:
              jsonGenerator.h(202L);
              break;
            case INVALID_COMMENT:
              jsonGenerator.h(203L);
              break;
            case INVALID_DESTINATION_TAG:
              jsonGenerator.h(204L);
              break;
            case HOLDХххх_HOURS_LEFT:
              jsonGenerator.h(205L);
              break;
            case ONE_TRANSACTION_PER_MINUTE_IS_ALLOWED:
              jsonGenerator.h(206L);
              break;
            case WALLET_UNDER_MAINTENANCE:
              jsonGenerator.h(207L);
              break;
            case WALLET_NOT_SUPPORTED:
              jsonGenerator.h(208L);
              break;
            case AMOUNT_IS_TOO_SMALL:
              jsonGenerator.h(209L);
              break;
            case CANNOT_PROCESS_REQUEST:
              jsonGenerator.h(210L);
              break;
            case WRONG_PAYEER_ADDRESS:
              jsonGenerator.h(211L);
              break;
            case ITEM_HAS_BEEN_ALREADY_PAID:
              jsonGenerator.h(212L);
              break;
            case INVOICE_HAS_EXPIRED:
              jsonGenerator.h(213L);
              break;
            case SEPA_WITHDRAWAL_FAILED:
              jsonGenerator.h(214L);
              break;
            case CARD_WITHDRAWAL_FAILED:
              jsonGenerator.h(215L);
              break;
            case INVALID_BASE_WALLET:
              jsonGenerator.h(400L);
              break;
            case INVALID_TARGET_WALLET:
              jsonGenerator.h(401L);
              break;
            case INVALID_EXCHANGE_DIRECTION:
              jsonGenerator.h(402L);
              break;
            case AUTOEXCHANGE_ALREADY_ACTIVE:
              jsonGenerator.h(403L);
              break;
            case AUTOEXCHANGE_NOT_ACTIVE:
              jsonGenerator.h(404L);
              break;
            case WRONG_RATE:
              jsonGenerator.h(405L);
              break;
            case NOT_ENOUGH_MONEY:
              jsonGenerator.h(406L);
              break;
            case EXCHANGE_LIMIT_EXCEEDED:
              jsonGenerator.h(407L);
              break;
            case SERVICE_TEMPORARILY_UNAVAILABLE:
              jsonGenerator.h(500L);
              break;
            case INVALID_REQUEST:
              jsonGenerator.h(501L);
              break;
            case REQUEST_TIME_EXPIRED:
              jsonGenerator.h(502L);
              break;
            case ACCESS_DENIED:
              jsonGenerator.h(503L);
              break;
            case TOO_MANY_REQUESTS:
              jsonGenerator.h(504L);
              break;
            case OUTDATED_APP:
              jsonGenerator.h(505L);
              break;
            case PAIR_NOT_FOUND:
              jsonGenerator.h(1001L);
              break;
            // Reached only by a constant that lacks a case here; it throws with the constant's
            // name.
            default:
              throw new IllegalArgumentException(object.name());
          }
        }
    }
  }
}
