package com.dalrovel.android.api;

import b.d.a.a.l.c_2;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps status codes sent as JSON strings: "0" to PENDING, "1" to COMPLETED and "2" to ERROR.
 */
public final class TransactionStatus$$JsonTypeConverter implements TypeConverter<TransactionStatus> {
    @Override
    public TransactionStatus parse(JsonParser jsonParser) throws IOException {
        // A JSON null gives a null status rather than an exception.
        if (((c_2) jsonParser).f == JsonToken.VALUE_NULL) {
            return null;
        }
        String text = jsonParser.u();
        if (text.equals("1")) {
            return TransactionStatus.COMPLETED;
        }
        if (text.equals("2")) {
            return TransactionStatus.ERROR;
        }
        if (text.equals("0")) {
            return TransactionStatus.PENDING;
        }
        // Any other text, such as "3", throws, because there is no fallback constant.
        throw new IllegalArgumentException(jsonParser.toString());
    }

    @Override
    public void serialize(TransactionStatus object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException {
        // With a fieldName, the key is written before the value. With a null one only the value is
        // written, as for list elements.
        if (fieldName != null) {
            if (object == null) {
                jsonGenerator.a(fieldName);
                jsonGenerator.n();
            } else {
                switch (object) {
                    case COMPLETED:
                        jsonGenerator.a(fieldName);
                        jsonGenerator.c("1");
                        break;
                    case ERROR:
                        jsonGenerator.a(fieldName);
                        jsonGenerator.c("2");
                        break;
                    case PENDING:
                        jsonGenerator.a(fieldName);
                        jsonGenerator.c("0");
                        break;
                    // Reached only by a constant added without a case here. Such a constant also
                    // needs a case in parse.
                    default:
                        throw new IllegalArgumentException(object.name());
                }
            }
        } else {
            if (object == null) {
                jsonGenerator.n();
            } else {
                switch (object) {
                    case COMPLETED:
                        jsonGenerator.c("1");
                        break;
                    case ERROR:
                        jsonGenerator.c("2");
                        break;
                    case PENDING:
                        jsonGenerator.c("0");
                        break;
                    default:
                        throw new IllegalArgumentException(object.name());
                }
            }
        }
    }
}
