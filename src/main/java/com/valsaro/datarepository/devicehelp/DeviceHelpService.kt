package com.valsaro.datarepository.devicehelp

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.devicehelp.model.EmptyBody
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The orchestrator's device help call: a network test that only checks the connection, so its
 * body is empty and its answer carries nothing. The path is not named anywhere else in the code.
 */
interface DeviceHelpService {
    @POST("v1/device-help/network-test")
    suspend fun onNetworkTest(@Body body: EmptyBody): NetworkResponse<Unit, CommonApiError>
}
