/*
 * Keeps one shipping address in memory and validates updates against fixed rules.
 * updateShippingAddress checks its branches in order: a state of FL or a street containing PO
 * fails, a street containing 123 only stores a suggestion, and anything else replaces the address
 * in the flow. A suggestion reaches the flow only when confirmSuggestedAddress is called
 * afterwards.
 */
package com.valsaro.feature.commerce.datamodule.repositoryimpl.mock

import com.valsaro.feature.commerce.domainmodule.cart.repository.AddressUpdateException
import com.valsaro.feature.commerce.domainmodule.cart.repository.ShippingAddress
import com.valsaro.feature.commerce.domainmodule.cart.repository.ShippingAddressRepository
import com.valsaro.feature.commerce.domainmodule.cart.repository.UpdateAddressResponse
import com.valsaro.feature.commerce.domainmodule.cart.repository.UpdateAddressResponseCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class ShippingAddressRepositoryStub : ShippingAddressRepository {
    /**
     * Seeded with a success, so collectors get an address at once; the seed's street contains 123,
     * so submitting it unchanged returns a suggestion instead of saving it.
     */
    private val shippingAddressState = MutableStateFlow<Result<ShippingAddress>>(
        Result.success(
            ShippingAddress(
                firstName = "Alex",
                lastName = "Doe",
                address = "123 Main St",
                addressLine2 = "",
                city = "Hulmeville",
                state = "PA",
                zip = "19047",
            )
        )
    )

    /**
     * Set only by the 123 branch and never cleared, so calling confirm twice reapplies the same
     * suggestion.
     */
    override var suggestedAddress: ShippingAddress? = null
        private set

    override val shippingAddress: Flow<Result<ShippingAddress>>
        get() = shippingAddressState

    override suspend fun updateShippingAddress(address: ShippingAddress): Result<UpdateAddressResponse> {
        when {
            // state is FL
            address.state == "FL" -> {
                return Result.failure(
                    AddressUpdateException(
                        headline = "Unable to verify shipping address",
                        body = "Please check and enter a valid shipping address or call support at 1-800-555-0199."
                    )
                )
            }
            // Case-sensitive substring check: a lowercase po passes, while any street containing a
            // capital PO anywhere fails.
            address.address.contains("PO") -> {
                return Result.failure(
                    AddressUpdateException(
                        headline = "Address is invalid for shipping",
                        body = "P.O. Boxes are not valid shipping addresses. Enter a valid shipping address or call us at 1-800-555-0199."
                    )
                )
            }
            address.address.contains("123") -> {
                // Appends to the current zip without checking it: 12345 becomes 12345-1234, and
                // resubmitting that address gives 12345-1234-1234 because its street still
                // contains 123.
                val addrWithZip4 = address.copy(zip = "${address.zip}-1234")
                suggestedAddress = addrWithZip4
                return Result.success(
                    UpdateAddressResponse(
                        code = UpdateAddressResponseCode.ChangeSuggested,
                        suggestedAddress = addrWithZip4
                    )
                )
            }
            else -> {
                // Only this branch writes the flow; the failure and suggestion branches leave the
                // stored address unchanged.
                shippingAddressState.update { Result.success(address) }
                return Result.success(
                    UpdateAddressResponse(
                        code = UpdateAddressResponseCode.Successful,
                        suggestedAddress = address
                    )
                )
            }
        }
    }

    override fun confirmSuggestedAddress() {
        shippingAddressState.update {
            // With no suggestion, the state is set to its own current value, so nothing changes.
            suggestedAddress?.let { Result.success(it) } ?: shippingAddressState.value
        }
    }

}
