/*
 * Sets up the connection, event-collector and analytics libraries from the client configuration
 * returned by CeConfigurationManager. onInitTmoAnalyticsSDK starts a main-thread coroutine that
 * reapplies ConnectionSdk and EventCollector settings each time CEDatServiceManager.datFlow emits.
 * It then initializes AnalyticsPrefs and TmoAnalyticsSdk, fetches the advertising ID on an IO
 * coroutine and pushes the identity and do-not-sell attributes. Every helper reads the
 * configuration at the moment it runs. updateAnalyticsSDKAttributes can be called again later to
 * push changed values.
 */
package com.valsaro.cardengine.datarepository.analytics

import android.app.Application
import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.datarepository.config.domain.CeConfigurationManager
import com.valsaro.cardengine.datarepository.dat.CEDatServiceManager
import com.valsaro.cardengine.datarepository.di.CeKoinComponent
import com.valsaro.pr.analyticssdk.sdk.event.TmoAnalyticsSdk
import com.valsaro.pr.analyticssdk.utils.AnalyticsPrefs
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk
import com.valsaro.pr.eventcollector.EventCollector
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CeAnalyticsSDK : CeKoinComponent {


    /**
     * With a null context, all library initialization is skipped but the advertising-ID coroutine
     * and the attribute update still run. In that case the ID fetch ends in its catch, returns
     * null, and nothing is sent.
     */
    fun onInitTmoAnalyticsSDK(context: Context?) {
        if (context != null) {
            // Initialize the connection SDK each time a new DAT is emitted
            CoroutineScope(Dispatchers.Main).launch {
                // The coroutine stays suspended in collect for as long as the flow keeps emitting.
                // Each emitted DAT re-runs the whole block, so the connection and collector
                // settings are reapplied with the configuration current at that moment.
                CEDatServiceManager.datFlow.collect { result ->
                    val dat: String = result
                    ConnectionSdk.initializeSdk(context.applicationContext, dat)
                    ConnectionSdk.setApplicationPackageId(CeConfigurationManager.getClientConfiguration().clientName)
                    ConnectionSdk.setApplicationVersionName("null")
                    if(CeConfigurationManager.getClientConfiguration().eventCollectorJson != null) {
                        // Parsing and the cast are outside any try, so malformed JSON or a
                        // non-object value such as an array throws inside this coroutine.
                        val gson = JsonParser.parseString(CeConfigurationManager.getClientConfiguration().eventCollectorJson) as JsonObject
                        EventCollector.getEventCollector(context).setConfiguraion(gson)
                    }
                }
            }

            AnalyticsPrefs.init(context)
            CeSdkLog.d("<Ce AnalyticsSDK>  init AnalyticsPrefs")
            val adobeAnalyticsConfig = getAdobeConfig()

            if (adobeAnalyticsConfig != null) {
                // This cast only succeeds when the caller passed the Application itself; an
                // Activity context throws ClassCastException here. The else branch does not cast.
                TmoAnalyticsSdk.initialize(context as Application, adobeAnalyticsConfig)
                CeSdkLog.d("<Ce AnalyticsSDK>  init TmoAnalyticsSdk with adobeAnalyticsConfig")
            } else {
                TmoAnalyticsSdk.initialize(context)
                CeSdkLog.d("<Ce AnalyticsSDK>  init TmoAnalyticsSdk without adobeAnalyticsConfig")
            }
        }
        // The advertising ID lookup blocks and is not allowed on the main thread, so it runs on
        // the IO dispatcher.
        CoroutineScope(Dispatchers.IO).launch {
            val adId = fetchAdvertisingId(context)
            sendAdvertisingInfo(adId)
        }
        // This runs right away without waiting for either coroutine, so attributes may be set
        // before the advertising ID is sent.
        updateAnalyticsSDKAttributes()
    }


    /**
     * Each call re-reads the client configuration and sends the UUID, the access token and the
     * do-not-sell flag. Any null or empty string among them is skipped.
     */
    fun updateAnalyticsSDKAttributes() {
        updateTmoidString()
        updateTmoAccessToken()
        val clientConfiguration = CeConfigurationManager.getClientConfiguration()
        setDoNotSell(clientConfiguration.doNotSell)
    }

    companion object {

        /**
         * Returns the "analytics_collector" member of the built object, which buildAdobeConfig
         * adds; a non-object value lands in the catch.
         */
        private fun getAdobeConfig(): JsonObject? {
            val configuration = buildAdobeConfig()

            if (configuration != null) {
                try {
                    return configuration.getAsJsonObject("analytics_collector")
                } catch (ex: Exception) {
                    CeSdkLog.e("<Ce Config>  Exception getting Adobe Analytics Configuration: " + ex.message)
                }
            }
            return null
        }

        /**
         * Returns null on any failure. For example, a null context makes the !! throw
         * NullPointerException, which the generic Exception branch catches.
         */
        private fun fetchAdvertisingId(context: Context?): String? {
            var advertisingId: String? = null

            try {
                val remoteContext = context?.applicationContext
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(remoteContext!!)
                CeSdkLog.d("<Ce AnalyticsSDK>  isLimitAdTrackingEnabled: " + adInfo.isLimitAdTrackingEnabled)
                advertisingId = adInfo.id
            } catch (ex: IOException) {
                CeSdkLog.e("<Ce AnalyticsSDK>  advertisingId is null due to IOException", ex)
                CeSdkLog.e("<Ce AnalyticsSDK>  advertisingId is null")
            } catch (ex: IllegalStateException) {
                CeSdkLog.e("<Ce AnalyticsSDK>  advertisingId is null due to IllegalStateException", ex)
                CeSdkLog.e("<Ce AnalyticsSDK>  advertisingId is null")
            } catch (ex: Exception) {
                CeSdkLog.e("<Ce AnalyticsSDK>  advertisingId Unknown exception: " + ex.message)
                CeSdkLog.e("<Ce AnalyticsSDK>  advertisingId is null")
            }
            return advertisingId
        }

        /**
         * A null ID, from any failed fetch, means TmoAnalyticsSdk is never told about an
         * advertising ID.
         */
        private fun sendAdvertisingInfo(advertisingId: String?) {
            if (advertisingId != null) {
                TmoAnalyticsSdk.sendAdvertisingInfo(advertisingId)
                CeSdkLog.d("<Ce AnalyticsSDK>  sent advertisingId: $advertisingId")
            }
        }
        private fun setDoNotSell(dnsEnabled: Boolean) {
            CeSdkLog.d("<Ce AnalyticsSDK>  setDoNotSell. DnsEnabled: $dnsEnabled")
            TmoAnalyticsSdk.setDoNotSell (dnsEnabled)
        }
        /**
         * Wraps the parsed adobeConfiguration JSON as {"analytics_collector": {...}}; null when the
         * configuration has none or parsing throws.
         */
        private fun buildAdobeConfig(): JsonObject? {
            return try {
                var config: JsonObject? = null

                // When adobeConfiguration is null, config stays null, so getAdobeConfig returns
                // null and initialization falls back to the one-argument initialize.
                val adobeConfiguration = CeConfigurationManager.getClientConfiguration().adobeConfiguration
                if (adobeConfiguration != null) {
                    val adobeConfig = JsonParser.parseString(adobeConfiguration)
                    config = JsonObject()
                    config.add("analytics_collector", adobeConfig)
                }

                config
            } catch (ex: Exception) {
                CeSdkLog.e("<Ce Config>  Exception parsing Url Filter: " + ex.message)
                null
            }
        }
        private fun updateTmoAccessToken() {
            // The configuration's tmoid value is what is sent as the access token. The debug line
            // is logged even when the value is null or empty and nothing is sent.
            val tmoAccessToken = CeConfigurationManager.getClientConfiguration().tmoid
            CeSdkLog.d("<Ce AnalyticsSDK>  setTmoAccessToken.")
            if (tmoAccessToken != null && !tmoAccessToken.isEmpty()) {

                TmoAnalyticsSdk.setTmoAccessToken(tmoAccessToken)
            }
        }
        private fun updateTmoidString() {
            // The configuration's uuid, not tmoid, is what becomes the tmoid string.
            val tmoUUID = CeConfigurationManager.getClientConfiguration().uuid

            if (tmoUUID != null && !tmoUUID.isEmpty()) {
                CeSdkLog.d("<Ce AnalyticsSDK>  setTmoidString. TmoidString: $tmoUUID")
                TmoAnalyticsSdk.setTmoidString(tmoUUID)
            } else {
                CeSdkLog.d("<Ce AnalyticsSDK>  Analytics SDK not initialized with TMO ID UUID.")
            }
        }

    }

}
