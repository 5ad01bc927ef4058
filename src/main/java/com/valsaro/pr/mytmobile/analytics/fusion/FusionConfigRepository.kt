/*
 * Chooses the Adobe configuration JSON for the Fusion SDK. It returns the server's
 * fusionAdobeConfig when that holds app_id, register_edge_extension and register_assurance, and
 * otherwise the bundled raw resource. Each fallback logs an error and records a fatal-flagged
 * error trace before loading the default. It also reads prism_id from the server section.
 */
package com.valsaro.pr.mytmobile.analytics.fusion

import android.content.Context
import com.valsaro.coredata.config.model.Config
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.extensions.getJsonFromRaw
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class FusionConfigRepository(
    val context: Context,
) {

    /**
     * Parses the bundled fusion_sdk_config raw resource, which is used whenever the server section
     * is unusable.
     */
    fun loadDefaultAdobeConfig(): JsonObject {
        return context.getJsonFromRaw(R.raw.fusion_sdk_config)
    }

    /**
     * Returns fusionAdobeConfig section from MA Server, else returns the local default fusion_adobe_config depending on null or missing mandatory config fields
     */
    fun adobeConfig(config: Config): JsonObject {
        try {
            // Only the presence of the keys is checked, not their values, so a section with all
            // three keys is returned as it is.
            if (config.fusionAdobeConfig != null &&
                config.fusionAdobeConfig?.containsKey("app_id") == true &&
                config.fusionAdobeConfig?.containsKey("register_edge_extension") == true &&
                config.fusionAdobeConfig?.containsKey("register_assurance") == true
            ) {
                TmoLog.d("<Fusion> Config - Server fusionAdobeConfig is correct. ")
                // The property is read again here, so the elvis default covers a null on this
                // second read.
                return config.fusionAdobeConfig ?: loadDefaultAdobeConfig()
            } else if (config.fusionAdobeConfig == null) {
                TmoLog.e("<Fusion> Config - Server fusionAdobeConfig is NULL ")
                TmoFirebasePerformance.onErrorTrace(
                    apiTrackerType = TmoFirebasePerformance.ErrorType.FUSION_CONFIG,
                    this::class.java.simpleName,
                    message = "fusionAdobeConfig is NULL",
                    isFatal = true
                )
            } else {
                TmoLog.e("<Fusion> Config - Server fusionAdobeConfig is missing mandatory fields ")
                TmoFirebasePerformance.onErrorTrace(
                    apiTrackerType = TmoFirebasePerformance.ErrorType.FUSION_CONFIG,
                    this::class.java.simpleName,
                    message = "fusionAdobeConfig missing fields",
                    isFatal = true
                )
            }
        } catch (e: Exception) {
            // Any exception while reading the section is handled like an invalid section and falls
            // through to the default.
            TmoLog.e("<Fusion> Config - Server fusionAdobeConfig failed $e")
            TmoFirebasePerformance.onErrorTrace(
                apiTrackerType = TmoFirebasePerformance.ErrorType.FUSION_CONFIG,
                this::class.java.simpleName,
                message = "fusionAdobeConfig ${e.message}",
                isFatal = true
            )
        }
        // Reached from the null, missing-field and exception paths; the valid path has already
        // returned.
        TmoLog.e("<Fusion> Config - Server fusionAdobeConfig default ")
        return loadDefaultAdobeConfig()
    }

    /**
     * Example: a string value abc yields abc, and an object yields its JSON text. A missing
     * section or key yields null.
     */
    fun getConfigPrismId(config: Config): String? {
        // Returns the content of a primitive value without quotes, else the JSON text of the value.
        return config.fusionAdobeConfig?.get("prism_id")?.let { (it as? JsonPrimitive)?.content ?: it.toString() }
    }
}
