/*
 * Looks up geocoder matches for a free-text query through the profile repository and emits the
 * list once per collection on the IO dispatcher.
 */
package com.valsaro.feature.commerce.domainmodule.cart.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Geocoders
import com.valsaro.feature.commerce.domainmodule.cart.repository.ProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetGeoCoderUseCase(
    private val profileRepository: ProfileRepository,
){
    operator fun invoke(query: String): Flow<DataResult<List<Geocoders>, ApiError>> {
        // The query is forwarded unchanged, with no trimming or empty check here, and each
        // collection makes a new repository call.
        return flow { emit(profileRepository.getGeoCoders(query)) }.flowOn(Dispatchers.IO)
    }
}
