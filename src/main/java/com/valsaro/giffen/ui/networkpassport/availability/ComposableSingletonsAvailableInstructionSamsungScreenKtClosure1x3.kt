/*
 * Accepts a Context and ignores it, so invoking it has no effect.
 */
package com.valsaro.giffen.ui.networkpassport.availability

import android.content.Context

internal object ComposableSingletonsAvailableInstructionSamsungScreenKtClosure1x3 : Function1<Context, Unit> {
    override fun invoke(context: Context) {}
}
