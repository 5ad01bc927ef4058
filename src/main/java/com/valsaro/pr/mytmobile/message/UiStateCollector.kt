/*
 * Turns each combined UIState into a view-model event: FeatureDisabled when the flag is not ON,
 * otherwise Ready once both readiness flags are true.
 */
package com.valsaro.pr.mytmobile.message

import com.valsaro.coredata.heimdall.model.FeatureFlag
import kotlinx.coroutines.flow.FlowCollector

class UiStateCollector(
    private val viewModel: MessagingActivityViewModel
) : FlowCollector<MessagingActivityViewModel.UIState> {
    override suspend fun emit(value: MessagingActivityViewModel.UIState) {
        handleState(value)
    }

    suspend fun handleState(state: MessagingActivityViewModel.UIState) {
        msgLogD("All data collected")

        val heimdallStatus = state.heimdallStatus

        // Any action other than ON counts as disabled, not only an explicit off.
        if (heimdallStatus.action != FeatureFlag.Action.ON) {
            msgLogD("Feature disabled")
            viewModel.postEvent(
                MessagingActivityViewModel.Event.FeatureDisabled(
                    outage = heimdallStatus.outage,
                    flag = heimdallStatus.flag
                )
            )
        } else {
            // With the flag ON but either readiness flag false, nothing is posted until a later
            // emission.
            if (state.sdkStatus && state.messagingManagerStatus) {
                msgLogD("SDK is ready")
                viewModel.postEvent(MessagingActivityViewModel.Event.Ready())
            }
        }
    }
}
