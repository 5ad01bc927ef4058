/*
 * Builds an e-mail update request for the chosen line and runs the repository's update flow with
 * start and error handlers attached. Its emissions go to a collector bound to the same view model.
 */
package com.valsaro.pr.mytmobile.profile.ui.marketingcommunication

import com.valsaro.coredata.profile.marketingcommunication.MarketingPreferencesLineEmailUpdateRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

/**
 * Sends the new e-mail address for the selected line and collects the result into the view model.
 */
internal class ProfileMarketingCommunicationEmailViewModelUpdateEmailClosure(
    private val email: String,
    private val viewModel: ProfileMarketingCommunicationEmailViewModel,
    private val selectedLine: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the update flow finishes, because collect is terminal and runs the whole
     * chain in the calling coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val request = MarketingPreferencesLineEmailUpdateRequest(
            marketingEmail = email
        )
        // Order matters here. The onStart action runs before the request flow emits. The catch
        // operator handles exceptions from upstream and from onStart, but not those thrown by the
        // collector below it.
        viewModel.repository
            .updateMarketingPreferencesLineEmail(selectedLine, request)
            .onStart(ProfileMarketingCommunicationEmailViewModelUpdateEmailClosure1x1(viewModel))
            .catch(ProfileMarketingCommunicationEmailViewModelUpdateEmailClosure1x2(viewModel))
            .collect(UpdateResultCollector(viewModel))
    }
}
