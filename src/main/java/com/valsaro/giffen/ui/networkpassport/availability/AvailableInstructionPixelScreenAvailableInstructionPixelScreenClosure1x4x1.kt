/*
 * Zero-argument click callback that passes the captured Context to the handler, so the clicked
 * element needs no Context of its own.
 */
package com.valsaro.giffen.ui.networkpassport.availability

import android.content.Context

internal class AvailableInstructionPixelScreenAvailableInstructionPixelScreenClosure1x4x1(
    private val onDoNotMyKnowSimAvailabilityClicked: (Context) -> Unit,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        onDoNotMyKnowSimAvailabilityClicked(context)
    }
}
