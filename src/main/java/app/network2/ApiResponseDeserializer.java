/*
 * Parses an ApiResponse2 body with its own Gson that has no custom adapters, so the parse never
 * re-enters this deserializer. If the body has the wrong shape, the "data" member is dropped and
 * parsing is retried. That way a failed or mismatched payload still yields a result carrying the
 * code and message. Every result returned gets the ErrorCode attached.
 */
package app.network2;

import app.result.ApiResponse2;

import cn.braretro.http.ErrorCode;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public final class ApiResponseDeserializer implements JsonDeserializer<ApiResponse2> {
    public final ErrorCode errorCode;
    public final Gson gson = new Gson();

    public ApiResponseDeserializer(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }


    @Override
    public ApiResponse2 deserialize(JsonElement json, Type type, JsonDeserializationContext ctx)
            throws JsonParseException {
        ApiResponse2 jsonResult = null;
        try {
            // Parsing json.toString() with the requested type fills code, msg and data by
            // reflection, and builds a typed data value when type is parameterized.
            jsonResult = gson.fromJson(json.toString(), type);
        } catch (JsonSyntaxException e) {
            // getAsJsonObject returns this same element, so the removal below changes json itself
            // and the retry parses the trimmed text. A non-object body throws here.
            JsonObject objVal = json.getAsJsonObject();
            objVal.remove("data"); //手动删除这个data字段
            jsonResult = gson.fromJson(json.toString(), type);
            // The literal 500 matches DefaultErrorCode.codeErrorServer(). In that case the
            // server's message is replaced by ErrorCode.error().
            if (jsonResult.code == 500) {//如果返回的服务器异常，则返回自定义服务错误提示
                jsonResult.setMessage(errorCode.error());
            }
        }

        // The attached ErrorCode is needed later, because getMessage, isResultOk and isCodeOk all
        // dereference it.
        jsonResult.onError(errorCode);
        return jsonResult;
    }
}
