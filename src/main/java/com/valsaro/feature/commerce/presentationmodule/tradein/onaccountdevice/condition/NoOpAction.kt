/*
 * A shared callable taking no arguments whose invocation has no effect.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
