/*
 * Holds the helpers for consent suppression. They check whether a cached suppression rule is still
 * valid, compute when a consent expires, build the consent text with a tappable link, and turn the
 * Meta and Quantum Metric SDKs on or off. Koin injects the cache, analytics, QM preferences and
 * Json lazily, on first use. initializeQM registers a session-cookie listener that writes the
 * cookies to Crashlytics and rebuilds the replay URL through applyQmReplayUrl. The same listener
 * is saved in QMPreferences so that stopQM can remove it later.
 */
package com.valsaro.pr.mytmobile.utils

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import com.facebook.FacebookSdk
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quantummetric.instrument.QuantumMetric
import com.quantummetric.instrument.SessionCookieOnChangeListener
import com.valsaro.coredata.config.model.Config
import com.valsaro.coredata.cxsuppression.ConsentDescription
import com.valsaro.coredata.cxsuppression.ConsentValue
import com.valsaro.coredata.cxsuppression.LocationClass
import com.valsaro.coredata.cxsuppression.SuppressionRule
import com.valsaro.coredata.cxsuppression.SuppressionRuleTypes
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.common.browser.Browser
import com.valsaro.pr.mytmobile.cxsuppression.SuppressionAnalytics
import com.valsaro.pr.mytmobile.preferences.shared.QMPreferences
import com.valsaro.pr.mytmobile.preferences.shared.SuppressionCachePreference
import java.net.URLEncoder
import java.util.Locale
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object SuppressionUtils : KoinComponent {
    @VisibleForTesting
    fun setMetaStatus(enableMeta: Boolean = false) {
        TmoLog.d("<StartUp>  SuppressionUtils -> enableMeta: $enableMeta")
        enableMetaSDK(enableMeta)
    }

    /**
     * Returns (true, location class name) only when a rule is cached for ruleType and its expiry
     * is still ahead. An expired rule is deleted from the cache and the result is (false, ""), the
     * same as when nothing is cached.
     */
    fun checkSuppressionCacheExpiration(ruleType: String): Pair<Boolean, String> {
        var suppressionRule: SuppressionRule? = null
        var state = ""
        var isCacheValid = false

        suppressionCachePreference.getSuppressionRule(ruleType)?.let { savedSuppressionRule ->
            suppressionRule = savedSuppressionRule

            // When a user consent TTL is stored, state-suppression rules still use their own rule
            // TTL and all other rules use the consent TTL. Without a consent TTL, the rule TTL is
            // used. The !! throws if that rule TTL is missing.
            val cxUserConsentTTL: Long = suppressionCachePreference.getCxUserConsentTTL()?.let {
                if (suppressionRule?.ruleType == SuppressionRuleTypes.StateSuppression) suppressionCachePreference.getSuppressionRuleTTL(
                    ruleType
                )!! else it
            } ?: suppressionCachePreference.getSuppressionRuleTTL(ruleType)!!

            // The comparison is strict, so a TTL equal to the current time still counts as valid.
            when (System.currentTimeMillis() > cxUserConsentTTL) {
                true -> {
                    TmoLog.d("<StartUp>  SuppressionUtils -> state cache expired")
                    suppressionCachePreference.deleteSuppression(ruleType)
                    isCacheValid = false
                }

                false -> {
                    TmoLog.d("<StartUp>  SuppressionUtils -> state cache not expired")
                    isCacheValid = true
                    state = savedSuppressionRule.locationClass.name
                }
            }
        }
        return Pair(suppressionRule != null && isCacheValid, state)
    }

    fun applyQmReplayUrl(config: Config?, sessionCookie: String) {
        config?.let {
            // Each placeholder is replaced by epoch seconds ±43200 (12 hours). For example, at
            // 1,700,000,000 s they become 1,699,956,800 and 1,700,043,200. The whole URL is then
            // encoded as UTF-8. A null config leaves Analytics.qmReplayUrl unchanged.
            Analytics.qmReplayUrl = URLEncoder.encode(
                config.quantumMetrics.qmReplayUrl.replace("QM_USER_SESSION_COOKIE", sessionCookie)
                    .replace(
                        "CURRENT_TIMESTAMP_MINUS_12_HOURS",
                        ((System.currentTimeMillis() / 1000) - 43200).toString()
                    ).replace(
                        "CURRENT_TIMESTAMP_PLUS_12_HOURS",
                        ((System.currentTimeMillis() / 1000) + 43200).toString()
                    ), "UTF-8"
            )
            TmoLog.d("<StartUp>  process QM Replay Url for pririmex: ${Analytics.qmReplayUrl}")
        }
    }

    fun enableMetaSDK(enable: Boolean) {
        // Passes an empty options array, then sets both auto event logging and advertiser ID
        // collection to the same enable value.
        FacebookSdk.setDataProcessingOptions(arrayOf())
        FacebookSdk.setAutoLogAppEventsEnabled(enable)
        FacebookSdk.setAdvertiserIDCollectionEnabled(enable)
    }

    fun getConsentDescriptionText(
        cxSuppressionRule: SuppressionRule, templateEnum: String
    ): Pair<ConsentDescription, String>? {

        // A template matches only when its name equals templateEnum and its language code equals
        // the device's default language. The first match wins. A parse failure is logged and
        // returns null, the same as no match.
        val language = Locale.getDefault().language

        return cxSuppressionRule.templates.firstOrNull { template ->
            (template.templateName == templateEnum) && (template.languageCode == language)
        }?.let { template ->
            try {
                Pair(
                    first = json.decodeFromString<ConsentDescription>(template.consentDescriptionText),
                    second = template.consentTitleText
                )
            } catch (e: Exception) {
                TmoLog.e("SuppressionUtils : Parsing ConsentDescription error : ${e.message}")
                null
            }
        }
    }

    fun getConsentValueExpirationInMilliSeconds(
        consentValue: ConsentValue,
        suppressionRule: SuppressionRule,
        isToggleChanged: Boolean = false
    ): Long {

        // OutOfScope rules use ruleExpirationDays unless the toggle changed. Otherwise OptIn and
        // OptOut use consentExpirationDays, and any other value uses noConsentExpirationDays. The
        // result is an absolute time in epoch milliseconds.
        val expirationDays =
            if (suppressionRule.locationClass == LocationClass.OutOfScope && !isToggleChanged) {
                suppressionRule.ruleExpirationDays
            } else {
                when (consentValue) {
                    ConsentValue.OptOut, ConsentValue.OptIn -> suppressionRule.consentExpirationDays
                    else -> suppressionRule.noConsentExpirationDays
                }
            }
        return getExpirationInMilliSeconds(expirationDays) + System.currentTimeMillis()
    }

    /**
     * The final multiplication by 1000L makes the result Long. For example, 30 days gives
     * 2,592,000,000 ms, which is above the Int maximum.
     */
    fun getExpirationInMilliSeconds(days: Int) = days * 24 * 60 * 60 * 1000L

    fun getSpannableString(
        consentDescription: ConsentDescription,
        context: Context,
        color: Int,
        channel: Int,
        subSection: Int
    ): SpannableString {
        val complaintDescriptionText = consentDescription.paragraph1 + " " + consentDescription.link1Text

        // The +1 skips the joining space, so only link1Text is clickable. For example, paragraph1
        // "Hi" (length 2) makes the span run from index 3 to the end.
        val spanStartIndex = consentDescription.paragraph1.length + 1
        val ss = SpannableString(complaintDescriptionText)
        val clickableSpan = object : ClickableSpan() {
            // A tap records the link action with channel and subSection, then opens link1Url.
            override fun onClick(widget: View) {
                suppressionAnalytics.trackDialogLinkAction(channel, subSection)
                Browser.open(consentDescription.link1Url)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                // color is a colour resource id, resolved against context.
                ds.color = ContextCompat.getColor(context, color)
            }
        }
        ss.setSpan(
            clickableSpan,
            spanStartIndex,
            ss.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ss
    }

    /**
     * QM starts only when config is non-null. The listener is registered either way; with a null
     * config, its applyQmReplayUrl call does nothing.
     */
    fun initializeQM(config: Config?, activity: Activity) {
        config?.let {
            TmoLog.d("<StartUp>  CheckStateCxCache -> InitializeQM")
            QuantumMetric.initialize(
                config.quantumMetrics.subscription, config.quantumMetrics.uid, activity
            ).start()
        }
        val sessionCookieOnChangeListener = object : SessionCookieOnChangeListener() {
            override fun onChange(sessionCookie: String, userCookie: String) {
                FirebaseCrashlytics.getInstance().setCustomKey("QuantumSessionCookie", sessionCookie)
                FirebaseCrashlytics.getInstance().setCustomKey("QuantumUserCookie", userCookie)
                applyQmReplayUrl(config, sessionCookie)
            }
        }
        // Saved so that stopQM can remove this exact instance.
        qmPreferences.saveSessionCookieOnChangeListener(sessionCookieOnChangeListener)
        QuantumMetric.addSessionCookieOnChangeListener(sessionCookieOnChangeListener)
    }

    fun stopQM() {
        TmoLog.d("<StartUp>  CheckStateCxCache -> Heimdall getFeatures - DNSS_SUPPRESSION flag OFF, Stop QM ")
        QuantumMetric.stop()
        // If no listener was saved, QM is only stopped.
        qmPreferences.getSessionCookieOnChangeListener()?.let {
            QuantumMetric.removeSessionCookieOnChangeListener(it)
        }
    }


    /**
     * Resolved through Koin on first access.
     */
    private val suppressionCachePreference: SuppressionCachePreference by inject()
    private val suppressionAnalytics: SuppressionAnalytics by inject()

    private val qmPreferences: QMPreferences by inject()
    private val json: Json by inject()
}
