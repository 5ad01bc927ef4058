/*
 * A singleton zero-argument callback whose invoke returns immediately with no side effects.
 */
package com.valsaro.feature.commerce.presentationmodule.vip

// No-op action.
internal object VIPPDPScreenVIPPDPRouteClosure1x2 : Function0<Unit> {

    override fun invoke() {}
}
