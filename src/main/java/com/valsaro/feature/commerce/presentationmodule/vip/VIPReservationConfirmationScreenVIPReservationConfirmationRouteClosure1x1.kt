package com.valsaro.feature.commerce.presentationmodule.vip

// No-op callback used by VIPReservationConfirmationRoute.
internal object VIPReservationConfirmationScreenVIPReservationConfirmationRouteClosure1x1 : () -> Unit {
    /**
     * Stateless singleton that returns Unit, so every caller shares this one instance.
     */
    override fun invoke() = Unit
}
