/*
 * Receives the paired network-pass content and legal terms from the splash flow. It writes them
 * into the view model's splash state through a copy, which replaces only the screen content and
 * the onboarding-splash terms and keeps the other fields.
 */
package com.valsaro.giffen.ui.networkpassport.splash

import com.valsaro.giffen.core.aem.model.LegalTerms
import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import kotlinx.coroutines.flow.FlowCollector

class SplashStateCollector(
    private val viewModel: SplashViewModel
) : FlowCollector<Pair<NetworkPassAEMContent, LegalTerms>> {
    override suspend fun emit(value: Pair<NetworkPassAEMContent, LegalTerms>) {
        updateSplashState(value)
    }

    private fun updateSplashState(aemContent: Pair<NetworkPassAEMContent, LegalTerms>) {
        viewModel.splashState = viewModel.splashState.copy(
            aemContent = aemContent.first.networkPassScreen,
            terms = aemContent.second.onBoardingSplashScreen
        )
    }
}
