/*
 * Converts between objects and JSON through one shared Gson instance.
 */
package app.executor.util

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * One shared Gson. A null or empty json string gives null; malformed json throws Gson's
 * JsonSyntaxException.
 */
object JsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun toJson(obj: Any?): String = gson.toJson(obj)

    @JvmStatic
    fun <T> fromJson(json: String?, cls: Class<T>): T = gson.fromJson<T>(json, cls)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson<T>(json, type)
}
