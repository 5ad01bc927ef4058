/*
 * Supplies a shared callback that ignores every call and returns Unit.
 */
package com.valsaro.feature.commerce.presentationmodule.vip

// No-op action.
internal object VIPPDPScreenVIPPDPRouteClosure1x1 : Function0<Unit> {

    override fun invoke() {}
}
