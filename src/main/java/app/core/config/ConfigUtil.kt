/*
 * Wraps the error code of the shared API client; each getConfig call builds a new Config that
 * reads the code at that moment.
 */
package app.core.config

import app.network2.ApiClient
import cn.braretro.http.ErrorCode

/**
 * The network settings in force: the error code that the shared client was configured with.
 */
class ConfigUtil {
    class Config(@JvmField val errorCode: ErrorCode)

    object Holder {
        fun getConfig() = Config(ApiClient.ApiClientHolder.apiClient.errorCode)
    }
}
