package com.valsaro.pr.mytmobile.message

import com.valsaro.coredata.heimdall.model.FeatureFlag

/** Combines the feature flag and the readiness states into a single [MessagingActivityViewModel.UIState]. */
internal class MessagingActivityViewModelInitializeClosure1x1 :
    suspend (FeatureFlag, Boolean, Boolean) -> MessagingActivityViewModel.UIState {
    /**
     * Called with the latest value of each of the three inputs, so every change to any one of them
     * yields a fresh state.
     */
    override suspend fun invoke(
        heimdallStatus: FeatureFlag,
        sdkStatus: Boolean,
        messagingManagerStatus: Boolean
    ): MessagingActivityViewModel.UIState =
        MessagingActivityViewModel.UIState(heimdallStatus, sdkStatus, messagingManagerStatus)
}
