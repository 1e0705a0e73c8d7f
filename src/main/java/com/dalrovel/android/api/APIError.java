/*
 * Lists the error codes the API can return as enum constants, each tied to a numeric code by
 * @JsonNumberValue. APIError$$JsonTypeConverter repeats the same table in code and must be kept in
 * step with it. The 56 codes are all distinct, so each code maps to at most one constant.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.annotation.JsonEnum;
import com.bluelinelabs.logansquare.annotation.JsonNumberValue;

/**
 * The declaration order here matches the case order of both switches in the converter, ascending
 * by code.
 */
@JsonEnum
public enum APIError {

  /**
   * -1 is the only negative code. parse returns UNKNOWN for exactly -1, and any code not listed
   * here throws rather than falling back to it.
   */
  @JsonNumberValue(-1) UNKNOWN,
  @JsonNumberValue(100) INVALID_A_P_I_KEY,
  @JsonNumberValue(101) INVALID_EMAIL,
  @JsonNumberValue(102) INVALID_PASSWORD,
  @JsonNumberValue(103) INVALID_IP_ADDRESS,
  @JsonNumberValue(104) INVALID_HASH,
  @JsonNumberValue(105) USERNAME_EXISTS,
  @JsonNumberValue(106) INVALID_FINGERPRINT,
  @JsonNumberValue(107) INCORRECT_CODE,
  @JsonNumberValue(108) INCORRECT_LOGIN_OR_PASSWORD,
  @JsonNumberValue(109) PLEASE_CONFIRM_YOUR_EMAIL_FIRST,
  @JsonNumberValue(110) IP_ADDRESS_IS_NOT_ALLOWED,
  @JsonNumberValue(111) INVALID_WALLET,
  @JsonNumberValue(112) INVALID_DIRECTION,
  @JsonNumberValue(113) INVALID_TYPE,
  @JsonNumberValue(114) INVALID_DATE,
  @JsonNumberValue(115) MAXIMUM50_PAGES_AVAILABLE,
  @JsonNumberValue(116) INVALID_PAGE,
  @JsonNumberValue(117) INVALID_ID,
  @JsonNumberValue(118) ACTION_REQUIRED,
  @JsonNumberValue(119) INVALID_ACTION,
  @JsonNumberValue(120) MAXIMUM10_ADDRESSES_ALLOWED,
  @JsonNumberValue(121) INVALID_TOKEN,
  @JsonNumberValue(122) INVALID_NOTIFICATION,
  @JsonNumberValue(123) WRONG_USER_ID,
  /**
   * The codes fall into the groups 100–123, 200–215, 400–407 and 500–505, with 1001 alone; numbers
   * in the gaps map to no constant.
   */
  @JsonNumberValue(200) INVALID_CATEGORY,
  @JsonNumberValue(201) INVALID_AMOUNT,
  @JsonNumberValue(202) INVALID_ADDRESS,
  @JsonNumberValue(203) INVALID_COMMENT,
  @JsonNumberValue(204) INVALID_DESTINATION_TAG,
  @JsonNumberValue(205) HOLDХххх_HOURS_LEFT,
  @JsonNumberValue(206) ONE_TRANSACTION_PER_MINUTE_IS_ALLOWED,
  @JsonNumberValue(207) WALLET_UNDER_MAINTENANCE,
  @JsonNumberValue(208) WALLET_NOT_SUPPORTED,
  @JsonNumberValue(209) AMOUNT_IS_TOO_SMALL,
  @JsonNumberValue(210) CANNOT_PROCESS_REQUEST,
  @JsonNumberValue(211) WRONG_PAYEER_ADDRESS,
  @JsonNumberValue(212) ITEM_HAS_BEEN_ALREADY_PAID,
  @JsonNumberValue(213) INVOICE_HAS_EXPIRED,
  @JsonNumberValue(214) SEPA_WITHDRAWAL_FAILED,
  @JsonNumberValue(215) CARD_WITHDRAWAL_FAILED,
  @JsonNumberValue(400) INVALID_BASE_WALLET,
  @JsonNumberValue(401) INVALID_TARGET_WALLET,
  @JsonNumberValue(402) INVALID_EXCHANGE_DIRECTION,
  @JsonNumberValue(403) AUTOEXCHANGE_ALREADY_ACTIVE,
  @JsonNumberValue(404) AUTOEXCHANGE_NOT_ACTIVE,
  @JsonNumberValue(405) WRONG_RATE,
  @JsonNumberValue(406) NOT_ENOUGH_MONEY,
  @JsonNumberValue(407) EXCHANGE_LIMIT_EXCEEDED,
  @JsonNumberValue(500) SERVICE_TEMPORARILY_UNAVAILABLE,
  @JsonNumberValue(501) INVALID_REQUEST,
  @JsonNumberValue(502) REQUEST_TIME_EXPIRED,
  @JsonNumberValue(503) ACCESS_DENIED,
  @JsonNumberValue(504) TOO_MANY_REQUESTS,
  @JsonNumberValue(505) OUTDATED_APP,
  /**
   * A new constant needs its code added to the parse chain and to both switches of the converter,
   * or serializing it throws.
   */
  @JsonNumberValue(1001) PAIR_NOT_FOUND;
}
