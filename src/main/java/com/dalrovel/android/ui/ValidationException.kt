/*
 * Exception type that carries only a message describing failed validation.
 */
package com.dalrovel.android.ui

class ValidationException(message: String): Exception(message)
