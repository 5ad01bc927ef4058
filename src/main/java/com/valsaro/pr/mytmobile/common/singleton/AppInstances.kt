/*
 * Gives app code one static access point to shared objects. Moshi, Gson and several managers come
 * from Koin, while the event bus, CCPA preference and the analytics and logging objects sit in the
 * string-keyed Instances registry. Registry-backed members look up their key first and store a new
 * object only when the lookup returns null, so an object registered earlier is reused. Koin must
 * be started before any Koin-backed member or JSON helper is first touched.
 */
package com.valsaro.pr.mytmobile.common.singleton

import com.google.gson.Gson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.valsaro.pr.androidcommon.eventbus.RxBus
import com.valsaro.pr.androidcommon.memory.Instances
import com.valsaro.pr.mytmobile.WTFBusListener
import com.valsaro.pr.mytmobile.analytics.ActivityAnalytics
import com.valsaro.pr.mytmobile.analytics.AnalyticsAppLifeCycleManager
import com.valsaro.pr.mytmobile.analytics.AnalyticsSDK
import com.valsaro.pr.mytmobile.analytics.FragmentAnalytics
import com.valsaro.pr.mytmobile.chrome.ChromeManager
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import com.valsaro.pr.mytmobile.message.MessagingManager
import com.valsaro.pr.mytmobile.notifications.TmoNotificationManager
import com.valsaro.pr.mytmobile.sharedpreferences.CcpaSharedPreference
import com.valsaro.pr.mytmobile.startup.statemachine.EventBusReplayHandler

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class AppInstances {
    /**
     * Being a KoinComponent lets the companion call get and inject against the global Koin
     * container.
     */
    companion object : KoinComponent {
        /**
         * inject resolves lazily, so Moshi is fetched on the first adapter request, not when the
         * companion loads.
         */
        private val moshi: Moshi by inject()
        private val gson: Gson by inject()

        // Shared registry of managed instances
        private val instances
            get() = Instances

        // Each manager reuses the registered instance, or registers a new one
        val eventBus: RxBus = instances.get("EventBus") as RxBus?
            ?: run {
                // A value of another type stored under "EventBus" would make the cast above throw
                // instead of reaching this branch.
                RxBus().also { instances.put("EventBus", it) }
            }
        // The managers below are Koin singletons (AppModule); the registry no longer holds them.
        val chromeManager: ChromeManager by lazy { get<ChromeManager>() }
        val deeplinkManager: DeeplinkManager by lazy { get<DeeplinkManager>() }
        val notificationManager: TmoNotificationManager by lazy { get<TmoNotificationManager>() }
        val replayHandler: EventBusReplayHandler by lazy { get<EventBusReplayHandler>() }
        /**
         * Unlike the lazy managers, this is resolved eagerly when the companion is first loaded.
         */
        val ccpaSharedPreference: CcpaSharedPreference =
            instances.get("CcpaSharedPreference") as CcpaSharedPreference?
                ?: run {
                    CcpaSharedPreference().also { instances.put("CcpaSharedPreference", it) }
                }
        val messagingManager: MessagingManager by lazy { get<MessagingManager>() }

        /**
         * These are keys for the Instances registry.
         */
        const val ID_ACTIVITY_ANALYTICS = "ActivityAnalytics"
        const val ID_ANALYTICS_ADK = "AnalyticsSdk"
        const val ID_ANALYTICS_APP_LIFECYCLE_MANAGER = "AnalyticsAppLifecycleManager"

        val sharedGsonInstance: Gson
            get() = gson

        fun <T> getJsonAdapter(cls: Class<T>): JsonAdapter<T> {
            return moshi.adapter(cls)
        }

        /**
         * For example, passing String and Any types yields an adapter for Map<String, Any>. K and
         * V are not checked against the types passed.
         */
        fun <K, V> getMapJsonAdapter(keyType: Type, valueType: Type): JsonAdapter<Map<K, V>> {
            val type: ParameterizedType = Types.newParameterizedType(
                Map::class.java,
                keyType,
                valueType
            )
            return moshi.adapter(type)
        }

        /**
         * Keys that are already present are skipped, so repeated calls keep the first
         * registration.
         */
        fun init() {
            if (instances.get(ID_ACTIVITY_ANALYTICS) == null) {
                instances.put(ID_ACTIVITY_ANALYTICS, ActivityAnalytics)
            }
            if (instances.get("FragmentAnalytics") == null) {
                instances.put("FragmentAnalytics", FragmentAnalytics)
            }
        }

        /**
         * The result is discarded because the call only forces creation.
         */
        fun initializeAnalyticsAppLifeCycleManager() {
            // A Koin singleton: resolving it creates it once.
            get<AnalyticsAppLifeCycleManager>()
        }

        fun initializeAnalyticsSdk() {
            get<AnalyticsSDK>()
        }

        /**
         * A listener is constructed only when the "WTF Logging." key is absent.
         */
        fun initializeWtfBusListener() {
            if (instances.get("WTF Logging.") == null) {
                instances.put("WTF Logging.", WTFBusListener())
            }
        }
    }
}
