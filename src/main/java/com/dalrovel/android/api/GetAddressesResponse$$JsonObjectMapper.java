/*
 * Maps GetAddressesResponse to and from JSON for LoganSquare. parse reads "account" as a long and
 * "addresses" as an object whose keys each map to an array of Address objects, parsed by the
 * Address mapper; every other field goes to the BaseNonceResponse mapper. serialize writes
 * account, then the address map, then the parent's fields in the same object.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GetAddressesResponse$$JsonObjectMapper extends JsonMapper<GetAddressesResponse> {
  public static final JsonMapper<BaseNonceResponse> parentObjectMapper = LoganSquare.mapperFor(BaseNonceResponse.class);
  public static final JsonMapper<Address> COM_DALROVEL_ANDROID_API_ADDRESS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Address.class);

  @Override
  public GetAddressesResponse parse(JsonParser jsonParser) throws IOException {
    GetAddressesResponse instance = new GetAddressesResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetAddressesResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("account".equals(fieldName)) {
      // getValueAsLong() gives 0 for JSON null and other values it cannot convert, and parses
      // numeric text, so the string "12" becomes 12.
      instance.setAccount(jsonParser.getValueAsLong());
    } else if ("addresses".equals(fieldName)) {
      // Only a JSON object builds the map; JSON null or any other value sets addresses to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        Map<String, List<Address>> map1444 = new HashMap<String, List<Address>>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // The current token is a field name here, so getText returns the map key.
          String key1446 = jsonParser.getText();
          jsonParser.nextToken();
          // A JSON null value keeps the key with a null list, so a "btc" key holding null gives a
          // map entry btc mapped to null.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map1444.put(key1446, null);
          } else if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            ArrayList<Address> collection1445 = new ArrayList<Address>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              // Each element starts on its own token and is handed whole to the Address mapper.
              collection1445.add(COM_DALROVEL_ANDROID_API_ADDRESS__JSONOBJECTMAPPER.parse(jsonParser));
            }
            map1444.put(key1446, collection1445);
          } else {
            map1444.put(key1446, null);
          }
        }
        instance.setAddresses(map1444);
      } else {
        instance.setAddresses((Map<String, List<Address>>) null);
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GetAddressesResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // account is a primitive, so it is always written, as 0 when never set.
    jsonGenerator.writeNumberField("account", object.getAccount());
    Map<String, List<Address>> lsmap = object.getAddresses();
    if (lsmap != null) {
      jsonGenerator.writeFieldName("addresses");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, List<Address>> entry : lsmap.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        {
          // A null list is written as JSON null, matching how parse reads it back; null Address
          // elements inside a list are dropped.
          if (entry.getValue() != null) {
            List<Address> lslist = entry.getValue();
            if (lslist != null) {
              jsonGenerator.writeStartArray();
              for (Address lsobject : lslist) {
                if (lsobject != null) {
                  COM_DALROVEL_ANDROID_API_ADDRESS__JSONOBJECTMAPPER.serialize(lsobject, jsonGenerator, true);
                }
              }
              jsonGenerator.writeEndArray();
            }
          } else {
            jsonGenerator.writeNull();
          }
        }
      }
      jsonGenerator.writeEndObject();
    }
    // Parent fields go last and share this object's braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
