// Stand-in for RoboSwag's LoganSquare BigDecimal type converter (p.a.f.b.a, not published): JSON number or numeric text <-> BigDecimal.
package ru.touchin.templates.logansquare;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;

public class LoganSquareBigDecimalConverter implements TypeConverter<BigDecimal> {

    @Override
    public BigDecimal parse(JsonParser jsonParser) throws IOException {
        String text = jsonParser.getValueAsString(null);
        return text == null ? null : new BigDecimal(text);
    }

    @Override
    public void serialize(BigDecimal object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator)
            throws IOException {
        if (fieldName != null) {
            jsonGenerator.writeFieldName(fieldName);
        }
        if (object == null) {
            jsonGenerator.writeNull();
        } else {
            jsonGenerator.writeNumber(object);
        }
    }
}
