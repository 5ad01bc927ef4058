package com.valsaro.feature.commerce.domainmodule.usecases

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.AddressType
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetProfileAddressByTypeUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.model.makepayment.PaymentAddressDataRequest
import com.valsaro.payment.capture.io.Address
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * [GetPaymentBillingAddressUseCase] is a utility use case that prepares the billing address
 * required for payment based on the available data in the profile and payment metadata.
 *
 * - It retrieves the payment method metadata saved in memory.
 * - If no metadata or address info is available, or the payment card is marked as *same as shipping*,
 *   it uses the shipping address from the profile.
 * - If not, it uses the billing address saved from the payment metadata, or emits an error when
 *   that address is missing.
 */
class GetPaymentBillingAddressUseCase(
    private val getProfileAddressByTypeUseCase: GetProfileAddressByTypeUseCase,
    private val getPaymentCardMetadataUseCase: GetPaymentCardMetadataUseCase,
) {

    /**
     * Profile addresses have no second line or country code, so both are sent as empty strings.
     */
    private fun mapProfileAddressToRequest(
        profileAddress: ProfileAddress,
    ): PaymentAddressDataRequest {
        val city = profileAddress.city
        val state = profileAddress.state
        val address1 = profileAddress.address1
        val zipCode = profileAddress.zipCode
        val country = profileAddress.country

        return PaymentAddressDataRequest(
            address1 = address1,
            address2 = "",
            city = city,
            country = country,
            notes = "",
            state = state,
            zipCode = zipCode,
        )
    }

    private fun mapBillingAddressToRequest(
        address: Address,
    ): PaymentAddressDataRequest {
        val city = address.city
        val state = address.state
        val address1 = address.street
        val address2 = address.apartment
        val zipCode = address.zip
        // The billing address carries no country field, so the country is fixed to "US" and
        // countryCode left empty.
        val country = "US"

        return PaymentAddressDataRequest(
            address1 = address1,
            address2 = address2,
            city = city,
            country = country,
            notes = "",
            state = state,
            zipCode = zipCode,
        )
    }

    /**
     * Emits whatever the metadata flow emits first, mapped: an error from that flow passes through
     * unchanged, while a success branches into the profile shipping address or the saved billing
     * address.
     */
    operator fun invoke(): Flow<DataResult<PaymentAddressDataRequest, ApiError>> {
        return getPaymentCardMetadataUseCase()
            .dataResultFlatMapConcat { metadata ->
                val addressInfo = metadata?.addressInfo
                // Branch order matters: the null check must come before reading sameAsShipping,
                // which relies on addressInfo being smart-cast to non-null.
                when {
                    addressInfo == null ->
                        getProfileAddressByTypeUseCase(
                            addressType = AddressType.SHIPPING,
                        ).dataResultMap {
                            mapProfileAddressToRequest(it)
                        }

                    // A card marked same as shipping ignores any billing address it carries and
                    // always uses the profile shipping address.
                    addressInfo.sameAsShipping ->
                        getProfileAddressByTypeUseCase.invoke(
                            addressType = AddressType.SHIPPING,
                        ).dataResultMap {
                            mapProfileAddressToRequest(it)
                        }

                    else -> {
                        val billingAddress = addressInfo.billingAddress
                        // No fallback to the shipping address here; a card not marked same as
                        // shipping with no billing address yields a single error result.
                        if (billingAddress == null) {
                            flowOf(
                                DataResult.Error.GeneralError(
                                    throwable = Exception(
                                        "Billing address for Payment Card is not available",
                                    ),
                                ),
                            )
                        } else {
                            flowOf(DataResult.Success(mapBillingAddressToRequest(billingAddress)))
                        }
                    }
                }
            }
    }
}
