/*
 * Checks a US address through the repository and turns the response into a ValidatedAddressInfo
 * whose status is Valid, Warning or Invalid. Each call builds one request, calls the repository
 * inside a flow that emits a single result, and runs on Dispatchers.IO via flowOn.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.transform
import com.valsaro.feature.commerce.domainmodule.checkout.model.addressvalidation.AddressValidationRequest
import com.valsaro.feature.commerce.domainmodule.checkout.model.addressvalidation.VerificationStatusCode
import com.valsaro.feature.commerce.domainmodule.checkout.repository.AddressValidationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ValidateAddressUseCase(private val addressValidationRepository: AddressValidationRepository) {

  /**
   * Compared with the name of each candidate's addressFormatType, so an exact match whose format
   * is not listed is still ignored.
   */
  private val addressFormatTypes =
      listOf("STREET", "RURALROUTE", "HWY", "S", "H", "R", "F", "G")

  operator fun invoke(
      addressLine1: String,
      addressLine2: String,
      cityName: String,
      stateCode: String,
      postalCode: String
  ): Flow<DataResult<ValidatedAddressInfo, ApiError>> =
      flow {
            // Country and source type are fixed here, so callers supply only the five address
            // fields.
            val addressValidationRequest =
                AddressValidationRequest(
                    addressLine1 = addressLine1,
                    addressLine2 = addressLine2,
                    cityName = cityName,
                    stateCode = stateCode,
                    postalCode = postalCode,
                    countryCode = "USA",
                    sourceType = "code1")
            val result =
                addressValidationRepository.isValidAddress(
                    addressValidationRequest = addressValidationRequest,
                )
            // The first candidate that is both an EXACT_MATCH and of a listed format is used; for
            // example, a non-exact first candidate is skipped for a later exact STREET one.
            emit(
                result.transform { addressValidationResponse ->
                  val validAddress =
                      addressValidationResponse.addresses.firstOrNull { address ->
                        address.verificationStatus.statuscode == VerificationStatusCode.EXACT_MATCH &&
                            addressFormatTypes.contains(address.addressFormatType.name)
                      }
                  // If no candidate qualifies, including when the list is empty, the status is
                  // Invalid and the address is null.
                  validAddress?.let {
                    // Any warning gives a Warning status that carries only the first warning's
                    // message.
                    if (validAddress.verificationWarnings.isEmpty()) {
                      ValidatedAddressInfo(
                          validatedAddress = validAddress,
                          addressValidatedStatus = AddressValidationStatus.Valid,
                      )
                    } else {
                      ValidatedAddressInfo(
                          validatedAddress = validAddress,
                          addressValidatedStatus =
                              AddressValidationStatus.Warning(
                                  message = validAddress.verificationWarnings[0].message))
                    }
                  }
                      ?: ValidatedAddressInfo(
                          validatedAddress = null,
                          addressValidatedStatus = AddressValidationStatus.Invalid)
                })
          }
          .flowOn(Dispatchers.IO)
}
