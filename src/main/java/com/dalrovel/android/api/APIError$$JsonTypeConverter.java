/*
 * Converts APIError values to and from the bare JSON numbers given by their @JsonNumberValue
 * codes. The mapping is spelled out as one if-else chain in parse and as two switches in
 * serialize. parse reads the current token and walks the chain, while serialize picks a named or
 * unnamed branch by fieldName and then writes the code through a switch. JSON null and Java null
 * map to each other, and any code or constant with no entry throws IllegalArgumentException. The
 * three tables and the enum annotations must list the same 56 pairs; as shown they agree, so
 * serializing a constant and parsing the number back returns that same constant.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import java.io.IOException;

/**
 * The class holds no fields, so calls share no state through the converter itself.
 */
public final class APIError$$JsonTypeConverter implements TypeConverter<APIError> {
  /**
   * Expects the parser to sit on the value itself, with its token already read. It looks only at
   * that current token and does not advance past it. It returns the matching constant, returns
   * null for a JSON null, or throws for any number it does not know.
   */
  @Override public APIError parse(JsonParser jsonParser) throws IOException {
    // This is checked before the number is read because getValueAsLong would turn a null token
    // into 0, which would then throw instead of giving null.
    if(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
      return null;
    }
    // Jackson coerces the current token here. A numeric string such as "406" gives 406 and so
    // NOT_ENOUGH_MONEY, a fraction such as 100.7 is cut to 100, and true gives 1. Anything it
    // cannot convert, such as a non-numeric string or an object start, gives 0, which no branch
    // matches.
    long fieldNumber = jsonParser.getValueAsLong();
    // The branches follow no numeric order, so the sorted table is easier to read in APIError or
    // in the switches below. Each code appears once, so the order changes only how many
    // comparisons run; a value of 118 is tested against all 56 codes before it matches the last
    // branch.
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
      // 1001 is the only code above 505, so 1000 or 1002 still fall through to the throw.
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
      // The message is the parser's toString(), not the number read. Any code missing from this
      // chain, including one newly sent by the server, aborts parsing unless the caller catches
      // IllegalArgumentException.
      throw new IllegalArgumentException(jsonParser.toString());
    }
  }

  /**
   * Writes the code for object as a JSON number: as a named member when fieldName is non-null, and
   * as a bare value otherwise. For NOT_ENOUGH_MONEY with fieldName "error" it writes "error":406;
   * with fieldName null it writes just 406.
   */
  @Override public void serialize(APIError object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException {
    // In this branch the generator must be inside an object where a field name may go; Jackson's
    // writeFieldName throws JsonGenerationException otherwise.
    if(fieldName != null) {
      if(object == null) {
        // A null object still writes its name followed by JSON null, in the name-then-value order
        // a member needs, and parse turns that null back into null.
        jsonGenerator.writeFieldName(fieldName);
        jsonGenerator.writeNull();
      } else {
        // The cases follow APIError's declaration order, which is also ascending code order from
        // -1 up to 1001, so a code is easiest to find here.
        switch (object) {
          case UNKNOWN:
            // The field name is written inside each case rather than once before the switch, so a
            // constant with no case throws before anything reaches the generator.
            jsonGenerator.writeFieldName(fieldName);
            // writeNumber(long) emits -1 as a plain negative JSON integer; this is the only
            // negative code.
            jsonGenerator.writeNumber(-1L);
            break;
          // No constant uses 0, so the 0 that parse gets from unconvertible input never matches a
          // constant.
          case INVALID_A_P_I_KEY:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(100L);
            break;
          case INVALID_EMAIL:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(101L);
            break;
          case INVALID_PASSWORD:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(102L);
            break;
          case INVALID_IP_ADDRESS:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(103L);
            break;
          case INVALID_HASH:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(104L);
            break;
          case USERNAME_EXISTS:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(105L);
            break;
          case INVALID_FINGERPRINT:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(106L);
            break;
          case INCORRECT_CODE:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(107L);
            break;
          case INCORRECT_LOGIN_OR_PASSWORD:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(108L);
            break;
          case PLEASE_CONFIRM_YOUR_EMAIL_FIRST:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(109L);
            break;
          case IP_ADDRESS_IS_NOT_ALLOWED:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(110L);
            break;
          case INVALID_WALLET:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(111L);
            break;
          case INVALID_DIRECTION:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(112L);
            break;
          case INVALID_TYPE:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(113L);
            break;
          case INVALID_DATE:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(114L);
            break;
          case MAXIMUM50_PAGES_AVAILABLE:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(115L);
            break;
          case INVALID_PAGE:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(116L);
            break;
          case INVALID_ID:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(117L);
            break;
          case ACTION_REQUIRED:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(118L);
            break;
          case INVALID_ACTION:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(119L);
            break;
          case MAXIMUM10_ADDRESSES_ALLOWED:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(120L);
            break;
          case INVALID_TOKEN:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(121L);
            break;
          case INVALID_NOTIFICATION:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(122L);
            break;
          case WRONG_USER_ID:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(123L);
            break;
          // The codes jump from 123 to 200 here; 124 to 199 belong to no constant, so parse throws
          // on them.
          case INVALID_CATEGORY:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(200L);
            break;
          case INVALID_AMOUNT:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(201L);
            break;
          case INVALID_ADDRESS:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(202L);
            break;
          case INVALID_COMMENT:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(203L);
            break;
          case INVALID_DESTINATION_TAG:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(204L);
            break;
          case HOLDХххх_HOURS_LEFT:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(205L);
            break;
          case ONE_TRANSACTION_PER_MINUTE_IS_ALLOWED:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(206L);
            break;
          case WALLET_UNDER_MAINTENANCE:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(207L);
            break;
          case WALLET_NOT_SUPPORTED:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(208L);
            break;
          case AMOUNT_IS_TOO_SMALL:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(209L);
            break;
          case CANNOT_PROCESS_REQUEST:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(210L);
            break;
          case WRONG_PAYEER_ADDRESS:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(211L);
            break;
          case ITEM_HAS_BEEN_ALREADY_PAID:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(212L);
            break;
          case INVOICE_HAS_EXPIRED:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(213L);
            break;
          case SEPA_WITHDRAWAL_FAILED:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(214L);
            break;
          case CARD_WITHDRAWAL_FAILED:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(215L);
            break;
          // The next jump is from 215 to 400, and no constant uses 216 to 399.
          case INVALID_BASE_WALLET:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(400L);
            break;
          case INVALID_TARGET_WALLET:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(401L);
            break;
          case INVALID_EXCHANGE_DIRECTION:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(402L);
            break;
          case AUTOEXCHANGE_ALREADY_ACTIVE:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(403L);
            break;
          case AUTOEXCHANGE_NOT_ACTIVE:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(404L);
            break;
          case WRONG_RATE:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(405L);
            break;
          case NOT_ENOUGH_MONEY:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(406L);
            break;
          case EXCHANGE_LIMIT_EXCEEDED:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(407L);
            break;
          // The 400 group ends at 407; 408 to 499 have no constant, and 500 to 505 follow here.
          case SERVICE_TEMPORARILY_UNAVAILABLE:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(500L);
            break;
          case INVALID_REQUEST:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(501L);
            break;
          case REQUEST_TIME_EXPIRED:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(502L);
            break;
          case ACCESS_DENIED:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(503L);
            break;
          case TOO_MANY_REQUESTS:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(504L);
            break;
          case OUTDATED_APP:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(505L);
            break;
          // 1001 stands apart from the 500 group, and 506 to 1000 have no constant.
          case PAIR_NOT_FOUND:
            jsonGenerator.writeFieldName(fieldName);
            jsonGenerator.writeNumber(1001L);
            break;
          // Any constant without a case lands here and throws with its name. A new APIError
          // constant therefore needs a case in both switches and a branch in parse.
          default:
            throw new IllegalArgumentException(object.name());
        }
      }
    } else {
        // With no field name only the value is written, so the caller must leave the generator
        // where a value may go, for example after its own writeFieldName or inside an array.
        if(object == null) {
          // parse maps this JSON null back to null, as in the named branch.
          jsonGenerator.writeNull();
        } else {
          // This switch holds the same code table as the named switch above. A change to one must
          // be made in the other, or a constant would serialize differently depending on whether a
          // field name is given.
          switch (object) {
            case UNKNOWN:
              jsonGenerator.writeNumber(-1L);
              break;
            case INVALID_A_P_I_KEY:
              jsonGenerator.writeNumber(100L);
              break;
            case INVALID_EMAIL:
              jsonGenerator.writeNumber(101L);
              break;
            case INVALID_PASSWORD:
              jsonGenerator.writeNumber(102L);
              break;
            case INVALID_IP_ADDRESS:
              jsonGenerator.writeNumber(103L);
              break;
            case INVALID_HASH:
              jsonGenerator.writeNumber(104L);
              break;
            case USERNAME_EXISTS:
              jsonGenerator.writeNumber(105L);
              break;
            case INVALID_FINGERPRINT:
              jsonGenerator.writeNumber(106L);
              break;
            case INCORRECT_CODE:
              jsonGenerator.writeNumber(107L);
              break;
            case INCORRECT_LOGIN_OR_PASSWORD:
              jsonGenerator.writeNumber(108L);
              break;
            case PLEASE_CONFIRM_YOUR_EMAIL_FIRST:
              jsonGenerator.writeNumber(109L);
              break;
            case IP_ADDRESS_IS_NOT_ALLOWED:
              jsonGenerator.writeNumber(110L);
              break;
            case INVALID_WALLET:
              jsonGenerator.writeNumber(111L);
              break;
            case INVALID_DIRECTION:
              jsonGenerator.writeNumber(112L);
              break;
            case INVALID_TYPE:
              jsonGenerator.writeNumber(113L);
              break;
            case INVALID_DATE:
              jsonGenerator.writeNumber(114L);
              break;
            case MAXIMUM50_PAGES_AVAILABLE:
              jsonGenerator.writeNumber(115L);
              break;
            case INVALID_PAGE:
              jsonGenerator.writeNumber(116L);
              break;
            case INVALID_ID:
              jsonGenerator.writeNumber(117L);
              break;
            case ACTION_REQUIRED:
              jsonGenerator.writeNumber(118L);
              break;
            case INVALID_ACTION:
              jsonGenerator.writeNumber(119L);
              break;
            case MAXIMUM10_ADDRESSES_ALLOWED:
              jsonGenerator.writeNumber(120L);
              break;
            case INVALID_TOKEN:
              jsonGenerator.writeNumber(121L);
              break;
            case INVALID_NOTIFICATION:
              jsonGenerator.writeNumber(122L);
              break;
            case WRONG_USER_ID:
              jsonGenerator.writeNumber(123L);
              break;
            // The gaps noted in the named switch apply here too: 124–199, 216–399, 408–499 and
            // 506–1000 are never written and cannot be parsed.
            case INVALID_CATEGORY:
              jsonGenerator.writeNumber(200L);
              break;
            case INVALID_AMOUNT:
              jsonGenerator.writeNumber(201L);
              break;
            case INVALID_ADDRESS:
              jsonGenerator.writeNumber(202L);
              break;
            case INVALID_COMMENT:
              jsonGenerator.writeNumber(203L);
              break;
            case INVALID_DESTINATION_TAG:
              jsonGenerator.writeNumber(204L);
              break;
            case HOLDХххх_HOURS_LEFT:
              jsonGenerator.writeNumber(205L);
              break;
            case ONE_TRANSACTION_PER_MINUTE_IS_ALLOWED:
              jsonGenerator.writeNumber(206L);
              break;
            case WALLET_UNDER_MAINTENANCE:
              jsonGenerator.writeNumber(207L);
              break;
            case WALLET_NOT_SUPPORTED:
              jsonGenerator.writeNumber(208L);
              break;
            case AMOUNT_IS_TOO_SMALL:
              jsonGenerator.writeNumber(209L);
              break;
            case CANNOT_PROCESS_REQUEST:
              jsonGenerator.writeNumber(210L);
              break;
            case WRONG_PAYEER_ADDRESS:
              jsonGenerator.writeNumber(211L);
              break;
            case ITEM_HAS_BEEN_ALREADY_PAID:
              jsonGenerator.writeNumber(212L);
              break;
            case INVOICE_HAS_EXPIRED:
              jsonGenerator.writeNumber(213L);
              break;
            case SEPA_WITHDRAWAL_FAILED:
              jsonGenerator.writeNumber(214L);
              break;
            case CARD_WITHDRAWAL_FAILED:
              jsonGenerator.writeNumber(215L);
              break;
            case INVALID_BASE_WALLET:
              jsonGenerator.writeNumber(400L);
              break;
            case INVALID_TARGET_WALLET:
              jsonGenerator.writeNumber(401L);
              break;
            case INVALID_EXCHANGE_DIRECTION:
              jsonGenerator.writeNumber(402L);
              break;
            case AUTOEXCHANGE_ALREADY_ACTIVE:
              jsonGenerator.writeNumber(403L);
              break;
            case AUTOEXCHANGE_NOT_ACTIVE:
              jsonGenerator.writeNumber(404L);
              break;
            case WRONG_RATE:
              jsonGenerator.writeNumber(405L);
              break;
            case NOT_ENOUGH_MONEY:
              jsonGenerator.writeNumber(406L);
              break;
            case EXCHANGE_LIMIT_EXCEEDED:
              jsonGenerator.writeNumber(407L);
              break;
            case SERVICE_TEMPORARILY_UNAVAILABLE:
              jsonGenerator.writeNumber(500L);
              break;
            case INVALID_REQUEST:
              jsonGenerator.writeNumber(501L);
              break;
            case REQUEST_TIME_EXPIRED:
              jsonGenerator.writeNumber(502L);
              break;
            case ACCESS_DENIED:
              jsonGenerator.writeNumber(503L);
              break;
            case TOO_MANY_REQUESTS:
              jsonGenerator.writeNumber(504L);
              break;
            case OUTDATED_APP:
              jsonGenerator.writeNumber(505L);
              break;
            // 1001 closes the list, matching PAIR_NOT_FOUND's code in APIError and its branch in
            // parse.
            case PAIR_NOT_FOUND:
              jsonGenerator.writeNumber(1001L);
              break;
            // Nothing has been written when this throws, so the generator holds no partial value
            // from this call.
            default:
              throw new IllegalArgumentException(object.name());
          }
        }
    }
  }
}
