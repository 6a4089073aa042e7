/*
 * Sets up the shared API client and works out which server it talks to. Each new instance first
 * builds an error handler, then passes it with a fresh Gson to the client singleton in init,
 * together with the application context. The host comes from a system property or, failing that,
 * from the user's role. The companion builds ItemEntity objects from every key/value pair that
 * ApiClient.getAll() returns.
 */
package app.network

import app.network2.ApiClient
import app.executor.util.CollectionUtils
import cn.braretro.http.ErrorCode
import com.google.gson.Gson
import com.ka.baselib.BaseKAApplication
import com.ka.baselib.entity.ItemEntity

open class ApiConfig {
    /**
     * This is declared above init, so it is already set when init passes it to configure.
     */
    private val errorCode: ErrorCode = ConnectivityChecker(BaseKAApplication.getInstance())

    companion object {

        fun buildItemList(): MutableList<ItemEntity> {
            val itemList = CollectionUtils.newArrayList<ItemEntity>()
            for (item in ApiClient.getAll()) {
                val key = item.key
                val value = item.value
                // each value holds two parts separated by "{=}"
                val strings = value.split("{=}")
                // For example, "a{=}b" splits into [a, b], which gives ItemEntity(key, "b", "a"):
                // the second part comes before the first.
                itemList.add(ItemEntity(key, strings[1], strings[0]))
            }
            return itemList
        }

    }


    init {
        ApiClient.ApiClientHolder.apiClient.configure(errorCode, Gson()).withContext(BaseKAApplication.getInstance())
    }

    /**
     * The system property api.host, where set, points every client at another server.
     */
    open fun getHost(): String {
        // The property wins whenever it is set; otherwise isPatient() picks the patient or the
        // doctor base path.
        return System.getProperty("api.host") ?: if (BaseKAApplication.getInstance().isPatient()) "https://service.example/api/patient/"
        else "https://service.example/api/doctor/"
    }
}
