/*
 * Forms one step of a monitoring task chain that needs a login token before the next step can run.
 * execute reads the connector id from its arguments, checks the cached IDP domain, and starts an
 * AuthRequest. Its callback object then either runs the next task with the token or posts an error
 * to the caller on the main thread.
 */
package com.evdedex.monitoring.connection.tasks

import android.content.Context
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.callbacks.AuthCallBack
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.Consumer
import com.evdedex.infra.model.errors.AuthError
import com.evdedex.infra.network.http.requests.AuthRequest
import com.evdedex.monitoring.MonitoringFactory
import com.evdedex.monitoring.cache.MonitoringParamsCache
import com.evdedex.monitoring.connection.MonitoringTaskHandler
import com.evdedex.monitoring.sdk.callbacks.IMonitoringCallback
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import com.evdedex.monitoring.sdk.responses.LPSdeResponse

/**
 * IDP Task
 * Authenticates against the IDP domain and passes the resulting token to the next task.
 */
internal class IdpTask(
    val brandId: String,
    val context: Context,
    val lpAuthenticationParams: LPAuthenticationParams,
    val paramsCache: MonitoringParamsCache,
    val callback: IMonitoringCallback<out LPSdeResponse, Exception>,
    val nextTask: MonitoringTaskHandler
) : MonitoringTaskHandler {
    private val TAG = "IdpTask"

    private var connectorId: String? = null

    /**
     * Post on main thread "onError" callback.
     * @param exception The Exception in case of the "onError" occur.
     */
    private fun postError(exception: Exception) {
        MonitoringFactory.monitoring.postOnMainThread {
            // Every failure of this task, a missing domain as much as a rejected login, reaches
            // the caller as IDP_ERROR.
            callback.onError(MonitoringErrorType.IDP_ERROR, exception)
        }
    }

    override fun execute(args: Map<String, Any?>) {
        LPLog.i(TAG, "executeNextTask: Starting $TAG")

        // A missing key gives null, while a value that is not a String throws a
        // ClassCastException. An absent or empty cached domain posts an error and returns before
        // any request is built.
        connectorId = args["connectorId"] as String?
        val domain = paramsCache.idpDomain
            ?.takeIf { it.isNotEmpty() } ?: return postError(Exception("Domain not found"))

        val idpCallback = object : AuthCallBack {
            override fun onAuthSuccess(consumer: Consumer) {
                LPLog.i(TAG, "On Auth success: ${LPLog.mask(consumer)}")

                // Only the token key is passed, the one GetEngagementTask reads, so the connector
                // id does not go further.
                nextTask.execute(
                    mapOf(
                        Pair("token", consumer.lpToken)
                    )
                )
            }

            override fun onAuthFailed(error: AuthError) {
                LPLog.w(TAG, "onAuthFailed: $error")
                // With no exception on the error, a generic exception is posted so the caller
                // still gets a callback.
                postError(error.exception ?: Exception("Authentication failed: $error"))
            }
            // A consumer switch triggers neither the next task nor an error.
            override fun onConsumerSwitch(oldConsumer: Consumer, newConsumer: Consumer) {}
        }

        AuthRequest(
            context,
            brandId,
            domain,
            lpAuthenticationParams,
            paramsCache.hostVersion,
            lpAuthenticationParams.certificatePinningKeys,
            null,
            connectorId,
            false,
            idpCallback
        ).authenticate()
    }
}
