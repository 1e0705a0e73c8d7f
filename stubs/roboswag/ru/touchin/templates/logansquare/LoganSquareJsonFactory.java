// Stands in for RoboSwag's LoganSquareJsonFactory: a Retrofit converter factory that parses and validates response bodies with LoganSquare.
package ru.touchin.templates.logansquare;

import com.bluelinelabs.logansquare.LoganSquare;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import ru.touchin.templates.ApiModel;

public class LoganSquareJsonFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == List.class) {
            Class<?> item = (Class<?>) getParameterUpperBound(0, (ParameterizedType) type);
            return body -> {
                try (ResponseBody b = body) {
                    List<?> list = LoganSquare.parseList(b.byteStream(), item);
                    ApiModel.validateCollection(list, ApiModel.CollectionValidationRule.EXCEPTION_IF_ANY_INVALID);
                    return list;
                }
            };
        }
        return body -> {
            try (ResponseBody b = body) {
                Object result = LoganSquare.parse(b.byteStream(), (Class<?>) type);
                if (result instanceof ApiModel) {
                    ((ApiModel) result).validate();
                }
                return result;
            }
        };
    }
}
