/*
 * Applies the user's recording consent choice by stopping or starting QM through SuppressionUtils.
 * Then, unless the view model's default-consent flag is set, it stores the choice locally and
 * sends it to the consent repository, moving the UI state from Loading back to Consent. The
 * default-consent flag is always cleared at the end. As a result, only the first call after the
 * flag is set skips the local save and the network request.
 */
package com.valsaro.pr.mytmobile.cxsuppression

import android.app.Activity
import com.valsaro.coredata.cxsuppression.ConsentType
import com.valsaro.coredata.cxsuppression.ConsentValue
import com.valsaro.coredata.cxsuppression.CxConsentRequest
import com.valsaro.coredata.cxsuppression.SuppressionRule
import com.valsaro.pr.mytmobile.utils.SuppressionUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

internal class SessionCaptureViewModelSendCxUserConsentClosure(private val userConsent: Boolean, private val viewModel: SessionCaptureViewModel, private val activity: Activity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var verificationRequestConsent: SuppressionRule?
        val consent: ConsentValue
        if (!userConsent) {
            SuppressionUtils.stopQM()
            consent = ConsentValue.OptOut
        } else {
            SuppressionUtils.initializeQM(viewModel.loadConfigUseCase(), activity)
            consent = ConsentValue.OptIn
        }
        if (!viewModel.isDefaultConsentEnabled) {
            // Unauthenticated users without stored suppression data get the current rule saved first
            if (!viewModel.authenticationManager.isAuthenticated() && viewModel.suppressionManager.getSuppressionRule(
                    "CxRSuppression"
                ) == null
            ) {
                viewModel.suppressionRule
                    ?.let { viewModel.suppressionManager.saveSuppressionData(it, it.consentExpirationDays) }
            }

            // Read after the possible save above, so a rule just stored for an unauthenticated
            // user supplies the location class.
            verificationRequestConsent = viewModel.suppressionManager.getSuppressionRule(
                "CxRSuppression"
            )

            viewModel.suppressionManager.saveCxUserConsent(consent, true)
            val request = CxConsentRequest()
            // The request keeps its default location class when no rule is stored or the stored
            // rule has none.
            verificationRequestConsent?.locationClass?.let {
                request.locationClass = it
            }
            request.consentType = ConsentType.CxRecording
            request.consentValue = if (userConsent) ConsentValue.OptIn else ConsentValue.OptOut
            viewModel.cxConsentRepository.getConsent(request).onStart {
                viewModel.uiState.value = SessionCaptureViewModel.State.Loading
            }
                .catch {
                    // Upstream failures also end in Consent, so the screen does not stay on
                    // Loading after an exception in the request flow.
                    viewModel.uiState.value = SessionCaptureViewModel.State.Consent
                }.collect(ConsentResultCollector(viewModel))
        }
        viewModel.isDefaultConsentEnabled = false
    }
}
