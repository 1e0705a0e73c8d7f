package com.dalrovel.android.api;

import b.d.a.a.JsonGenerator;
import b.d.a.a.JsonParser;
import b.d.a.a.JsonToken;
import b.d.a.a.l.c_2;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import java.io.IOException;

/**
 * Maps WalletType to and from its strings. A new enum constant needs a branch in both methods, or
 * it will throw.
 */
public final class WalletType$$JsonTypeConverter implements TypeConverter<WalletType> {
  @Override
  public WalletType parse(JsonParser jsonParser) throws IOException {
    // A null token gives null rather than an exception.
    if (((c_2) jsonParser).f == JsonToken.VALUE_NULL) {
      return null;
    } else {
      String str = jsonParser.u();
      if (str.equals("crypto")) {
        return WalletType.CRYPTO;
      } else if (str.equals("fiat")) {
        return WalletType.FIAT;
      } else {
        // Any other string is rejected, including a different case such as "Fiat".
        throw new IllegalArgumentException(jsonParser.toString());
      }
    }
  }

  @Override
  public void serialize(WalletType value, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException {
    // With a field name, the key is written before the value. Without one, only the value is
    // written, as for array items. A null value is still written through n() rather than skipped.
    if (fieldName != null) {
      if (value == null) {
        jsonGenerator.a(fieldName);
        jsonGenerator.n();
      } else {
        switch (value) {
          case CRYPTO:
            jsonGenerator.a(fieldName);
            jsonGenerator.c("crypto");
            break;
          case FIAT:
            jsonGenerator.a(fieldName);
            jsonGenerator.c("fiat");
            break;
          default:
            throw new java.lang.IllegalArgumentException(value.name());
        }
      }
    } else {
      if (value == null) {
        jsonGenerator.n();
      } else {
        switch (value) {
          case CRYPTO:
            jsonGenerator.c("crypto");
            break;
          case FIAT:
            jsonGenerator.c("fiat");
            break;
          default:
            throw new java.lang.IllegalArgumentException(value.name());
        }
      }
    }
  }
}
