/*
 * Builds the customer profile by chaining two lookups: the commerce token use case supplies an
 * OAuth value, and its profileId is passed to the profile repository. The profile request is made
 * inside the token result's transform, so it depends on the token lookup.
 */
package com.valsaro.feature.commerce.domainmodule.cart.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.transform
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Profile
import com.valsaro.feature.commerce.domainmodule.cart.repository.ProfileRepository
import com.valsaro.feature.commerce.domainmodule.oauth.usecase.GetCommerceTokenUseCase
import kotlinx.coroutines.flow.Flow

class GetCustomerProfileUseCase(
    private val profileRepository: ProfileRepository,
    private val getCommerceTokenUseCase: GetCommerceTokenUseCase,
){
    /**
     * Each invocation calls getCommerceTokenUseCase() again, so every call starts its own token
     * lookup.
     */
    operator fun invoke(): Flow<DataResult<Profile, ApiError>> {
        // The lambda receives the token value, and profileId is the only field passed on.
        return getCommerceTokenUseCase().transform { oauth ->
            profileRepository.getCustomerProfile(
                profileId = oauth.profileId
            )
        }
    }
}
