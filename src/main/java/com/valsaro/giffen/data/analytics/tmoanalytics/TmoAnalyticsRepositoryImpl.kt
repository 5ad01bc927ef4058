/*
 * Collects subscriber identifiers, fixed push and auth flags, and the device language and time
 * zone into one string map and hands it to the analytics SDK singleton; if no instance exists,
 * only an error is logged.
 */
package com.valsaro.giffen.data.analytics.tmoanalytics

import com.valsaro.pr.analyticssdk.sdk.event.TmoAnalyticsSdk
import com.valsaro.pr.androidcommon.log.TmoLog
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

class TmoAnalyticsRepositoryImpl : TmoAnalyticsRepository {
    override fun analyticsSdkCollectPII(imsi: String, msisdn: String) {
        TmoAnalyticsSdk.getInstance()?.let { dcSdk ->
            val map = HashMap<String, String>()
            map["pushPlatform"] = "fcm"
            map["cusSubscriberId"] = imsi
            map["cusPtn"] = msisdn
            // Language
            val language = Locale.getDefault().language
            // TimeZone
            val tz = TimeZone.getDefault()
            // Uses the current daylight state so the short name fits today's offset, e.g. PDT
            // rather than PST in summer.
            val timezone = tz.getDisplayName(tz.inDaylightTime(Date()), TimeZone.SHORT)
            // Empty values are skipped rather than sent blank; others are uppercased, e.g. en
            // becomes EN.
            if (language.isNotEmpty()) map["cusDeviceLanguage"] = language.uppercase()
            if (timezone.isNotEmpty()) map["cusDeviceTimeZone"] = timezone.uppercase()

            map["cusPushOptStatus"] = "1"

            map["cusAuthStatus"] = "unauth"
            // This debug line logs only the non-identifying values.
            TmoLog.d("<Giffen DataCollectorSDK> start collectPII, language: $language, timezone: $timezone")
            dcSdk.collectPII(map)
        } ?: TmoLog.e("<Giffen DataCollectorSDK> collectPII failed, TmoAnalyticsSdk is not initialized!")
    }
}
