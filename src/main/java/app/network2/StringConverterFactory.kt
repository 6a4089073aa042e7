/*
 * Lets Retrofit services take and return raw Strings: responses are read as text and then closed,
 * and String arguments are sent as UTF-8 plain text.
 */
package app.network2

import java.lang.reflect.Type
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Reads and writes String bodies as plain text; every other type is left to the next factory.
 */
class StringConverterFactory : Converter.Factory() {
    /**
     * Returning null passes the type on; Retrofit asks factories in the order they were added, so
     * this one must come before any factory that accepts every type.
     */
    override fun responseBodyConverter(
        type: Type, annotations: Array<Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *>? =
        if (type == String::class.java) Converter<ResponseBody, String> { it.use { body -> body.string() } } else null

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody>? =
        if (type == String::class.java) Converter<String, RequestBody> {
            RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), it)
        } else null
}
