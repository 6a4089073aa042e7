/*
 * Lets Retrofit service methods return LiveData<ApiResponse<T>> by giving them a
 * LiveDataCallAdapter for the body type T. For any other return type it returns null, so Retrofit
 * moves on to its next registered factory.
 */
package app.network2

import androidx.lifecycle.LiveData
import app.result.ApiResponse
import cn.braretro.http.ErrorCode
import cn.braretro.http.LiveDataCallAdapter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

class LiveDataCallAdapterFactory(val errorCode: ErrorCode) : CallAdapter.Factory() {

    override fun get(
        returnType: Type, annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) != LiveData::class.java) {
            return null
        }
        val observableType = getParameterUpperBound(0, returnType as ParameterizedType)
        val rawObservableType = getRawType(observableType)
        if (rawObservableType != ApiResponse::class.java) {
            return null
        }
        // For example, LiveData<ApiResponse<User>> yields the body type User, while a raw
        // LiveData<ApiResponse> throws here.
        if (observableType !is ParameterizedType) {
            throw IllegalArgumentException("resource must be parameterized")
        }
        val bodyType = getParameterUpperBound(0, observableType)
        return LiveDataCallAdapter<Any>(bodyType, errorCode)
    }
}
