package com.valsaro.pr.mytmobile.message

import kotlinx.coroutines.CoroutineScope

// Shows the messaging error alert with the external chat URL loaded from the view model.
internal class MessagingActivityObserveViewModelDataClosure1x1x2(
    private val activity: MessagingActivity
) : suspend (CoroutineScope) -> Unit {

    /**
     * The chat URL is read when the block runs, not when the closure is built.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        MessagingErrorAlert().show(activity, activity.messagingViewModel.getExternalChatUrl().orEmpty())
    }
}
