/*
 * Click handler that calls toggleBottomSheet with true and then sends the current lifecycle event
 * to analyticsCarrierUnlock.
 */
package com.valsaro.giffen.ui.networkpassredesign.availability.locked

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle

internal class PhoneLockedScreenPhoneLockedScreenViewClosure3x2x2x1x1x1(
    private val toggleBottomSheet: (Boolean) -> Unit,
    private val analyticsCarrierUnlock: (Lifecycle.Event) -> Unit,
    private val lifeCycleState: State<Lifecycle.Event>,
) : () -> Unit {
    override fun invoke() {
        toggleBottomSheet(true)
        // The state is read when the handler runs, not when it is built, so the latest observed
        // event is sent.
        analyticsCarrierUnlock(lifeCycleState.value)
    }
}
