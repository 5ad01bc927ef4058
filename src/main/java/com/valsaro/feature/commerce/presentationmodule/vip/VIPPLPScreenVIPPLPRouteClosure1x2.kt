package com.valsaro.feature.commerce.presentationmodule.vip

// No-op callback used by VIPPLPRoute.
internal object VIPPLPScreenVIPPLPRouteClosure1x2 : () -> Unit {
    /**
     * Stateless singleton that returns Unit, so every caller shares this one instance.
     */
    override fun invoke() = Unit
}
