/*
 * Converts PushToken to and from JSON with Jackson streaming calls. parse walks one object field
 * by field and hands each value to parseField, which fills only "key" and "token" and ignores
 * other names. serialize always writes both fields, emitting JSON null for missing values.
 */
package com.dalrovel.android.fcm

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `PushToken$$JsonObjectMapper` : JsonMapper<PushToken>() {

  override fun parse(jsonParser: JsonParser): PushToken? {
    val instance = PushToken()
    // A parser that has not been advanced yet has no current token, so this steps onto the first
    // one before the object check.
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    // Input that is not an object, such as an array or a string, is skipped and yields null rather
    // than an empty PushToken.
    if (jsonParser.currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName
      // Moves from the field name to its value before parseField reads it.
      jsonParser.nextToken()

      parseField(instance, fieldName, jsonParser)
      // For an object or array value of an ignored field, this jumps past it so the loop resumes
      // at the next field name. For scalar values it does nothing.
      jsonParser.skipChildren()
    }
    return instance
  }

  override fun parseField(instance: PushToken?, fieldName: String?, jsonParser: JsonParser) {
    if ("key" == fieldName) {
      // Jackson's getValueAsString(null) returns null for a JSON null or a non-scalar value, and
      // returns the text form of other scalars such as numbers.
      instance!!.key = jsonParser.getValueAsString(null)
    } else if ("token" == fieldName) {
      instance!!.token = jsonParser.getValueAsString(null)
    }
  }

  /**
   * Passing false lets a caller write these two fields into an object it has already opened.
   */
  override fun serialize(`object`: PushToken, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (`object`.key != null) {
      jsonGenerator.writeFieldName("key")
      jsonGenerator.writeString(`object`.key!!)
    } else {
      jsonGenerator.writeFieldName("key")
      jsonGenerator.writeNull()
    }
    if (`object`.token != null) {
      jsonGenerator.writeFieldName("token")
      jsonGenerator.writeString(`object`.token!!)
    } else {
      jsonGenerator.writeFieldName("token")
      jsonGenerator.writeNull()
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
