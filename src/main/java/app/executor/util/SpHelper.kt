/*
 * Typed get and put helpers over named private SharedPreferences files, which are opened by name
 * on each call.
 */
package app.executor.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Reads and writes one key of the private SharedPreferences file called name.
 */
object SpHelper {
    private fun prefs(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    @JvmStatic
    fun putString(context: Context, name: String, key: String, value: String?) {
        // apply writes to disk in the background but updates memory at once, so an immediate get
        // sees the value; a null value removes the key.
        prefs(context, name).edit().putString(key, value).apply()
    }

    /** Null when the key was never written. */
    @JvmStatic
    fun getString(context: Context, name: String, key: String): String? = prefs(context, name).getString(key, null)

    @JvmStatic
    fun putBoolean(context: Context, name: String, key: String, value: Boolean) {
        prefs(context, name).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getBoolean(context: Context, name: String, key: String, defValue: Boolean): Boolean =
        prefs(context, name).getBoolean(key, defValue)

    @JvmStatic
    fun putInt(context: Context, name: String, key: String, value: Int) {
        prefs(context, name).edit().putInt(key, value).apply()
    }

    /** 0 when the key was never written. */
    @JvmStatic
    fun getInt(context: Context, name: String, key: String): Int = prefs(context, name).getInt(key, 0)
}
