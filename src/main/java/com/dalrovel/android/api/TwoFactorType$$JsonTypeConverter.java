package com.dalrovel.android.api;

import b.d.a.a.l.c_2;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps the lowercase JSON strings "email", "sms", "code", "telegram" and "none" to the matching
 * constants.
 */
public final class TwoFactorType$$JsonTypeConverter implements TypeConverter<TwoFactorType> {
    @Override
    public TwoFactorType parse(JsonParser jsonParser) throws IOException {
        // A JSON null gives null, which is distinct from the explicit "none" value that maps to
        // NONE.
        if (((c_2) jsonParser).f == JsonToken.VALUE_NULL) {
            return null;
        }
        String text = jsonParser.u();
        if (text.equals("code")) {
            return TwoFactorType.CODE;
        }
        if (text.equals("sms")) {
            return TwoFactorType.SMS;
        }
        if (text.equals("email")) {
            return TwoFactorType.EMAIL;
        }
        if (text.equals("none")) {
            return TwoFactorType.NONE;
        }
        if (text.equals("telegram")) {
            return TwoFactorType.TELEGRAM;
        }
        // Unknown or differently cased text, such as "Email", throws IllegalArgumentException.
        throw new IllegalArgumentException(jsonParser.toString());
    }

    @Override
    public void serialize(TwoFactorType object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException {
        // With a fieldName, the key is written before the value. With a null fieldName only the
        // value is written.
        if (fieldName != null) {
            if (object == null) {
                jsonGenerator.a(fieldName);
                jsonGenerator.n();
            } else {
                switch (object) {
                    case CODE:
                        jsonGenerator.a(fieldName);
                        jsonGenerator.c("code");
                        break;
                    case EMAIL:
                        jsonGenerator.a(fieldName);
                        jsonGenerator.c("email");
                        break;
                    case NONE:
                        jsonGenerator.a(fieldName);
                        jsonGenerator.c("none");
                        break;
                    case SMS:
                        jsonGenerator.a(fieldName);
                        jsonGenerator.c("sms");
                        break;
                    case TELEGRAM:
                        jsonGenerator.a(fieldName);
                        jsonGenerator.c("telegram");
                        break;
                    // Reached only for a constant with no case here. A new constant needs a case
                    // in this switch, in the one below and in parse.
                    default:
                        throw new IllegalArgumentException(object.name());
                }
            }
        } else {
            if (object == null) {
                jsonGenerator.n();
            } else {
                switch (object) {
                    case CODE:
                        jsonGenerator.c("code");
                        break;
                    case EMAIL:
                        jsonGenerator.c("email");
                        break;
                    case NONE:
                        jsonGenerator.c("none");
                        break;
                    case SMS:
                        jsonGenerator.c("sms");
                        break;
                    case TELEGRAM:
                        jsonGenerator.c("telegram");
                        break;
                    default:
                        throw new IllegalArgumentException(object.name());
                }
            }
        }
    }
}
