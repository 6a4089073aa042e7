/*
 * Writes a request value as a UTF-8 JSON body. The value goes through the type's Gson TypeAdapter
 * into an in-memory okio Buffer, and the buffered bytes become an OkHttp RequestBody labelled
 * application/json.
 */
package app.network2;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
  public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
  public static final Charset UTF8_CHARSET = StandardCharsets.UTF_8;

  public final Gson gson;
  public final TypeAdapter<T> adapter;

  public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override
  @NonNull
  public RequestBody convert(T value) throws IOException {
    Buffer buffer = new Buffer();
    // The OutputStreamWriter fixes the byte encoding to UTF-8, matching the charset declared in
    // JSON_MEDIA_TYPE.
    Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF8_CHARSET);
    JsonWriter jsonWriter = gson.newJsonWriter(writer);
    adapter.write(jsonWriter, value);
    // Closing flushes characters still held by the JsonWriter and OutputStreamWriter into the
    // Buffer. Without it, readByteString could see a truncated or empty body.
    jsonWriter.close();
    return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString());
  }
}
