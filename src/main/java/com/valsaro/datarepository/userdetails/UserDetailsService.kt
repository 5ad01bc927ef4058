/*
 * Declares the Retrofit GET endpoint for user details, returning a NetworkResponse that wraps
 * either the DTO or a DabApiError.
 */
package com.valsaro.datarepository.userdetails

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.coredata.userdetails.dto.UserDetailsResponseDTO
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.GET

interface UserDetailsService {
    @GET("v1/user-details")
    suspend fun getUserDetails(): NetworkResponse<UserDetailsResponseDTO, DabApiError>
}
