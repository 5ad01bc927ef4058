/*
 * Provides a shared no-argument callback whose invocation does nothing.
 */
package com.valsaro.feature.commerce.presentationmodule.vip

internal object VIPStatusDetailsScreenVIPStatusDetailsRouteClosure1x1 : Function0<Unit> {
    override fun invoke() {}
}
