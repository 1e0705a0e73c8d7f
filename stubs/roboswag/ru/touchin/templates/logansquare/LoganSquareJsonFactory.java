// Stands in for RoboSwag's LoganSquareJsonFactory: a Retrofit converter factory that parses response bodies with LoganSquare.
package ru.touchin.templates.logansquare;

import com.bluelinelabs.logansquare.LoganSquare;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class LoganSquareJsonFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == List.class) {
            Class<?> item = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
            return body -> {
                try (ResponseBody b = body) {
                    return LoganSquare.parseList(b.byteStream(), item);
                }
            };
        }
        return body -> {
            try (ResponseBody b = body) {
                return LoganSquare.parse(b.byteStream(), (Class<?>) type);
            }
        };
    }
}
