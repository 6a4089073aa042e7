/*
 * Retrofit converter factory that does JSON conversion through one shared Gson and passes the
 * ErrorCode on to the response converter. If no Gson is given, create builds one with the
 * ErrorCode's ApiResponse2 deserializer registered. A Gson passed in is used unchanged, with no
 * deserializer added. Request and response converters share that Gson, and each takes its
 * TypeAdapter for the exact type Retrofit asks for.
 */
package app.network2;

import androidx.annotation.NonNull;

import app.result.ApiResponse2;

import cn.braretro.http.ErrorCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {
    public final Gson gson;
    public ErrorCode errorCode;

    /**
     * errorCode must be non-null, because its deserializer is queried before the constructor runs.
     */
    public static GsonConverterFactory create(ErrorCode errorCode, Gson gson) {
        if (null == gson) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            if (errorCode.gsonJsonDeserializer() != null) {
                gsonBuilder.registerTypeAdapter(ApiResponse2.class, errorCode.gsonJsonDeserializer());
            }
            gson = gsonBuilder.create();
        }
        return new GsonConverterFactory(errorCode, gson);
    }

    public GsonConverterFactory(@NonNull ErrorCode errorCode, @NonNull Gson gson) {
        this.errorCode = errorCode;
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        // Looking the adapter up here, once per converter rather than per call, lets Gson resolve
        // the type a single time.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter, errorCode);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
