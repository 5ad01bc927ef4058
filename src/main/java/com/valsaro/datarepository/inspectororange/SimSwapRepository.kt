/*
 * Defines the repository contract over the SIM swap endpoints and the content endpoint, one method
 * per call, keeping the same request and response types. Each method returns a Flow of
 * RepositoryResult instead of suspending, so callers get results by collecting the flow.
 */
package com.valsaro.datarepository.inspectororange

import com.valsaro.core.common.error.model.DabApiError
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
import com.valsaro.coredata.inspectororange.model.SimSwapContentResponse
import com.valsaro.datarepository.model.RepositoryResult

import kotlinx.coroutines.flow.Flow

interface SimSwapRepository {
	fun deviceDetails(payload: DeviceDetailsRequest): Flow<RepositoryResult<DeviceDetailsResponse, SimSwapErrorResponse>>
	fun reserve(payload: ReserveSimRequest): Flow<RepositoryResult<ReserveResponse, SimSwapErrorResponse>>
	/**
	 * Keeps the endpoint's Unit success type, so a success result carries no data.
	 */
	fun validatePlan(payload: ValidatePlanRequest): Flow<RepositoryResult<Unit, SimSwapErrorResponse>>
	fun simSwapStatus(payload: SimSwapStatusRequest): Flow<RepositoryResult<SimSwapStatusResponse, SimSwapErrorResponse>>
	fun simSwapSubmit(payload: SimSwapSubmitRequest): Flow<RepositoryResult<SubmitResponse, SimSwapErrorResponse>>
	/**
	 * Takes no payload and keeps DabApiError as its error type, unlike the other methods.
	 */
	fun getContent(): Flow<RepositoryResult<SimSwapContentResponse, DabApiError>>
}
