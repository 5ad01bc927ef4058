package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.feature.commerce.domainmodule.checkout.usecase.ValidatedAddressInfo

/**
 * Return the pair <ValidatedAddressInfo, Unit> if the request for
 * saving address is success
 */
class ValidatedAddressPairMapper(private val status: ValidatedAddressInfo) : (Unit) -> Pair<ValidatedAddressInfo, Unit> {
    /**
     * Pairs the captured validation info with the save result, which carries no data of its own.
     */
    override fun invoke(saveAddress: Unit) = Pair(status, saveAddress)
}
