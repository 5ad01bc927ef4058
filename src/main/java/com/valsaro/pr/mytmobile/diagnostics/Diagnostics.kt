/*
 * Wraps a DiagnosticSdk obtained through Koin and feeds it device identifiers, configuration and
 * consent choices. setDeviceImei and setMsisdn pull values out of a DAT token with DatReader and
 * pass them to the shared sdk only when both the token and the extracted value are non-empty.
 * updateConfiguration sends the loaded app configuration JSON and falls back to a bundled raw
 * default only when no configuration is loaded. The permission checks use a TestJson override
 * whenever it is non-null and otherwise use a stored preference or a fixed default.
 */
package com.valsaro.pr.mytmobile.diagnostics

import android.content.Context

import com.valsaro.diagnostics.DiagnosticSdk
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.string.Strings
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.TMobileApplication
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration
import com.valsaro.pr.mytmobile.dat.DatReader
import com.valsaro.pr.mytmobile.sharedpreferences.OOBEPreferences
import com.valsaro.pr.mytmobile.test.env.TestJson
import com.valsaro.pr.mytmobile.utils.JsonUtils

import kotlin.jvm.JvmStatic

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Diagnostics class provides helper methods to access Diagnostics objects.
 */
object Diagnostics: KoinComponent {

    /**
     * The Lazy resolves only once, so every read returns the same injected instance, and the first
     * read triggers the Koin lookup.
     */
    val sdk: DiagnosticSdk
        get() = diagnosticSdkLazy.value

    val version: String
        get() = ""

    @JvmStatic
    fun init(context: Context?): DiagnosticSdk? {
        val startTimeMillis = System.currentTimeMillis()
        // The instance built here is returned to the caller and is never assigned to the injected
        // sdk property.
        val sdk = DiagnosticSdk(
                context)
                .init()
        // The measured time covers both construction and init(); for example, a start at 1000 and
        // an end at 1045 logs 45 ms.
        val elapsedTimeMillis = System.currentTimeMillis() - startTimeMillis
        TmoLog.d("Initializing the Diagnostics SDK ($version) took $elapsedTimeMillis ms")

        return sdk
    }

    @JvmStatic
    fun setDeviceImei(dat: String?) {
        // The shadowing var lets the parameter be replaced by the extracted IMEI while keeping a
        // single name for it.
        @Suppress("NAME_SHADOWING") var dat = dat

        if (!Strings.isNullOrEmpty(dat)) {
            // extractImei catches DatReader exceptions and returns null, so a malformed token ends
            // in the "No Device IMEI" branch instead of throwing.
            dat = extractImei(dat)

            if (!Strings.isNullOrEmpty(dat)) {
                TmoLog.d("Setting Device IMEI to DSDK: $dat")
                sdk.setDeviceIMEI(dat)
            } else {
                TmoLog.w("No Device IMEI for DSDK from DAT.")
            }
        } else {
            TmoLog.w("No IMEI in DAT for DSDK.")
        }
    }

    @JvmStatic
    fun setMsisdn(dat: String?) {
        @Suppress("NAME_SHADOWING") var dat = dat

        if (!Strings.isNullOrEmpty(dat)) {
            // Unlike the IMEI path, this call has no try, so an exception from DatReader.msisdn
            // propagates to the caller.
            dat = DatReader.msisdn(dat)

            if (!Strings.isNullOrEmpty(dat)) {
                TmoLog.d("Setting MSISDN to DSDK: $dat")
                sdk.setMsisdn(dat)
            } else {
                TmoLog.w("No MSISDN for DSDK from DAT.")
            }
        } else {
            TmoLog.w("No MSISDN in DAT for DSDK.")
        }
    }

    @JvmStatic
    fun shouldInitializeDSDK(): Boolean {
        // A null override means the SDK should be initialized.
        return TestJson.shouldInitializeDSDK() ?: true
    }

