/*
 * A key/token pair that the LoganSquare mapper reads and writes, with serializeNullObjects keeping
 * empty fields as explicit JSON nulls. Two instances are equal when both fields match.
 */
package com.dalrovel.android.fcm

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.dalrovel.android.api.ValidatedModel

@JsonObject(serializeNullObjects = true)
class PushToken() : ValidatedModel() {

  @JsonField(name = ["key"])
  var key: String? = null

  @JsonField(name = ["token"])
  var token: String? = null

  constructor(id: String, token: String) : this() {
    this.key = id
    this.token = token
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || PushToken::class.java != other.javaClass) return false

    return key == (other as PushToken).key && token == other.token
  }

  override fun hashCode(): Int {
    // Kotlin's nullable hashCode gives 0 for a null field, which stays consistent with equals
    // treating two nulls as equal.
    return key.hashCode() * 31 + token.hashCode()
  }
}
