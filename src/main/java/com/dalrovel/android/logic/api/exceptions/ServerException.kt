/*
 * An IOException carrying an optional server error code. isRetryable is true only when the code
 * appears in the fixed list, so a null code is never retryable.
 */
package com.dalrovel.android.logic.api.exceptions

import java.io.IOException

open class ServerException(open val code: Int?, override val message: String) : IOException(message) {

  companion object {
    val RETRYABLE_CODES = arrayOf<Int?>(100, 104, 106, 503)
  }

  fun isRetryable(): Boolean {
    return code?.let { RETRYABLE_CODES.contains(it) } ?: false
  }

}
