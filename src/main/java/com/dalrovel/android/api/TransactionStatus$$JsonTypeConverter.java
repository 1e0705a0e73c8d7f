/*
 * Converts TransactionStatus to and from the JSON strings "0", "1" and "2", matching the values on
 * the enum's constants.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TransactionStatus$$JsonTypeConverter implements TypeConverter<TransactionStatus> {
    @Override
    public TransactionStatus parse(JsonParser jsonParser) throws IOException {
        // JSON null maps to null rather than to an error.
        if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            return null;
        }
        // getText also returns the digits of a numeric token, so both "1" and 1 parse to
        // COMPLETED.
        String text = jsonParser.getText();
        if (text.equals("1")) {
            return TransactionStatus.COMPLETED;
        }
        if (text.equals("2")) {
            return TransactionStatus.ERROR;
        }
        if (text.equals("0")) {
            return TransactionStatus.PENDING;
        }
        // Any other text, such as "3", throws, with the parser's description as the message.
        throw new IllegalArgumentException(jsonParser.toString());
    }

    @Override
    public void serialize(TransactionStatus object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException {
        // With a field name, the value is written as that named field; without one, as for an
        // array element, only the bare value is written. writeFieldNameForObject is not consulted.
        if (fieldName != null) {
            if (object == null) {
                jsonGenerator.writeFieldName(fieldName);
                jsonGenerator.writeNull();
            } else {
                switch (object) {
                    case COMPLETED:
                        jsonGenerator.writeFieldName(fieldName);
                        // Values go out as strings, so COMPLETED is written as "1" and never as
                        // the number 1.
                        jsonGenerator.writeString("1");
                        break;
                    case ERROR:
                        jsonGenerator.writeFieldName(fieldName);
                        jsonGenerator.writeString("2");
                        break;
                    case PENDING:
                        jsonGenerator.writeFieldName(fieldName);
                        jsonGenerator.writeString("0");
                        break;
                    // Reached only by a constant that is added to the enum without a matching case
                    // here.
                    default:
                        throw new IllegalArgumentException(object.name());
                }
            }
        } else {
            if (object == null) {
                jsonGenerator.writeNull();
            } else {
                switch (object) {
                    case COMPLETED:
                        jsonGenerator.writeString("1");
                        break;
                    case ERROR:
                        jsonGenerator.writeString("2");
                        break;
                    case PENDING:
                        jsonGenerator.writeString("0");
                        break;
                    default:
                        throw new IllegalArgumentException(object.name());
                }
            }
        }
    }
}
