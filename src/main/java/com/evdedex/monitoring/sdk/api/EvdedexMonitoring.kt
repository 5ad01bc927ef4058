package com.evdedex.monitoring.sdk.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.evdedex.messaging.sdk.api.exceptions.SdkNotInitializedException
import com.evdedex.monitoring.model.LPMonitoringIdentity
import com.evdedex.monitoring.sdk.MonitoringParams
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import com.evdedex.monitoring.sdk.callbacks.SdeCallback
import com.evdedex.monitoring.sdk.responses.LPSdeResponse
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Entry point of the monitoring API: reports engagement attributes (SDEs) of a visitor to the
 * monitoring service of the brand. initMonitoring must run first (EvdeDex.initialize does it).
 */
object EvdedexMonitoring {

    private const val TIMEOUT_MILLIS = 30_000

    private val executor = Executors.newSingleThreadExecutor()

    @Volatile
    var brandId: String? = null
        private set

    /** Host of the monitoring service, as "host[:port]"; null until it is known. */
    @Volatile
    var monitoringDomain: String? = null

    /** Scheme of the requests; a local stand-in service may use http. */
    @Volatile
    var scheme: String = "https"

    val isInitialized: Boolean get() = brandId != null

    fun initMonitoring(brandId: String, monitoringDomain: String?) {
        this.brandId = brandId
        monitoringDomain?.let { this.monitoringDomain = it }
    }

    fun shutDown() {
        brandId = null
    }

    /**
     * Sends the SDEs of [monitoringParams] for the given identities. The answer comes on the main
     * thread: onSuccess with the session and visitor ids, or onError with the failed step.
     */
    fun sendSde(
        context: Context,
        identities: List<LPMonitoringIdentity>?,
        monitoringParams: MonitoringParams?,
        callback: SdeCallback
    ) {
        val brand = brandId
        if (brand == null) {
            callback.onError(MonitoringErrorType.REQUEST_ERROR, SdkNotInitializedException())
            return
        }
        val domain = monitoringDomain
        if (domain == null) {
            // Without the service's domain there is nothing to send to.
            callback.onError(MonitoringErrorType.CSDS_ERROR, null)
            return
        }
        val appInstallId = monitoringParams?.appInstallId
        if (appInstallId == null) {
            // The report path needs the app install id.
            callback.onError(MonitoringErrorType.REQUEST_ERROR, null)
            return
        }
        val url = "$scheme://$domain/api/account/$brand/app/$appInstallId/report"
        val body = buildRequestBody(identities, monitoringParams)
        val main = Handler(context.mainLooper ?: Looper.getMainLooper())
        executor.execute {
            try {
                val response = LPSdeResponse.fromJson(JSONObject(post(url, body.toString())))
                main.post { callback.onSuccess(response) }
            } catch (e: Exception) {
                main.post { callback.onError(MonitoringErrorType.REQUEST_ERROR, e) }
            }
        }
    }

    internal fun buildRequestBody(identities: List<LPMonitoringIdentity>?, monitoringParams: MonitoringParams?): JSONObject {
        val identitiesJson = JSONArray()
        identities?.forEach {
            identitiesJson.put(JSONObject().put("consumerId", it.consumerId).put("issuer", it.issuer))
        }
        val body = JSONObject().put("identities", identitiesJson)
        monitoringParams?.entryPoints?.let { body.put("entryPoints", it) }
        monitoringParams?.engagementAttributes?.let { body.put("engagementAttributes", it) }
        return body
    }

    private fun post(url: String, body: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.connectTimeout = TIMEOUT_MILLIS
            connection.readTimeout = TIMEOUT_MILLIS
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
            val code = connection.responseCode
            if (code !in 200..299) {
                throw IOException("Monitoring request failed with HTTP $code")
            }
            return connection.inputStream.bufferedReader().use { it.readText() }.ifEmpty { "{}" }
        } finally {
            connection.disconnect()
        }
    }
}
