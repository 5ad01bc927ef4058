/*
 * Emits one OAuth result for commerce on the IO dispatcher. It reads a JWK token first. If the
 * token is present, it asks the repository for OAuth data using the BAN, the MSISDN and that
 * token. If the token is null, it emits a server error instead.
 */
package com.valsaro.feature.commerce.domainmodule.oauth.usecase

import com.valsaro.core.common.concurrency.ConcurrentRequestHelper
import com.valsaro.core.common.customer.GetBanUseCase
import com.valsaro.core.common.customer.GetJwkTokenUseCase
import com.valsaro.core.common.customer.GetMsisdnUseCase
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.oauth.model.Oauth
import com.valsaro.feature.commerce.domainmodule.oauth.repository.OauthRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetCommerceTokenUseCase(
    private val oauthRepository: OauthRepository,
    private val getBanUseCase: GetBanUseCase,
    private val getMsisdnUseCase: GetMsisdnUseCase,
    private val getJwkTokenUseCase: GetJwkTokenUseCase
) {
    operator fun invoke(): Flow<DataResult<Oauth, ApiError>> {
        return flow<DataResult<Oauth, ApiError>> {
            // A new helper is created on each collection, so no helper state is shared between
            // collectors.
            val tokenRequestHelper = ConcurrentRequestHelper<DataResult<Oauth, ApiError>>()
            val token = getJwkTokenUseCase.invoke()
            token?.let {
                // The BAN and MSISDN are read only when a token exists, and the repository result
                // is emitted unchanged.
                val result = tokenRequestHelper.invoke { oauthRepository.getOauth(getBanUseCase.invoke(),getMsisdnUseCase.invoke(), token) }
                emit(result)
            }?: emit(
                DataResult.Error.ServerError(2000, CommonApiError("", "GetCommerceToken:access token is null"))
            )

        }.flowOn(Dispatchers.IO)
    }
}
