/*
 * Declares one Retrofit GET that fetches SIM swap content with no request body; its failures are
 * typed as DabApiError, unlike the swap endpoints.
 */
package com.valsaro.datarepository.inspectororange

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.coredata.inspectororange.model.SimSwapContentResponse
import com.valsaro.pr.network.calladapter.NetworkResponse

import retrofit2.http.GET

interface SimContentApiService {
	@GET("v1/evaluate/card/arc/content/group/simSwapContent")
	suspend fun getContent(): NetworkResponse<SimSwapContentResponse, DabApiError>
}
