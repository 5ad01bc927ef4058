/*
 * Zero-argument click handler that passes the captured Context to the supplied callback each time
 * it is invoked.
 */
package com.valsaro.giffen.ui.networkpassredesign.instruction

import android.content.Context

internal class DoNotKnowClickAction(val onDoNotMyKnowSimAvailabilityClicked: (Context) -> Unit, val context: Context):() -> Unit {
    override fun invoke() {
        onDoNotMyKnowSimAvailabilityClicked(context)
    }
}
