/*
 * Does nothing when invoked; it is a single shared no-op callback.
 */
package com.valsaro.giffen.ui.networkpassport.availability

internal object ComposableSingletonsAvailableInstructionSamsungScreenKtClosure1x4 : Function0<Unit> {
    override fun invoke() {}
}
