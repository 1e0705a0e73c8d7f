/*
 * Converts GetNotificationsResponse to and from JSON using Jackson's streaming parser and
 * generator through LoganSquare. parse walks the object's keys one at a time and passes each to
 * parseField. parseField reads the notifications array itself with the Notification mapper and
 * sends every other key to the BaseNonceResponse mapper, which handles the inherited fields.
 * serialize writes the notifications array first, then has the parent mapper add its fields inside
 * the same braces.
 */
package com.dalrovel.android.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GetNotificationsResponse$$JsonObjectMapper extends JsonMapper<GetNotificationsResponse> {
  /**
   * Superclass mapper: it receives every key this class does not own, and it writes the inherited
   * fields.
   */
  public static final JsonMapper<BaseNonceResponse> parentObjectMapper = LoganSquare.mapperFor(BaseNonceResponse.class);
  public static final JsonMapper<Notification> COM_DALROVEL_ANDROID_API_NOTIFICATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Notification.class);

  @Override
  public GetNotificationsResponse parse(JsonParser jsonParser) throws IOException {
    GetNotificationsResponse instance = new GetNotificationsResponse();
    // A fresh parser has no current token yet, so it is advanced once to reach the first token; a
    // parser already positioned by a caller is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Any value that is not an object, JSON null included, is skipped whole and gives null
      // rather than an empty instance.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any nested object or array that parseField left unread, so the next nextToken
      // lands on the following key. It does nothing if the parser sits on a scalar or an END
      // token.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetNotificationsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("notifications".equals(fieldName)) {
      // A notifications value that is not an array, such as null or a number, sets the list to
      // null instead of failing.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Notification> collection1 = new ArrayList<Notification>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The parser is on the element's first token here. The nested mapper returns null for a
          // non-object element, so [{...}, null] gives a two-element list whose second entry is
          // null.
          Notification item1 = COM_DALROVEL_ANDROID_API_NOTIFICATION__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setNotifications(collection1);
      } else {
        instance.setNotifications((List<Notification>) null);
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GetNotificationsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Notification> localField = object.getNotifications();
    if (localField != null) {
      jsonGenerator.writeFieldName("notifications");
      jsonGenerator.writeStartArray();
      Iterator<Notification> lis = localField.iterator();
      while (lis.hasNext()) {
        Notification item = lis.next();
        // Null entries are dropped on output, so a list [a, null] is written as a one-element
        // array.
        if (item != null) {
          COM_DALROVEL_ANDROID_API_NOTIFICATION__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // false stops the parent mapper from opening or closing an object of its own, so its fields go
    // inside the braces opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
