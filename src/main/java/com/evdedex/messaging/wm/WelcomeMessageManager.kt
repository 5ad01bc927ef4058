/*
 * Stores, reads and requests welcome messages for each brand. Messages are saved as JSON in
 * preferences that are shared between processes. Reads try the monitoring configuration first,
 * then the stored JSON, then a default message built from the conversation view parameters or a
 * string resource. The companion functions read and write the stored JSON without a manager
 * instance. An instance also sends a response broadcast for a brand, either at once or after a
 * configured delay, on a single-thread scheduler. Pending delayed sends can be cancelled until
 * dispose shuts that scheduler down.
 */
package com.evdedex.messaging.wm

import android.content.Context
import android.content.SharedPreferences
import com.evdedex.infra.configuration.Configuration
import com.evdedex.infra.messaging.R
import com.evdedex.infra.model.LPWelcomeMessage
import com.evdedex.messaging.Messaging
import com.evdedex.monitoring.MonitoringFactory
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class WelcomeMessageManager private constructor(private val preferences: SharedPreferences,
                            private val responseSender: (String) -> Unit,
                            private val defaultWelcomeMessageProvider: () -> LPWelcomeMessage,
                            private val timeOutProvider: () -> Long) {
    /**
     * Has one thread, so queued and delayed requests run one after another.
     */
    private val requestsExecutor = Executors.newSingleThreadScheduledExecutor()
    /**
     * Holds only delayed sends. It is guarded by the same monitor in requestNewWelcomeMessage and
     * cancelTimeoutTasks. Finished tasks stay in it until the next cancel.
     */
    private val timeoutTasks = mutableListOf<ScheduledFuture<*>>()

    companion object {

        @JvmStatic
        fun getWelcomeMessage(context: Context, brandId: String): LPWelcomeMessage? {
            val applicationContext = context.applicationContext
            val welcomeMessage = applicationContext.getWelcomeMessagePreferences()
                    .getString("welcome.message" + brandId, "")

            // A missing key reads as the empty default, so absent and blank entries both give
            // null. Non-blank text that is not valid JSON makes JSONObject throw.
            return if (welcomeMessage.isNullOrBlank()) {
                null
            } else parseWelcomeMessage(welcomeMessage)
        }

        @JvmStatic
        fun newInstance(messaging: Messaging): WelcomeMessageManager {
            val applicationContext = messaging.applicationContext
            // The timeout provider is a lambda, so the configured delay is read again on every
            // request rather than once here.
            return WelcomeMessageManager(
                    preferences = applicationContext.getWelcomeMessagePreferences(),
                    responseSender = { brandId ->
                        WelcomeMessageBroadcastReceiver.sendWelcomeMessageEvent(
                                applicationContext,
                                "welcome.message.response${brandId}"
                        )
                    },
                    defaultWelcomeMessageProvider = {
                        getDefaultWelcomeMessage(messaging)
                    },
                    timeOutProvider = {
                        Configuration.getInteger(R.integer.lp_welcome_message_delay_in_seconds).toLong()
                    }
            )
        }

        @JvmStatic
        fun setWelcomeMessage(context: Context, brandId: String, welcomeMessage: LPWelcomeMessage?) {
            val applicationContext = context.applicationContext
            val preferences = applicationContext.getWelcomeMessagePreferences()
            if (welcomeMessage == null) {
                // A null message clears the whole preference store, which removes the entries of
                // every brand, not just brandId.
                preferences.edit().clear().commit()
                return
            }

            saveWelcomeMessage(preferences, brandId, welcomeMessage)
        }

        private fun parseWelcomeMessage(content: String): LPWelcomeMessage {
            val json = JSONObject(content)
            val welcomeMessage = LPWelcomeMessage(json.optString("content"))
            // A missing "frequency" falls back to the FIRST_TIME_CONVERSATION ordinal.
            welcomeMessage.messageFrequency = LPWelcomeMessage.MessageFrequency.fromOrdinal(
                    json.optInt("frequency", LPWelcomeMessage.MessageFrequency.FIRST_TIME_CONVERSATION.ordinal)
            )
            val actionsJsonArray = json.optJSONArray("actions")
            welcomeMessage.messageOptions = if (actionsJsonArray == null) {
                listOf()
            } else {
                actionsJsonArray.toMessageOptions()
            }

            return welcomeMessage
        }

        private fun getDefaultWelcomeMessage(messaging: Messaging): LPWelcomeMessage {
            var welcomeMessage = messaging.conversationViewParams.lpWelcomeMessage
            // A configured message with blank text is replaced by the lp_first_message string
            // resource.
            if (welcomeMessage.welcomeMessage.isNullOrBlank()) {
                welcomeMessage = LPWelcomeMessage(messaging.applicationContext.getString(R.string.lp_first_message))
            }
            return welcomeMessage
        }

        private fun saveWelcomeMessage(preferences: SharedPreferences, brandId: String, welcomeMessage: LPWelcomeMessage) {
            val json = JSONObject().apply {
                put("content", welcomeMessage.welcomeMessage)
                put("actions", welcomeMessage.messageOptions.serialize())
                put("frequency", welcomeMessage.messageFrequency.ordinal)
            }

            // The frequency is written twice: once inside the JSON and once under its own key,
            // which getWelcomeMessageFrequency reads. Both must be updated together.
            preferences.edit()
                    .putString("welcome.message" + brandId, json.toString())
                    .putInt("welcome.message.frequency" + brandId, welcomeMessage.messageFrequency.ordinal)
                    .commit()
        }
    }

    fun getWelcomeMessage(brandId: String): LPWelcomeMessage {
        // Lookup order: an entry in the initialized monitoring map wins, then stored JSON, then
        // the default provider.
        MonitoringFactory.monitoring.let { platformMonitoring ->
            if (platformMonitoring.initialized && platformMonitoring.welcomeMessageMap.containsKey(brandId)) {
                val welcomeMessageFromConfig = platformMonitoring.welcomeMessageMap[brandId]
                if (welcomeMessageFromConfig != null) {
                    return welcomeMessageFromConfig
                }
            }

            val welcomeMessage = preferences.getString("welcome.message" + brandId, "")
            if (welcomeMessage.isNullOrBlank()) {
                return defaultWelcomeMessageProvider()
            }

            val welcomeMessageObj = parseWelcomeMessage(welcomeMessage)
            // Stored JSON whose "content" is blank or absent also gives the default, so callers
            // never get an empty message from here.
            return if (welcomeMessageObj.welcomeMessage.isNullOrBlank()) defaultWelcomeMessageProvider() else welcomeMessageObj
        }
    }

    @Synchronized
    fun cancelTimeoutTasks() {
        timeoutTasks.forEach { task ->
            if (!task.isCancelled && !task.isDone) {
                // Passing true interrupts a send that has already started.
                task.cancel(true)
            }
        }
        timeoutTasks.clear()
    }

    fun clearWelcomeMessage() {
        // Removes the stored messages and frequencies of all brands.
        preferences.edit().clear().commit()
    }

    /**
     * After shutdown, a later requestNewWelcomeMessage call is rejected by the executor.
     */
    fun dispose() = requestsExecutor.shutdown()

    fun getWelcomeMessageFrequency(brandId: String): LPWelcomeMessage.MessageFrequency {
        MonitoringFactory.monitoring.let { platformMonitoring ->
            if (platformMonitoring.initialized && platformMonitoring.welcomeMessageMap.containsKey(brandId)) {
                val welcomeMessageFromConfig = platformMonitoring.welcomeMessageMap[brandId]
                if (welcomeMessageFromConfig != null) {
                    return welcomeMessageFromConfig.messageFrequency
                }
            }

            val defaultMessage = defaultWelcomeMessageProvider()
            // A missing key gives -1. With ordinals 0 and 1 accepted, a stored 1 maps through
            // fromOrdinal, while -1 or 2 fall back to the default message's frequency.
            val ordinal = preferences.getInt("welcome.message.frequency" + brandId, -1)
            return if (ordinal < 0 || ordinal >= 2) {
                defaultMessage.messageFrequency
            } else LPWelcomeMessage.MessageFrequency.fromOrdinal(ordinal)
        }
    }

    @Synchronized
    fun requestNewWelcomeMessage(brandId: String) {
        val timeoutInSeconds = timeOutProvider()
        val request = WelcomeMessageRequest(brandId, responseSender)
        // Zero or negative delays run at once and are not tracked, so cancelTimeoutTasks cannot
        // stop them. With a delay of 5, the broadcast goes out after 5 seconds unless cancelled
        // first.
        if (timeoutInSeconds <= 0) {
            requestsExecutor.execute(request)
        } else {
            val task = requestsExecutor.schedule(request, timeoutInSeconds, TimeUnit.SECONDS)
            timeoutTasks.add(task)
        }
    }

    private class WelcomeMessageRequest(private val brandId: String,
                                        private val intentSender: (String) -> Unit) : Runnable {
        /**
         * Passes the brand id to the sender, which in newInstance puts it into the response action
         * string.
         */
        override fun run() = intentSender(brandId)
    }
}
