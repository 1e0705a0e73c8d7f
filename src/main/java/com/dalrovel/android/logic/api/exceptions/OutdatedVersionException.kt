/*
 * A distinct ServerException subtype that callers can catch by type. It adds no fields or behavior
 * of its own.
 */
package com.dalrovel.android.logic.api.exceptions

class OutdatedVersionException(override val code: Int, override val message: String) : ServerException(code, message)
