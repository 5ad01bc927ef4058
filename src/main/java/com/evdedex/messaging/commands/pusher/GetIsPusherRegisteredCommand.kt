/*
 * Asks the pusher whether this device token is registered for a brand's consumer and app, stores
 * the answer in preferences and returns it through the callback. execute rejects an empty app id,
 * creates a PusherHelper, then waits for the network before authorizing. After authentication
 * completes, the helper supplies the domain, consumer id, token and certificate pinning keys for a
 * GET to the isRegistered endpoint. If executeWithReturnValue reports that full authentication is
 * not complete, connect is called for the brand. Errors from authorization and URL building are
 * posted to the main thread, and certificate failures are also raised as events.
 */
package com.evdedex.messaging.commands.pusher

import android.text.TextUtils
import com.evdedex.infra.Command
import com.evdedex.infra.ICallback
import com.evdedex.infra.Infra
import com.evdedex.infra.InternetConnectionService
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.managers.PreferenceManager
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.request.HttpGetRequest
import com.evdedex.infra.otel.LPTraceType
import com.evdedex.messaging.LpError
import com.evdedex.messaging.Messaging
import com.evdedex.messaging.TaskType
import com.evdedex.messaging.model.SynchronizedAuthenticationCompletedCallback
import com.evdedex.messaging.model.SynchronizedInternetConnectionCallback
import javax.net.ssl.SSLPeerUnverifiedException
import org.json.JSONObject

/**
 * This class Holds the internal logic of this LE SDK command.
 */
class GetIsPusherRegisteredCommand(
    private val messagingController: Messaging, private val brandId: String,
    private val deviceToken: String, private val appId: String,
    private val authenticationParams: LPAuthenticationParams?,
    private val callback: ICallback<Boolean, Exception>
) : Command {

    companion object{
        private const val TAG = "GetIsPusherRegisteredCommand"
    }

    /**
     * Set in execute before any request work; until then the ?. calls yield null, which the
     * emptiness checks below turn into errors.
     */
    private var pusherHelper: PusherHelper? = null

    /**
     * Executes authorization request if needed.
     */
    private fun authorizeAndSendRequest() {
        val syncedAuthCompleted = SynchronizedAuthenticationCompletedCallback(
            messagingController.mAccountsController, brandId, object : ICallback<Void?, Exception?> {
                override fun onSuccess(value: Void?) {
                    try {
                        val domain: String? = pusherHelper?.getPusherDomain()
                        // An empty or null domain or consumer id stops here with an error instead
                        // of producing a malformed URL.
                        if (TextUtils.isEmpty(domain)) {
                            reportError(Exception("Error: Missing Domain"))
                            return
                        }

                        val consumerId: String? = pusherHelper?.getConsumerId()
                        if (TextUtils.isEmpty(consumerId)) {
                            reportError(Exception("Error: Missing consumerID"))
                            return
                        }

                        // For brand 123, app A and consumer C, the path is
                        // /api/account/123/device/isRegistered?appId=A&consumerId=C on the pusher
                        // domain.
                        val keys = String.format(
                            "https://%s/api/account/%s/device/isRegistered?appId=%s&consumerId=%s",
                            domain, brandId, appId, consumerId
                        )
                        val token: String? = pusherHelper?.getAuthToken()
                        sendRequest(keys, token)
                    } catch (exception: Exception) {
                        LPLog.e(  TAG,
                            ErrorCode.ERR_00000054,
                            "sendRequest: Failed to obtain domain/consumerId/token to make request ",
                            exception
                        )
                        reportError(exception)
                    }
                }

                override fun onError(exception: Exception?) {
                    exception?.let {
                        LPLog.e(  TAG,
                            ErrorCode.ERR_00000055,
                            "authorizeAndSendRequest: Failed to authorize ",
                            it
                        )
                        reportError(it)
                    }
                }
            })

        // When this returns false, connect is called with the stored authentication params so that
        // authentication can proceed for this brand.
        val isFullAuthCompleted: Boolean = syncedAuthCompleted.executeWithReturnValue()
        if (!isFullAuthCompleted) {
            messagingController.connect(brandId, authenticationParams, null, true)
        }
    }

    private fun reportError(exception: Exception) {
        Infra.instance.postOnMainThread {
            // A peer verification failure is raised to the events proxy under both error types,
            // and then the callback also gets the exception; all of this runs on the main thread.
            if (exception is SSLPeerUnverifiedException) {
                messagingController.mEventsProxy.onError(TaskType.INVALID_CERTIFICATE, exception.message)
                messagingController.mEventsProxy.onError(LpError.INVALID_CERTIFICATE, exception.message)
            }
            callback.onError(exception)
        }
    }

    override fun execute() {
        if (TextUtils.isEmpty(appId)) {
            callback.onError(Exception("Unable to make request. Error: Missing appID"))
            reportError(Exception("Unable to make request. Error: Missing appID"))
            return
        }

        // The helper is built for this brand on each execution, before the network wait begins.
        pusherHelper = PusherHelper(brandId, messagingController)
        authorizeWhenOnline()

    }

    /**
     *
     * @param isPusherRegisteredRequestURL Request URL.
     * @param authToken                    Authentication token
     */
    private fun sendRequest(
        isPusherRegisteredRequestURL: String,
        authToken: String?
    ) {
        // The pinning keys come from the helper and limit which server certificates the request
        // accepts.
        val keys = pusherHelper?.getCertificatePinningKeys()

        val httpRequest = HttpGetRequest(isPusherRegisteredRequestURL, LPTraceType.PUSHER_IS_REGISTER_REQ)

        // add token
        httpRequest.addHeader("authorization", "bearer $authToken")
        httpRequest.setCertificatePinningKeys(keys)
        httpRequest.setCallback(object : ICallback<String, Exception?> {
            override fun onSuccess(response: String) {
                // Parse and handle response.
                val jsonResponse = JSONObject(response)
                val isRegistered = jsonResponse.getBoolean("isRegistered")
                val receivedDeviceToken = jsonResponse.getString("deviceToken")
                val registered: Boolean
                // Registered only if the server says so and returns the same device token; e.g.
                // isRegistered true with a different token stores and returns false.
                if (isRegistered && deviceToken == receivedDeviceToken) {
                    // The result is stored per brand under IS_PUSHER_REGISTERED_PREFERENCE_KEY for
                    // later reads.
                    PreferenceManager.getInstance().setBooleanValue(
                        "IS_PUSHER_REGISTERED_PREFERENCE_KEY",
                        brandId,
                        true
                    )
                    registered = true
                } else {
                    PreferenceManager.getInstance().setBooleanValue(
                        "IS_PUSHER_REGISTERED_PREFERENCE_KEY",
                        brandId,
                        false
                    )
                    registered = false
                }
                callback.onSuccess(registered)
            }

            // HTTP errors go straight to the callback without reportError, so no certificate event
            // is sent and nothing is posted to the main thread.
            override fun onError(exception: Exception?) {
                callback.onError(exception)
            }
        })
        HttpHandler.execute(httpRequest)
    }

    private fun authorizeWhenOnline() {
        if (InternetConnectionService.isNetworkAvailable()) {
            authorizeAndSendRequest()
        } else {
            // If offline we will wait until we get online and only than continue authorization.
            SynchronizedInternetConnectionCallback{ authorizeAndSendRequest() }.execute()
        }
    }
}