    /**
     * Update DiagnosticSDK configuration
     */
    @JvmStatic
    fun updateConfiguration(diagnosticSdk: DiagnosticSdk) {
        val jsonElement = AppConfiguration.configuration

        if (jsonElement != null) {
            @Suppress("NAME_SHADOWING") var configurationSettings = jsonElement.toString()
            try {
                // A rejection by the SDK is only logged; it does not trigger the default
                // configuration.
                diagnosticSdk.updateConfiguration(configurationSettings)
                TmoLog.d("Diagnostics SDK configuration updated.")
            } catch (exception: Exception) {
                TmoLog.e("Unable to set configuration to Diagnostics SDK: " + exception.localizedMessage)
            }
        } else {
            // The default is applied only when no configuration is loaded at all.
            applyDefaultConfiguration(diagnosticSdk)
        }
    }

    /**
     * Update diagnostic SDK consent flags
     */
    @JvmStatic
    fun updateDiagnosticSDKConsentFlags(
        diagnosticSdk: DiagnosticSdk,
        isDiagnosticAllowed: Boolean,
        isLocationAllowed: Boolean,
        isOffersAllowed: Boolean,
        isFromOOBEActivity: Boolean
    ) {
        val iOptInStatus = diagnosticSdk.optInStatus
        // A null status only logs an error, and none of the four flags are applied.
        if (iOptInStatus != null) {
            iOptInStatus.setDiagnosticAllowedState(isDiagnosticAllowed)
                .setLocationAllowed(isLocationAllowed)
                .setSpecialOffersAllowed(isOffersAllowed)
                .setIsFromOOBEActivity(isFromOOBEActivity)
            // The flags written above reach the SDK only through this call, which receives the
            // same status object.
            diagnosticSdk.setIQToggleFlags(iOptInStatus)
        } else {
            TmoLog.e("Unable to get the OptInStatus")
        }
    }

    @JvmStatic
    fun isDiagnosticAllowed(oobePreferences: OOBEPreferences): Boolean {
        val isDiagnosticAllowedOverrideValue = TestJson.isDiagnosticAllowed()

        // The override wins whenever it is non-null; for example, an override of false with a
        // stored value of true returns false.
        return isDiagnosticAllowedOverrideValue ?: oobePreferences.diagnosticsState
    }

    @JvmStatic
    fun isIssueAssistAllowed(oobePreferences: OOBEPreferences): Boolean {
        val isIssueAssistAllowedOverrideValue = TestJson.isIssueAssistAllowed()

        // This uses the same precedence as isDiagnosticAllowed, but reads the stored issue-assist
        // choice.
        return isIssueAssistAllowedOverrideValue ?: oobePreferences.issueAssistState
    }

    // Offers are disabled unless a test override enables them
    @JvmStatic
    val isOffersAllowed: Boolean
        get() {
            val isOffersAllowedTestOverrideValue = TestJson.isOffersAllowed
            return isOffersAllowedTestOverrideValue ?: false
        }

    /**
     * Attempt to extract the IMEI from the given DAT token.
     *
     * @param dat - the token from which to extract the device IMEI (may be `null`)
     * @return the device IMEI extracted from the given DAT token or `null`
     */
    private fun extractImei(dat: String?): String? {
        // This stays null when DatReader throws, which callers treat like an empty result.
        var imei: String? = null

        try {
            imei = DatReader.deviceImei(dat)
        } catch (cause: Exception) {
            TmoLog.w("No MSISDN in DAT: $cause")
        }

        return imei
    }

    private fun applyDefaultConfiguration(diagnosticSdk: DiagnosticSdk) {
        // The outer try covers reading the asset and the inner try covers the SDK update, so each
        // failure is logged with its own message and neither is rethrown.
        try {
            val defaultConfigurationSettings =
                    JsonUtils.loadJSONFromAsset(TMobileApplication.tmoapp.resources, R.raw.app_default_config)

            try {
                diagnosticSdk.updateConfiguration(defaultConfigurationSettings)
                TmoLog.d("Diagnostics SDK configuration updated using default configuration.")
            } catch (exception: Exception) {
                TmoLog.e("Unable to set configuration to Diagnostics SDK: " + exception.localizedMessage)
            }
        } catch (exception: Exception) {
            TmoLog.e("Unable to read default app configuration: " + exception.localizedMessage)
        }
    }

    /**
     * [Lazy] delegate used to obtain an instance of [DiagnosticSdk].
     */
    private val diagnosticSdkLazy: Lazy<DiagnosticSdk> = inject()

}
