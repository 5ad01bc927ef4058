/*
 * Gets OAuth data for an account and phone number, keeping a copy in local storage under a key
 * built from a fixed prefix. getOauth returns a cached entry only when its token equals the
 * caller's access token. Otherwise it deletes that entry, calls the remote service and hands the
 * response to mapToDataResult with a callback that stores the data for one day.
 * clearCachedOauthData deletes by prefix match.
 */
package com.valsaro.feature.commerce.datamodule.oauth.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.feature.commerce.datamodule.network.mapToDataResult
import com.valsaro.feature.commerce.datamodule.oauth.dto.request.OauthRequestDto
import com.valsaro.feature.commerce.datamodule.oauth.dto.response.toModel
import com.valsaro.feature.commerce.datamodule.oauth.remote.OauthApiService
import com.valsaro.feature.commerce.domainmodule.oauth.model.Oauth
import com.valsaro.feature.commerce.domainmodule.oauth.repository.OauthRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OauthRepositoryImpl(
    private val oauthApiService: OauthApiService,
    private val localStorage: LocalStorage
) : OauthRepository {

    /**
     * Every key built in getOauth starts with this prefix, so the prefix delete in
     * clearCachedOauthData reaches all of them.
     */
    private val cacheKeyPrefix = "COMMERCE_OAUTH"

    override suspend fun clearCachedOauthData() {
        withContext(Dispatchers.IO) {
            localStorage.deleteEntitiesByNameStartsLike(cacheKeyPrefix)
        }
    }

    /**
     * Deletes only the one named entry, on the IO dispatcher.
     */
    private suspend fun clearCachedOauthEntity(cacheKey: String) {
        withContext(Dispatchers.IO) {
            localStorage.deleteEntityByName(cacheKey)
        }
    }

    override suspend fun getOauth(
        accountNumber: String,
        phoneNumber: String,
        accessToken: String
    ): DataResult<Oauth, ApiError> {

        // For example, account "123" and phone "555" give "COMMERCE_OAUTH_123_555".
        val cacheKey = "${cacheKeyPrefix}_${accountNumber}_${phoneNumber}"

        // A cached entry is only reused while its token matches; otherwise it is dropped and refetched.
        localStorage.getEntityByName<Oauth>(cacheKey)?.let {
            if (it.token == accessToken) return DataResult.Success(it)
            else clearCachedOauthEntity(cacheKey)
        }

        val requestDto = OauthRequestDto("password", accountNumber, phoneNumber)
        val response = oauthApiService.oauth(requestDto)

        return mapToDataResult(
            response,
            { data, _ -> localStorage.insertEntity(cacheKey, data, LifeTime.day()) },
            { it.toModel() }
        )
    }
}
