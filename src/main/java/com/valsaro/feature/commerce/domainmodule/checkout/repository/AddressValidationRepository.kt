/*
 * Declares the contract for checking an address: one suspend call takes an
 * AddressValidationRequest and returns either an AddressValidationResponse or an ApiError, wrapped
 * in DataResult.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.model.addressvalidation.AddressValidationRequest
import com.valsaro.feature.commerce.domainmodule.checkout.model.addressvalidation.AddressValidationResponse

interface AddressValidationRepository {
    suspend fun isValidAddress(addressValidationRequest: AddressValidationRequest): DataResult<AddressValidationResponse, ApiError>
}
