/*
 * Reads a response body into a value with the type's Gson TypeAdapter, streaming characters from
 * the body. Parsed values that are ResultCallback instances, such as ApiResponse2, are then
 * stamped with the ErrorCode and the OK status code. This is done because reaching this converter
 * means a body was received and parsed.
 */
package app.network2;

import app.result.ResultCallback;

import cn.braretro.http.ErrorCode;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final TypeAdapter<T> adapter;
    public final ErrorCode errorCode;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, ErrorCode errorCode) {
        this.gson = gson;
        this.adapter = adapter;
        this.errorCode = errorCode;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        try {
            T result = adapter.read(jsonReader);
            // onError comes first so the result has its ErrorCode before anything reads it.
            // onStatusCode then sets status to codeResponseOK(), which makes isResultOk() true.
            // The server's own code field is left as parsed.
            if (result instanceof ResultCallback) {
                ((ResultCallback) result).onError(errorCode);
                ((ResultCallback) result).onStatusCode(errorCode.codeResponseOK());
            }
            return result;
        } finally {
            // Closing in finally releases the body even when parsing throws.
            value.close();
        }
    }
}
