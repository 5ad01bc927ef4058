/*
 * On Android versions before Q, an outgoing call broadcast that carries a dialed number starts
 * pre-authentication for that number. First the launch is marked headless, then a coroutine is
 * launched that loads config and watches the shared pre-auth state, and then the controller is
 * started with the number. When the state becomes ALLOWED, the observer posts a notification in
 * the user's language. On DENIED or COMPLETED it resets the state to CHECKING_ELIGIBILITY and
 * cancels its own scope. Any exception thrown while handling the broadcast sets the state to
 * DENIED.
 */
package com.valsaro.pr.mytmobile.preauthentication.receivers

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.valsaro.pr.androidcommon.concurrency.CoroutineScopeBuilder
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.common.intent.LaunchIntentRepository
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.extensions.isSpanish
import com.valsaro.pr.mytmobile.notifications.TmoNotificationBuilder
import com.valsaro.pr.mytmobile.preauthentication.PreAuthController
import com.valsaro.pr.mytmobile.preauthentication.PreAuthState
import com.valsaro.pr.mytmobile.preauthentication.PreAuthStateManager
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale

/**
 * Receives outgoing call broadcasts and starts pre-authentication
 * for the dialed phone number.
 */
class OutgoingCallReceiverHandler : BroadcastReceiver(), KoinComponent {
    /**
     * Koin resolves these dependencies lazily, on first access.
     */
    private val preAuthStateManager by inject<PreAuthStateManager>()
    private val launchIntentRepository by inject<LaunchIntentRepository>()
    private val loadConfigUseCase by inject<LoadConfigUseCase>()
    private val preAuthController by inject<PreAuthController>()

    /**
     * This scope is cancelled once a terminal pre-auth state is observed, which ends the
     * collection started in setupObserver.
     */
    private val scope = CoroutineScopeBuilder.build(OutgoingCallReceiverHandler::class.java.simpleName)

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    override fun onReceive(context: Context?, intent: Intent?) {
        // Outgoing call broadcasts are only handled below Android Q
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return
        if (intent == null) return

        try {
            val phoneNumberExtra = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER)

            // A broadcast without the number extra is dropped without any change to the pre-auth
            // state.
            if (phoneNumberExtra != null) {
                TmoLog.d("<PreAuthentication> phoneNumber $phoneNumberExtra")

                // A null context skips the whole sequence, so the controller is never started.
                context?.let {
                    launchIntentRepository.setHeadless(OutgoingCallReceiverHandler::class.java.simpleName)
                    setupObserver(it)
                    // The observer coroutine is launched before this call, so the state updates it
                    // produces have a collector.
                    preAuthController.start(phoneNumberExtra)

                }
            }
        } catch (ex: Exception) {
            // Only synchronous failures land here, such as one from setHeadless or start; an
            // exception inside the launched coroutine is not caught by this block.
            TmoLog.e("<PreAuthentication> failed to execute: $ex")
            preAuthStateManager.updateState(PreAuthState.DENIED)
        }
    }

    private fun setupObserver(context: Context) {
        scope.launch {
            val config = loadConfigUseCase()
            val preAuthentication = config.preAuthentication

            preAuthStateManager.preAuthState
                .collect {
                    when (it) {
                        PreAuthState.CHECKING_ELIGIBILITY -> {
                            TmoLog.d("<PreAuthentication> checking pre-auth eligibility")
                        }
                        PreAuthState.ALLOWED -> {
                            TmoLog.d("<PreAuthentication> pre-auth allowed for user")
                            // A Spanish default locale selects the es title, and every other
                            // locale falls back to en.
                            val title = if (Locale.getDefault().isSpanish) {
                                preAuthentication.notificationTitle.es
                            } else {
                                preAuthentication.notificationTitle.en
                            }
                            TmoNotificationBuilder().createPreAuthNotification(
                                context,
                                title,
                                preAuthentication.notificationTtl.toLong(),
                                preAuthStateManager.uuid
                            )
                        }
                        PreAuthState.DENIED, PreAuthState.COMPLETED -> {
                            TmoLog.d("<PreAuthentication> pre-auth not allowed for user")
                            // The state is reset so that a later call starts again from
                            // CHECKING_ELIGIBILITY instead of a stale terminal state.
                            preAuthStateManager.updateState(PreAuthState.CHECKING_ELIGIBILITY)
                            // Collecting the state never finishes by itself, so cancelling the
                            // scope is what stops this observer.
                            if (scope.isActive) scope.cancel()
                        }
                        else -> {
                            // Other states are ignored
                        }
                    }
                }
        }
    }
}
