/*
 * Wraps a single patient-detail request, sent through the Retrofit service from PatientsApiClient,
 * as LiveData of ApiResult using an anonymous NetworkBoundResource subclass.
 */
package app.patient

import androidx.lifecycle.LiveData
import app.resource.NetworkBoundResource
import app.executor.result.ApiResult
import app.result.ApiResponse2
import com.ka.baselib.entity.UserInfoEntity
import com.ka.patients.api.PatientsApiService

class PatientRepository {
    /**
     * Holder.repository is a shared instance that is created the first time Holder is accessed.
     */
    object Holder { val repository = PatientRepository() }

    /**
     * Accessing PatientsApiClient here runs its one-time service construction.
     */
    private val api: PatientsApiService = PatientsApiClient.retrofitService

    fun getApi() = api

    /**
     * Each call returns a new LiveData. NetworkBoundResource decides when createCall runs.
     */
    fun getPatientDetail(id: String) : LiveData<ApiResult<UserInfoEntity>> {
        return object : NetworkBoundResource<UserInfoEntity>() {
            override fun createCall(): LiveData<ApiResponse2<UserInfoEntity>> {
                return api.patientDetail(id)
            }
        }.asLiveData()
    }
}
