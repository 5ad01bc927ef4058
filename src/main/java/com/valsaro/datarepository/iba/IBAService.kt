/*
 * Declares the two IBA endpoints as suspend POST calls that send the request object as the body,
 * along with caller-supplied headers, and return a NetworkResponse pairing the payload with
 * CommonApiError.
 */
package com.valsaro.datarepository.iba

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.iba.dto.GetIBASettingsResponseDTO
import com.valsaro.coredata.iba.model.GetIBASettingsRequest
import com.valsaro.coredata.iba.model.UpdateIBASettingsRequest
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface IBAService {

    /**
     * Returns the raw DTO list; the repository maps it to GetIBASettingsResponse.
     */
    @POST("vasp/v1/ccpa_tmoapp_oobe/getIBAsettings")
    suspend fun getIBASettings(
        @Body request: GetIBASettingsRequest,
        @HeaderMap headers: Map<String, String>,
    ): NetworkResponse<List<GetIBASettingsResponseDTO>, CommonApiError>

    @POST("vasp/v1/ccpa_tmoapp_oobe/updateIBAsettings")
    suspend fun updateIBASettings(
        @Body request: UpdateIBASettingsRequest,
        @HeaderMap headers: Map<String, String>,
    ): NetworkResponse<Unit, CommonApiError>

}
