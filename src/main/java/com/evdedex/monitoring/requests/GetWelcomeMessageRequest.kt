/*
 * execute reads the brand and AC CDN domain from the monitoring params cache and builds the window
 * URL with the device locale code. It then sends a GET through HttpHandler. The response callback
 * parses the body and stores the result under the brand in welcomeMessageMap. Every failure is
 * only logged; no caller hears of it.
 */
package com.evdedex.monitoring.requests

import com.evdedex.infra.ICallback
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.LPWelcomeMessage
import com.evdedex.infra.model.MessageOption
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.request.HttpGetRequest
import com.evdedex.infra.otel.LPTraceType
import com.evdedex.infra.utils.LocaleUtils
import com.evdedex.monitoring.Command
import com.evdedex.monitoring.MonitoringFactory
import org.json.JSONException
import org.json.JSONObject

/**
 * Gets the welcome message of an engagement window (in the engagement's language) from the AC CDN
 * and keeps it for the brand in the monitoring's welcome message map, where it wins over the stored
 * one. The reply: {"welcomeMessage": {"text", "frequency" (FIRST_TIME_CONVERSATION or
 * EVERY_CONVERSATION), "options": [{"displayText", "value"}]}}; a window without one stores nothing.
 */
internal class GetWelcomeMessageRequest(private val windowId: String) : Command {

    override fun execute() {
        val paramsCache = MonitoringFactory.getMonitoring().paramsCache
        // paramsCache is null before monitoring is initialized for a brand, and then no request is
        // sent.
        val brandId = paramsCache?.brandId ?: return
        // The URL is filled in order: domain, brand id, window id, locale code.
        val url = String.format(WINDOW_URL, paramsCache.acCdnDomain, brandId, windowId, LocaleUtils.getInstance().localeCode)
        val request = HttpGetRequest(url, LPTraceType.ACCDN_WINDOW_CONFIG_REQ)
        request.callback = object : ICallback<String, Exception> {
            override fun onSuccess(response: String?) {
                try {
                    // Only a parsed message replaces the map entry; a null result leaves any
                    // earlier entry for the brand untouched.
                    parse(response)?.let { MonitoringFactory.monitoring.welcomeMessageMap[brandId] = it }
                } catch (e: JSONException) {
                    LPLog.w(TAG, "Welcome message cannot be read", e)
                }
            }

            override fun onError(exception: Exception?) {
                LPLog.w(TAG, "Failed to get the welcome message", exception)
            }
        }
        HttpHandler.execute(request)
    }

    private fun parse(response: String?): LPWelcomeMessage? {
        // An empty or null body means no welcome message, not an error.
        if (response.isNullOrEmpty()) return null
        val json = JSONObject(response).optJSONObject("welcomeMessage") ?: return null
        val text = json.optString("text")
        // optString gives an empty string for a missing text, so a message without text is treated
        // as absent.
        if (text.isEmpty()) return null
        val welcomeMessage = LPWelcomeMessage(text)
        // Any other frequency, including a missing one, leaves the frequency as LPWelcomeMessage
        // sets it.
        if (json.optString("frequency") == LPWelcomeMessage.MessageFrequency.EVERY_CONVERSATION.name) {
            welcomeMessage.messageFrequency = LPWelcomeMessage.MessageFrequency.EVERY_CONVERSATION
        }
        // Without an options array, messageOptions is left unset; an empty array sets an empty
        // list.
        json.optJSONArray("options")?.let { array ->
            val options = ArrayList<MessageOption>()
            for (i in 0 until array.length()) {
                val option = array.getJSONObject(i)
                options.add(MessageOption(option.getString("displayText"), option.getString("value")))
            }
            welcomeMessage.messageOptions = options
        }
        return welcomeMessage
    }

    companion object {
        private const val TAG = "GetWelcomeMessageRequest"
        private const val WINDOW_URL = "https://%s/api/account/%s/configuration/windows/%s?lang=%s"
    }
}
