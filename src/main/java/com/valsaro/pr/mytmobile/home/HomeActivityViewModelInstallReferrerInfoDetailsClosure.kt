/*
 * Handles the callbacks of an Install Referrer connection. On an OK setup response it reads the
 * referrer details from the client, passes them to Analytics and ends the connection. Any other
 * response code is only logged at debug level.
 */
package com.valsaro.pr.mytmobile.home

import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.Analytics

/**
 * `InstallReferrerStateListener` that, on a successful setup, reads the `installReferrer` details
 * into [com.valsaro.pr.mytmobile.analytics.Analytics] and ends the connection.
 */
class HomeActivityViewModelInstallReferrerInfoDetailsClosure(
    private val client: InstallReferrerClient,
) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                try {
                    // This is read only after setup has reported OK, because the client returns
                    // details only over an established connection.
                    val installReferrer = client.installReferrer
                    Analytics.installReferrerDetailsInfo(installReferrer)
                    client.endConnection()
                } catch (e: RemoteException) {
                }
            }
            else -> {
                TmoLog.d("<Home> onInstallReferrerSetupFinished responded with unhandled code: $responseCode")
            }
        }
    }

    /**
     * A lost service connection is ignored, and no reconnect is attempted here.
     */
    override fun onInstallReferrerServiceDisconnected() {
    }
}
