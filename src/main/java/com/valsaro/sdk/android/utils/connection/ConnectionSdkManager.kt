/*
 * Sets up the connection SDK and the event collector for one app launch, tagged with a launch ID.
 * initConnectionSdk initializes the SDK, then registers the app's package ID, version and launch
 * ID, and only after that initializes the event collector on the UI thread. setConnectionSdk
 * initializes the SDK again with a token and a second string, then sets the language from the
 * device locale.
 */
package com.valsaro.sdk.android.utils.connection

import android.content.Context
import com.valsaro.pr.androidcommon.concurrency.TMobileThread
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk
import com.valsaro.pr.eventcollector.EventCollector
import com.valsaro.sdk.android.utils.logger.Logger
import java.util.Locale
import java.util.UUID

class ConnectionSdkManager(
    private val logger: Logger
) {
    /**
     * Generated once per manager instance, so every SDK setup through this instance reports the
     * same ID.
     */
    val launchId: UUID = UUID.randomUUID()
    /**
     * This will run on the UI thread and it will be blocked till it finishes
     */
    private fun initEventCollector(applicationContext: Context) {
        logger.d("Initializing event collector")
        EventCollector.getEventCollector(applicationContext)
    }

    fun initConnectionSdk(
        applicationContext: Context,
        applicationId: String,
        applicationVersionName: String,
        applicationVersionCode: Int
    ) {
        ConnectionSdk.initializeSdk(applicationContext)
        ConnectionSdk.setApplicationPackageId(applicationId)
        ConnectionSdk.setApplicationVersionName(applicationVersionName)
        ConnectionSdk.setApplicationVersionCode(applicationVersionCode)
        ConnectionSdk.setLaunchId(launchId.toString())
        logger.i("Launch ID set to: $launchId")
        TMobileThread.runOnUiThreadBlocking {
            initEventCollector(applicationContext)
        }
    }

    fun setConnectionSdk(appBaseContext: Context, jwtToken: String?, currentDat: String?) {
        logger.d("initiating ConnectionSdk")
        ConnectionSdk.initializeSdk(appBaseContext, jwtToken, currentDat)
        // Locale.toString yields forms such as en_US, with language and country joined by an
        // underscore.
        ConnectionSdk.setApplicationLanguage(Locale.getDefault().toString())
    }
}
