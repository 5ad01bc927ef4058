package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.AddressValidationStatus
import com.valsaro.payment.capture.io.auth.cardpay.AuthCardPayMetadata

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Validates the billing address on the supplied [AuthCardPayMetadata].
 *
 * Returns a [Pair] of `(metadata, addressValidationStatus)` so the caller can
 * attach the validation outcome to the persisted payment card info.
 *
 * Flow:
 * 1. If [AuthCardPayMetadata] or its address info is null → emit `Pair(metadata, null)`.
 * 2. If `sameAsShipping` is true → emit `Valid`-status pair without re-validating.
 * 3. Otherwise call [PlaceOrderViewModel.validateAddressUseCase] with the billing address
 *    and map to `(metadata, status)`; without a billing address emit a `GeneralError`.
 */
internal class PlaceOrderViewModelGetPaymentCardInfoClosure2x1(
    private val model: PlaceOrderViewModel
) : suspend (AuthCardPayMetadata?) -> Flow<DataResult<Pair<AuthCardPayMetadata?, AddressValidationStatus?>, ApiError>> {
    override suspend fun invoke(
        authPayMetaData: AuthCardPayMetadata?
    ): Flow<DataResult<Pair<AuthCardPayMetadata?, AddressValidationStatus?>, ApiError>> {
        // Read once through a safe call so that a null metadata and a null address both reach the
        // same early return.
        val addressInfo = authPayMetaData?.addressInfo

        if (authPayMetaData == null || addressInfo == null) {
            // A missing address is not an error: the pair carries a null status, which the
            // collector then reports as an invalid address.
            return flowOf(DataResult.Success(Pair(authPayMetaData, null)))
        }

        // When the billing address matches shipping it is taken as Valid with no remote check.
        return if (addressInfo.sameAsShipping) {
            flowOf(DataResult.Success(Pair(authPayMetaData, AddressValidationStatus.Valid)))
        } else {
            // A missing billing address while sameAsShipping is false is the only case here that
            // yields an error rather than a pair.
            addressInfo.billingAddress?.let { address ->
                model.validateAddressUseCase.invoke(
                    street = address.street,
                    apartment = address.apartment,
                    city = address.city,
                    state = address.state,
                    zip = address.zip
                ).dataResultMap { validatedAddressInfo ->
                    Pair(authPayMetaData, validatedAddressInfo.addressValidatedStatus)
                }
            } ?: flowOf(DataResult.Error.GeneralError(Exception(/* message = */ "Card Address not found")))
        }
    }
}
