/*
 * Runs the pre-authentication work as a started Android service, with each request sent as an
 * intent action. START registers a fresh controller on the bus and shows the pre-auth activity,
 * CONTEXT_STORE posts a message to a background handler thread that makes the remote context-store
 * request and reports the result as a bus event, and STOP stops the service. The controller is
 * created in onCreate and unregistered in onDestroy, so its lifetime matches the service. The
 * companion helpers send their intents through the application context, so they work from code
 * without an activity.
 */
package com.valsaro.pr.mytmobile.preauthentication

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.widget.Toast

import com.google.gson.JsonElement
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.TMobileApplication
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.connection.RemoteCallback
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.connection.RemoteRepository
import com.valsaro.pr.mytmobile.common.network.Network
import com.valsaro.pr.mytmobile.localization.LocaleManager
import com.valsaro.pr.mytmobile.preauthentication.config.PreAuthenticationConfig

/**
 * Service to handle any background work such as making rest calls or other slower operations
 */
class PreAuthenticationService : Service() {

    companion object {
        const val ACTION_CREATE_CONTEXT_STORE_RECORD = "CONTEXT_STORE"
        const val ACTION_START_SERVICE = "START_SERVICE"
        const val ACTION_STOP_SERVICE = "STOP_SERVICE"

        /**
         * Starting the service creates it first if it is not running, which also builds a new
         * controller, before the CONTEXT_STORE action is delivered.
         */
        fun createContextStoreRecord() {
            val serviceIntent = Intent(TMobileApplication.tmoapp, PreAuthenticationService::class.java)
            serviceIntent.action = "CONTEXT_STORE"
            TMobileApplication.tmoapp.startService(serviceIntent)
        }

        /**
         * Sends STOP through startService; if the service is not running it is created and then
         * stops itself at once.
         */
        fun stopService() {
            val serviceIntent = Intent(TMobileApplication.tmoapp, PreAuthenticationService::class.java)
            serviceIntent.action = "STOP_SERVICE"
            TMobileApplication.tmoapp.startService(serviceIntent)
        }
    }

    /**
     * Runs on the background HandlerThread's looper, so the network call does not block the main
     * thread; the message content is not read.
     */
    private inner class ServiceHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            // Offline devices get an immediate failed event, which the controller turns into an
            // error toast and a service stop.
            if (!Network.isOnline(TMobileApplication.tmoapp)) {
                BusEventsPreAuthentication.sendContextStoreRecordFailed("no internet when creating context store record.", this@PreAuthenticationService.baseContext)
                return
            }
            // Each outcome sends exactly one created or failed bus event, and the controller ends
            // the flow on either.
            RemoteRepository.getInstance().contextStoreRequest(object : RemoteCallback() {
                override fun onSuccess(response: JsonElement) {
                    TmoLog.d("<PreAuthentication> context store record creation success: $response")
                    BusEventsPreAuthentication.sendContextStoreRecordCreated(this@PreAuthenticationService.baseContext)
                }

                override fun onFailed(throwable: Throwable) {
                    val error = "context store record creation failed: ${throwable.message}"
                    TmoLog.d("<PreAuthentication> $error")
                    BusEventsPreAuthentication.sendContextStoreRecordFailed(error, this@PreAuthenticationService.baseContext)
                }

                override fun onUnauthorized() {
                    TmoLog.d("<PreAuthentication> " + "context store record creation unauthorized")
                    BusEventsPreAuthentication.sendContextStoreRecordFailed("context store record creation unauthorized", this@PreAuthenticationService.baseContext)
                }
            }, PreAuthenticationConfig.preAuthPageId, PreAuthenticationConfig.preAuthSkillId, LocaleManager.callbackLanguage)
        }
    }

    private var serviceHandler: ServiceHandler? = null
    private var controller: PreAuthenticationController? = null

    private fun requestContextStoreRecord(startId: Int) {
        TmoLog.d("<PreAuthentication> initiating context store record")
        // With no handler no message is obtained and nothing is sent.
        val msg = serviceHandler?.obtainMessage()
        msg?.arg1 = startId
        msg?.let { serviceHandler?.sendMessage(it) }
    }

    private fun startPreAuthentication() {
        // The controller is set in onCreate and cleared only in onDestroy.
        if (controller != null) {
            TmoLog.d("<PreAuthentication> starting service")
            // Subscribes the controller so it receives the biometric and context-store events that
            // drive the rest of the flow.
            controller?.register()
            PreAuthenticationActivity.show(this)
        } else {
            // something went wrong and we couldn't initialize the controller.
            TmoLog.d("<PreAuthentication> failed to start service, controller was null")
            // Without a controller nothing would stop the flow, so the error toast and a
            // launch-failed page view are reported here instead.
            Toast.makeText(this, PreAuthenticationConfig.getAuthErrorToast(this.baseContext), Toast.LENGTH_LONG).show()
            Analytics.pageViewAdobe(
                "Native",
                this.baseContext.getString(R.string.page_id_pre_authentication_bio_scanner_launch_failed, "could not launch pre-auth activity"),
                PreAuthenticationService::class.java,
                PreAuthenticationController.getPreAuthAnalyticsUuid()
            )
        }
    }

    private fun stopPreAuthService() {
        TmoLog.d("<PreAuthentication> stopping service")
        // Ends the service; onDestroy then unregisters the controller.
        stopSelf()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        TmoLog.d("<PreAuthentication> service created")
        controller = PreAuthenticationController()
        // Priority 10 equals the platform's background thread priority; the handler is created
        // only after start so the looper exists.
        HandlerThread("ServiceStartArguments", 10).apply {
            start()
            serviceHandler = ServiceHandler(looper)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        controller?.let {
            it.unregister()
            controller = null
        }
        TmoLog.d("<PreAuthentication> service destroyed")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Null or unknown actions do nothing, including a null intent when the system restarts the
        // service.
        when (intent?.action) {
            "START_SERVICE" -> {
                startPreAuthentication()
            }
            "CONTEXT_STORE" -> {
                requestContextStoreRecord(startId)
            }
            "STOP_SERVICE" -> {
                stopPreAuthService()
            }
        }
        // Uses the Service default, which asks the system to recreate the service after it is
        // killed, with the restart delivering no action.
        return super.onStartCommand(intent, flags, startId)
    }
}
