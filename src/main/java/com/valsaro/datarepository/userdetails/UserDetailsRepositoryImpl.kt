/*
 * Fetches user details through a Retrofit service that is rebuilt on each access, using the
 * factory and URL manager inherited from the Repository base class. NetworkResponseMapper then
 * converts the NetworkResponse into a single RepositoryResult, with UserDetailsResponseMapper
 * turning the DTO into the response model. The result is emitted on a cold flow whose upstream
 * runs on the injected dispatcher. By default that dispatcher wraps a CommonThreadPoolExecutor
 * named after this class. Nothing is requested until a collector subscribes, and each collection
 * sends a new request.
 */
package com.valsaro.datarepository.userdetails

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.coredata.userdetails.dto.UserDetailsResponseMapper
import com.valsaro.coredata.userdetails.model.UserDetailsResponse
import com.valsaro.datarepository.Repository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.network.NetworkResponseMapper
import com.valsaro.pr.androidcommon.concurrency.CommonThreadPoolExecutor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UserDetailsRepositoryImpl(
    private val dispatcher: CoroutineDispatcher = CommonThreadPoolExecutor(UserDetailsRepositoryImpl::class.java.simpleName)
        .asCoroutineDispatcher(),
) : UserDetailsRepository, Repository() {
    // Built on every access so the current authentication state is used
    private val service: UserDetailsService
        get() {
            // The same flag picks the base URL and configures the service, so both agree within
            // one access.
            val authenticated = this.isAuthenticated(null)
            return apiServiceFactoryNetAuth.create(
                baseUrl = apiUrlManager.getApiBaseUrl(APIServiceName.ORCHESTRATOR, authenticated),
                serviceType = UserDetailsService::class.java,
                isAuthenticated = authenticated,
                moshiLegacy = false
            )
        }

    override fun getUserDetails(): Flow<RepositoryResult<UserDetailsResponse, DabApiError>> = flow {
        emit(
            NetworkResponseMapper.mapToRepositoryResult(
                response = service.getUserDetails(),
                mapper = UserDetailsResponseMapper
            )
        )
    }.flowOn(dispatcher)

}
