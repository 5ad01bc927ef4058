package com.valsaro.giffen.data.util.network

import androidx.annotation.Keep
import com.valsaro.giffen.core.util.Mapper
import com.valsaro.giffen.data.util.repository.RepositoryResult
import com.valsaro.giffen.data.util.repository.error
import com.valsaro.giffen.data.util.repository.success
import com.valsaro.pr.network.calladapter.NetworkResponse

/**
 * Map network related data based on the given business logic.
 */
@Keep
object NetworkResponseMapper {

	/**
	 * This api is used for not caching the result.
	 * Used [mapToRepositoryResult] when you need to cache the returned response.
	 */
	fun <DTO : Any, ERROR> mapToRepositoryResult(
		response: NetworkResponse<DTO, ERROR>
	): RepositoryResult<DTO, ERROR> = when (response) {
		is NetworkResponse.Success -> {
			success(
				data = response.body
			)
		}

		is NetworkResponse.ApiError -> {
			// API errors become a result rather than an exception, carrying the error body and
			// HTTP code.
			error(
				data = response.body,
				error = response.code
			)
		}

		is NetworkResponse.NetworkError -> throw response.error
		is NetworkResponse.UnknownError -> throw Exception(response.error)
	}

	/**
	 * This api is used when needs to cache the network response.
	 * If want to used [mapToRepositoryResult] in suspend then pass your suspend api to [cache]
	 *
	 * For not caching the response need to use [mapToRepositoryResult]
	 */
	suspend fun <DTO, MODEL : Any, ERROR> mapToRepositoryResult(
		response: NetworkResponse<DTO, ERROR>,
		cache: (suspend (MODEL, Long) -> Unit)? = null,
		mapper: Mapper<DTO, MODEL>? = null
	): RepositoryResult<MODEL, ERROR> = when (response) {
		is NetworkResponse.Success -> {
			// With no mapper the body is cast unchecked to MODEL, so a mismatched type fails later
			// at the caller, not here.
			val mapedModel = mapper?.map(response.body) ?: (response.body as MODEL)
			if (cache != null)
				// Caching happens only when both a cache callback and an expiresIn value are
				// present; otherwise the result is returned uncached.
				response.expiresIn?.let { cache(mapedModel, it.toLong()) }
			success(
				data = mapedModel
			)
		}

		is NetworkResponse.ApiError -> {
			// The error path never runs the mapper or the cache.
			error(
				data = response.body,
				error = response.code
			)
		}

		is NetworkResponse.NetworkError -> throw response.error
		is NetworkResponse.UnknownError -> throw Exception(response.error)
	}


}
