package com.valsaro.feature.commerce.domainmodule.checkout.usecase

import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Profile

// Maps a customer profile to its profile id
internal object PlaceOrderUseCaseInvokeClosure1x3x1 : (Profile) -> String {
    /**
     * Used when a customer profile must be reduced to the id string alone.
     */
    override fun invoke(profile: Profile): String = profile.profileId
}
