/*
 * Lets each outgoing call through unchanged, then runs a pre-authentication check for the dialed
 * number in the background. The handler marks the launch as headless and starts a coroutine that
 * loads config and collects the shared pre-auth state. It then hands the number to the controller.
 * States from PreAuthStateManager decide the outcome: ALLOWED posts a localized notification,
 * while COMPLETED or DENIED reset the state, cancel the scope and stop the service. Any exception
 * during setup is logged and becomes DENIED.
 */
package com.valsaro.pr.mytmobile.preauthentication.receivers

import android.net.Uri
import android.os.Build
import android.telecom.CallRedirectionService
import android.telecom.PhoneAccountHandle
import androidx.annotation.RequiresApi
import com.valsaro.coredata.config.model.PreAuthenticationConfigData
import com.valsaro.pr.androidcommon.concurrency.CoroutineScopeBuilder
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.common.intent.LaunchIntentRepository
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.extensions.isSpanish
import com.valsaro.pr.mytmobile.notifications.TmoNotificationBuilder
import com.valsaro.pr.mytmobile.preauthentication.PreAuthController
import com.valsaro.pr.mytmobile.preauthentication.PreAuthState
import com.valsaro.pr.mytmobile.preauthentication.PreAuthStateManager
import java.util.Locale
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@RequiresApi(Build.VERSION_CODES.Q)
class CallRedirectionServiceHandler : CallRedirectionService(), KoinComponent {
    private val preAuthStateManager by inject<PreAuthStateManager>()
    private val launchIntentRepository: LaunchIntentRepository by inject()
    private val loadConfigUseCase: LoadConfigUseCase by inject()
    private val preAuthController: PreAuthController by inject()
    private val scope = CoroutineScopeBuilder.build(CallRedirectionServiceHandler::class.java.simpleName)

    override fun onPlaceCall(uri: Uri, phoneAccountHandle: PhoneAccountHandle, allowInteractiveResponse: Boolean) {
        // Answered first so the call goes ahead as dialed no matter what the pre-auth check later
        // does.
        placeCallUnmodified()

        try {
            // For a tel URI the scheme-specific part is the number itself, so "tel:123" gives
            // "123".
            val phoneNumber = uri.schemeSpecificPart
            TmoLog.d("<PreAuthentication> phoneNumber $phoneNumber")

            launchIntentRepository.setHeadless(CallRedirectionServiceHandler::class.java.simpleName)
            // Launched before the controller starts so the collector is set up to react to the
            // states the controller produces.
            setupObserver()
            preAuthController.start(phoneNumber)
        } catch (exception: Exception) {
            TmoLog.e("<PreAuthentication> failed to execute: $exception")
            // If the observer is already collecting, this leads to the COMPLETED/DENIED branch,
            // which resets state and stops the service.
            preAuthStateManager.updateState(PreAuthState.DENIED)
        }
    }

    private fun setupObserver() {
        scope.launch {
            // Config is loaded once and reused for every state the collector receives.
            val preAuthentication = loadConfigUseCase().preAuthentication

            preAuthStateManager.preAuthState.collect {
                handleState(preAuthentication, it)
            }
        }
    }

    private suspend fun handleState(
        preAuthentication: PreAuthenticationConfigData,
        state: PreAuthState
    ) {
        when (state) {
            PreAuthState.CHECKING_ELIGIBILITY -> {
                TmoLog.d("<PreAuthentication> waiting for pre-auth eligibility check")
            }
            PreAuthState.ALLOWED -> {
                TmoLog.d("<PreAuthentication> pre-auth allowed for user")

                // A Spanish default locale picks the es title, and any other locale uses en.
                val title = if (Locale.getDefault().isSpanish) {
                    preAuthentication.notificationTitle.es
                } else {
                    preAuthentication.notificationTitle.en
                }

                TmoNotificationBuilder().createPreAuthNotification(
                    this,
                    title,
                    preAuthentication.notificationTtl.toLong(),
                    preAuthStateManager.uuid
                )
            }
            PreAuthState.COMPLETED, PreAuthState.DENIED -> {
                TmoLog.d("<PreAuthentication> pre-auth not allowed for user")

                // Reset so the shared manager is not left holding a terminal state once this
                // collector stops.
                preAuthStateManager.updateState(PreAuthState.CHECKING_ELIGIBILITY)
                // Cancelling ends the collect loop that is running this very call, so later state
                // changes no longer reach this instance.
                if (scope.isActive) {
                    scope.cancel()
                }
                stopSelf()
            }
            else -> Unit
        }
    }
}
