package com.evdedex.monitoring

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.auth.LPAuthenticationType
import com.evdedex.infra.model.LPWelcomeMessage
import com.evdedex.messaging.sdk.api.EvdeDex
import com.evdedex.messaging.sdk.api.exceptions.SdkNotInitializedException
import com.evdedex.monitoring.cache.MonitoringParamsCache
import com.evdedex.monitoring.connection.MonitoringTaskHandler
import com.evdedex.monitoring.connection.tasks.GetEngagementTask
import com.evdedex.monitoring.connection.tasks.IdpTask
import com.evdedex.monitoring.managers.MonitoringRequestManager
import com.evdedex.monitoring.model.LPMonitoringIdentity
import com.evdedex.monitoring.sdk.MonitoringParams
import com.evdedex.monitoring.sdk.api.EvdedexMonitoring
import com.evdedex.monitoring.sdk.callbacks.EngagementCallback
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import java.util.Collections

/**
 * The monitoring state shared by the messaging side: whether monitoring was initialized, the
 * brand's monitoring parameters and the welcome messages the brands' monitoring configuration gave.
 */
object MonitoringFactory {

    @get:JvmName("monitoringInstance")
    val monitoring = Monitoring()

    @JvmStatic
    fun getMonitoring(): Monitoring = monitoring

    /** True once EvdedexMonitoring.initMonitoring ran for a brand. */
    fun isInitialized(): Boolean = monitoring.initialized

    /**
     * Gets the visitor's engagement once the brand's CSDS domains are known. With authentication
     * params of an authenticated consumer, the IdP's token goes with the request. The answer reaches
     * [callback] on the main thread.
     */
    fun getEngagement(
        context: Context,
        identities: List<LPMonitoringIdentity>?,
        monitoringParams: MonitoringParams?,
        lpAuthenticationParams: LPAuthenticationParams?,
        callback: EngagementCallback,
        isRefreshEngagement: Boolean
    ) {
        val paramsCache = monitoring.paramsCache
        if (paramsCache == null) {
            callback.onError(MonitoringErrorType.REQUEST_ERROR, SdkNotInitializedException())
            return
        }
        val engagementTask = GetEngagementTask(context, identities, monitoringParams, callback, isRefreshEngagement)
        val firstTask: MonitoringTaskHandler =
            if (lpAuthenticationParams != null && lpAuthenticationParams.authType == LPAuthenticationType.AUTH) {
                IdpTask(paramsCache.brandId.orEmpty(), context, lpAuthenticationParams, paramsCache, callback, engagementTask)
            } else {
                engagementTask
            }
        MonitoringRequestManager(paramsCache.brandId, paramsCache)
            .csdsDependantRequest(context, Command { firstTask.execute(mapOf("connectorId" to paramsCache.connectorId)) }, callback)
    }

    class Monitoring {

        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        private var cache: MonitoringParamsCache? = null

        /** True once EvdedexMonitoring.initMonitoring ran for a brand. */
        val initialized: Boolean
            get() = EvdedexMonitoring.isInitialized

        /** The monitoring parameters of the initialized brand; null before initMonitoring. */
        val paramsCache: MonitoringParamsCache?
            @Synchronized get() {
                val brandId = EvdedexMonitoring.brandId ?: return null
                val current = cache
                if (current != null && current.brandId == brandId) return current
                return MonitoringParamsCache(brandId, EvdeDex.appInstallId).also { cache = it }
            }

        /** Welcome messages per brand from the monitoring configuration; they win over the stored ones. */
        val welcomeMessageMap: MutableMap<String, LPWelcomeMessage?> =
            Collections.synchronizedMap(HashMap())

        fun postOnMainThread(runnable: Runnable) {
            mainHandler.post(runnable)
        }
    }
}
