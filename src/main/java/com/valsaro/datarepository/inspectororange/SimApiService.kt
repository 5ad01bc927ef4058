/*
 * Declares the Retrofit endpoints for a SIM swap flow. Each one is a suspend POST that serializes
 * its request object as the JSON body. Results come back as a NetworkResponse that pairs the typed
 * success body with a SimSwapErrorResponse error type.
 */
package com.valsaro.datarepository.inspectororange

import com.valsaro.core.common.error.model.SimSwapErrorResponse
import com.valsaro.coredata.inspectororange.dto.DeviceDetailsRequest
import com.valsaro.coredata.inspectororange.dto.DeviceDetailsResponse
import com.valsaro.coredata.inspectororange.dto.ReserveResponse
import com.valsaro.coredata.inspectororange.dto.ReserveSimRequest
import com.valsaro.coredata.inspectororange.dto.SimSwapStatusRequest
import com.valsaro.coredata.inspectororange.dto.SimSwapStatusResponse
import com.valsaro.coredata.inspectororange.dto.SimSwapSubmitRequest
import com.valsaro.coredata.inspectororange.dto.SubmitResponse
import com.valsaro.coredata.inspectororange.dto.ValidatePlanRequest
import com.valsaro.pr.network.calladapter.NetworkResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface SimApiService {

	/**
	 * The paths have no leading slash, so Retrofit resolves them relative to the base URL's path.
	 */
	@POST("v1/sim-swap/device-details")
	suspend fun deviceDetails(
		@Body payload: DeviceDetailsRequest
	): NetworkResponse<DeviceDetailsResponse, SimSwapErrorResponse>


	@POST("v1/sim-swap/reserve")
	suspend fun reserve(
		@Body payload: ReserveSimRequest
	): NetworkResponse<ReserveResponse, SimSwapErrorResponse>


	@POST("v1/sim-swap/status")
	suspend fun simSwapStatus(
		@Body payload: SimSwapStatusRequest
	): NetworkResponse<SimSwapStatusResponse, SimSwapErrorResponse>


	@POST("v1/sim-swap/submit")
	suspend fun simSwapSubmit(
		@Body payload: SimSwapSubmitRequest
	): NetworkResponse<SubmitResponse, SimSwapErrorResponse>

	/**
	 * The success type is Unit, so a successful plan check carries no data and callers only learn
	 * pass or error.
	 */
	@POST("v1/sim-swap/validate-plan")
	suspend fun validatePlan(
		@Body payload: ValidatePlanRequest
	): NetworkResponse<Unit, SimSwapErrorResponse>

}
