/*
 * Updates the customer profile using the profile id carried by the commerce token. The token flow
 * from GetCommerceTokenUseCase goes through transform, which calls
 * ProfileRepository.updateCustomerProfile with oauth.profileId.
 */
package com.valsaro.feature.commerce.domainmodule.cart.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.transform
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Profile
import com.valsaro.feature.commerce.domainmodule.cart.repository.ProfileRepository
import com.valsaro.feature.commerce.domainmodule.oauth.usecase.GetCommerceTokenUseCase
import kotlinx.coroutines.flow.Flow

class UpdateCustomerProfileUseCase(
    private val profileRepository: ProfileRepository,
    private val commerceTokenUseCase: GetCommerceTokenUseCase
) {
    /**
     * No flowOn is applied here, and invoke is not an operator, so it is called as invoke().
     */
    fun invoke(): Flow<DataResult<Profile, ApiError>> =
        commerceTokenUseCase()
            .transform { oauth -> profileRepository.updateCustomerProfile(oauth.profileId) }
}
