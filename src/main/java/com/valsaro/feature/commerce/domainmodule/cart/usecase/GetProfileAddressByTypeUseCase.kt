package com.valsaro.feature.commerce.domainmodule.cart.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.transform
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.AddressType
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.domainmodule.cart.repository.ProfileRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * Fetches profile addresses and picks one of them, preferring a shipping, then a PPU,
 * then a billing address, then one with the requested type.
 * If none of these is available, returns the first address available.
 */
class GetProfileAddressByTypeUseCase(
    private val profileRepository: ProfileRepository,
    private val getCustomerProfileUseCase: GetCustomerProfileUseCase
) {
    /**
     * The requested type is only the fourth choice, so passing BILLING still returns a shipping
     * address when one exists. Null addressTypes count as empty and never match.
     */
    operator fun invoke(addressType: AddressType): Flow<DataResult<ProfileAddress, ApiError>> {
        // Addresses are fetched only after the profile succeeds, because its profileId keys the
        // lookup.
        return getCustomerProfileUseCase().transform { profile ->
            profileRepository.getAddresses(profile.profileId).transform { addresses ->
                addresses.firstOrNull { address ->
                    address.addressTypes.orEmpty().any { it.type == AddressType.SHIPPING }
                } ?: addresses.firstOrNull { address ->
                    address.addressTypes.orEmpty().any { it.type == AddressType.PPU }
                } ?: addresses.firstOrNull { address ->
                    address.addressTypes.orEmpty().any { it.type == AddressType.BILLING }
                }  ?: addresses.firstOrNull { address ->
                    address.addressTypes.orEmpty().any { it.type == addressType }
                } ?: addresses.first()
            }
        }.catch {
            // Any failure upstream, including first() throwing on an empty address list, becomes
            // this single error, so the original cause is lost.
            emit(DataResult.Error.GeneralError(Exception("$addressType address not found")))
        }
    }
}
