/*
 * Declares the repository contract that exposes user details as a flow of repository results, each
 * holding either a UserDetailsResponse or a DabApiError.
 */
package com.valsaro.datarepository.userdetails

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.coredata.userdetails.model.UserDetailsResponse
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.Flow

interface UserDetailsRepository {
    /**
     * Get user details.
     * API Contract: `GET v1/user-details`
     */
    fun getUserDetails(): Flow<RepositoryResult<UserDetailsResponse, DabApiError>>
}
