/*
 * Validates an address through the remote service. The domain request is turned into a DTO and
 * posted on the IO dispatcher, and the NetworkResponse is converted into a DataResult that holds
 * either the domain response or an ApiError.
 */
package com.valsaro.feature.commerce.datamodule.checkout.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.datamodule.network.toDataResult
import com.valsaro.feature.commerce.datamodule.checkout.dto.request.toDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.toModel
import com.valsaro.feature.commerce.datamodule.checkout.remote.rest.ValidateAddressApiService
import com.valsaro.feature.commerce.domainmodule.checkout.model.addressvalidation.AddressValidationRequest
import com.valsaro.feature.commerce.domainmodule.checkout.model.addressvalidation.AddressValidationResponse
import com.valsaro.feature.commerce.domainmodule.checkout.repository.AddressValidationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddressValidationRepositoryImpl(
    validateAddressApiService: ValidateAddressApiService
) : AddressValidationRepository {
    val validateAddressService: ValidateAddressApiService = validateAddressApiService

    override suspend fun isValidAddress(addressValidationRequest: AddressValidationRequest): DataResult<AddressValidationResponse, ApiError> {
        // The network call runs on the IO dispatcher, so callers may invoke this from a
        // main-thread coroutine and get the result back in their own context.
        return withContext(Dispatchers.IO) {
            // Only the success body is mapped here, through toModel; toDataResult decides how a
            // failure becomes the ApiError.
            validateAddressService.validateAddress(addressValidationRequest.toDto()).toDataResult {
                it.toModel()
            }
        }
    }
}
