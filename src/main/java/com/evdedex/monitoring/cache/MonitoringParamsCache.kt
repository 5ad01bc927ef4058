package com.evdedex.monitoring.cache

import com.evdedex.infra.Infra
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.managers.PreferenceManager
import org.json.JSONException
import org.json.JSONObject

/**
 * The monitoring parameters of a brand: its CSDS service domains (kept in the brand's preferences
 * with the time they were fetched) and the visitor, session and connector ids the monitoring
 * service gave.
 */
class MonitoringParamsCache(val brandId: String?, val appInstallId: String?) {

    private val csdsDomains = HashMap<String, String>()

    var visitorId: String? = null
    var sessionId: String? = null
    var connectorId: String? = null

    /** When the CSDS domains were last stored (ms); 0 when never. */
    var lastCsdsUpdateTimestamp: Long = 0
        private set

    init {
        try {
            val preferences = PreferenceManager.getInstance()
            preferences.getStringValue(KEY_CSDS_DOMAINS, brandId, null)?.let { stored ->
                val json = JSONObject(stored)
                for (key in json.keys()) {
                    csdsDomains[key] = json.getString(key)
                }
                lastCsdsUpdateTimestamp = preferences.getLongValue(KEY_CSDS_TIMESTAMP, brandId, 0)
            }
        } catch (e: JSONException) {
            LPLog.w(TAG, "Stored CSDS domains cannot be read; they are fetched again", e)
            csdsDomains.clear()
        }
    }

    val sharkDomain: String?
        @Synchronized get() = csdsDomains[SHARK]

    val idpDomain: String?
        @Synchronized get() = csdsDomains[IDP]

    val acCdnDomain: String?
        @Synchronized get() = csdsDomains[AC_CDN]

    /** The host app's version name; null when it can't be read. */
    val hostVersion: String? by lazy {
        try {
            val context = Infra.instance.applicationContext
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
    }

    @Synchronized
    fun isCsdsFilled(): Boolean = csdsDomains.isNotEmpty()

    /** Stores the new domains and the time of the update. */
    @Synchronized
    fun updateCsdsDomains(domains: HashMap<String, String>) {
        csdsDomains.clear()
        csdsDomains.putAll(domains)
        lastCsdsUpdateTimestamp = System.currentTimeMillis()
        val preferences = PreferenceManager.getInstance()
        preferences.setStringValue(KEY_CSDS_DOMAINS, brandId, JSONObject(csdsDomains as Map<*, *>).toString())
        preferences.setLongValue(KEY_CSDS_TIMESTAMP, brandId, lastCsdsUpdateTimestamp)
    }

    companion object {
        private const val TAG = "MonitoringParamsCache"
        private const val KEY_CSDS_DOMAINS = "monitoring_csds_domains"
        private const val KEY_CSDS_TIMESTAMP = "monitoring_csds_timestamp"
        private const val SHARK = "shark"
        private const val IDP = "idp"
        private const val AC_CDN = "acCdnDomain"
    }
}
