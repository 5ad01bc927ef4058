/*
 * Answers the cart item count request by building a Retrofit PersistentCartService for the
 * orchestrator API and mapping its NetworkResponse into a RepositoryResult. getCartItemCount calls
 * createService first, so each request resolves the base URL and auth flag anew from state held by
 * Repository.
 */
package com.valsaro.datarepository.orchestrator.cart

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.coredata.orchestrator.cart.model.CartItemCountRequest
import com.valsaro.coredata.orchestrator.cart.model.CartItemCountResponse
import com.valsaro.datarepository.Repository
import com.valsaro.datarepository.auth.AuthState
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.network.NetworkResponseMapper

class PersistentCartRepositoryImpl : Repository(), PersistentCartRepository {

    fun createService(): PersistentCartService {
        val serviceName = APIServiceName.ORCHESTRATOR
        // The one isAuth value both picks the base URL and is passed to the factory, so the URL
        // and the client's auth setting always agree.
        val isAuth = isAuthenticated(AuthState.AUTH)
        val baseUrl = apiUrlManager.getMegApiBaseUrl(
            serviceName,
            isAuth
        )
        return apiServiceFactory.create(
            baseUrl,
            PersistentCartService::class.java,
            isAuth,
            false
        )
    }

    override suspend fun getCartItemCount(request: CartItemCountRequest): RepositoryResult<CartItemCountResponse, DabApiError> {
        val response = createService()
            .getCartItemCount(request)
        return NetworkResponseMapper.mapToRepositoryResult(response)
    }

}
