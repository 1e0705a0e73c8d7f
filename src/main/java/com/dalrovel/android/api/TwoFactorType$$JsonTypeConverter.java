/*
 * Converts TwoFactorType to and from the lowercase JSON strings "email", "sms", "code", "telegram"
 * and "none", matching the values on the enum's constants. parse and serialize must list the same
 * five pairs for a value to survive a round trip.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TwoFactorType$$JsonTypeConverter implements TypeConverter<TwoFactorType> {
    @Override
    public TwoFactorType parse(JsonParser jsonParser) throws IOException {
        // JSON null maps to null; only the literal text "none" maps to NONE.
        if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            return null;
        }
        String text = jsonParser.getText();
        // Matching is exact and case-sensitive, so "SMS" or "Sms" is not accepted.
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
        // Unknown text throws, with the parser's description as the message.
        throw new IllegalArgumentException(jsonParser.toString());
    }

    @Override
    public void serialize(TwoFactorType object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException {
        // A field name means a named field is written; a null name, as for an array element,
        // writes only the bare value. writeFieldNameForObject is not consulted.
        if (fieldName != null) {
            if (object == null) {
                // A null value is written as an explicit JSON null under the field name.
                jsonGenerator.writeFieldName(fieldName);
                jsonGenerator.writeNull();
            } else {
                switch (object) {
                    case CODE:
                        jsonGenerator.writeFieldName(fieldName);
                        jsonGenerator.writeString("code");
                        break;
                    case EMAIL:
                        jsonGenerator.writeFieldName(fieldName);
                        jsonGenerator.writeString("email");
                        break;
                    case NONE:
                        jsonGenerator.writeFieldName(fieldName);
                        jsonGenerator.writeString("none");
                        break;
                    case SMS:
                        jsonGenerator.writeFieldName(fieldName);
                        jsonGenerator.writeString("sms");
                        break;
                    case TELEGRAM:
                        jsonGenerator.writeFieldName(fieldName);
                        jsonGenerator.writeString("telegram");
                        break;
                    // Reached only by a constant that is added to the enum without a matching case
                    // here.
                    default:
                        throw new IllegalArgumentException(object.name());
                }
            }
        } else {
            // Without a field name, a null value is written as a bare JSON null.
            if (object == null) {
                jsonGenerator.writeNull();
            } else {
                switch (object) {
                    case CODE:
                        jsonGenerator.writeString("code");
                        break;
                    case EMAIL:
                        jsonGenerator.writeString("email");
                        break;
                    case NONE:
                        jsonGenerator.writeString("none");
                        break;
                    case SMS:
                        jsonGenerator.writeString("sms");
                        break;
                    case TELEGRAM:
                        jsonGenerator.writeString("telegram");
                        break;
                    default:
                        throw new IllegalArgumentException(object.name());
                }
            }
        }
    }
}
