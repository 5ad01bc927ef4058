package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.feature.commerce.domainmodule.checkout.usecase.ValidatedAddressInfo

/**
 * Return the pair <ValidatedAddressInfo, Unit> if the request for
 * saving address is success
 */
internal class AddressesViewModelSavePPUAndE911AddressClosure1x3x1(private val status: ValidatedAddressInfo) :
    (Unit) -> Pair<ValidatedAddressInfo, Unit> {
    /**
     * Pairs the captured validation info with the Unit save result so both reach the collector.
     */
    override fun invoke(savedAddress: Unit) = Pair(status, savedAddress)
}
