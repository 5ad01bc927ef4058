/*
 * Provides another shared no-argument callback that ignores its invocation entirely.
 */
package com.valsaro.feature.commerce.presentationmodule.vip

internal object VIPStatusDetailsScreenVIPStatusDetailsRouteClosure1x2 : Function0<Unit> {
    override fun invoke() {}
}
