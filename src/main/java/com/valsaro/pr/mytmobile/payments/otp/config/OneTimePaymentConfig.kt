/*
 * Supplies one-time-payment settings: amount limits, localized terms text and the formatted time
 * of the last successful transaction, plus endpoint URLs and a lifetime in days from a separate
 * configuration section. Instance getters each call fetchOneTimePaymentData anew, so every call
 * reloads the configuration, and each falls back to a hard-coded default with a warning log when
 * the value is missing. The companion's static getters instead parse the "one_time_payment" JSON
 * of AppConfiguration with the shared Gson instance on each call. No state is kept between calls.
 */
package com.valsaro.pr.mytmobile.payments.otp.config

import android.content.Context

import com.valsaro.coredata.config.model.OneTimePaymentConfigData
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.singleton.AppInstances
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.extensions.isSpanish
import com.valsaro.pr.mytmobile.preferences.shared.PaymentsPreferences
import com.valsaro.pr.mytmobile.utils.DateTimeUtils

import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.runBlocking

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

@Suppress("MaxLineLength", "MagicNumber")
class OneTimePaymentConfig: KoinComponent {

    fun fetchOneTimePaymentData(): OneTimePaymentConfigData? {
        // runBlocking blocks the calling thread until the suspending use case returns its
        // configuration.
        val configData = runBlocking {
            // Resolved from Koin on each call rather than held in a field.
            val loadConfigUseCase: LoadConfigUseCase = get()
            loadConfigUseCase()
        }

        return configData.oneTimePayment
    }

    /**
     * Returns the last successful transaction time as a formatted UTC date/time string.
     * A fetched time of -1 means there was no time saved for it, so null is returned.
     * A saved time older than one day purges the preferences and also returns null.
     */
    fun getLastSuccessfulTransactionTimeFormatterString(): String? {
        val preferences = PaymentsPreferences()
        val millisecondsTimeAsLong = preferences.getLastSuccessfulTransactionTime()

        if (millisecondsTimeAsLong == -1L) {
            return null
        }

        // Example: a time saved 25 hours ago plus 24 hours is still before now, so the saved data
        // is purged; one saved 23 hours ago is kept and formatted.
        if (millisecondsTimeAsLong + TimeUnit.DAYS.toMillis(1) < System.currentTimeMillis()) {
            preferences.purge()
            return null
        }

        return DateTimeUtils.getUTCClientFactTime(millisecondsTimeAsLong)
    }

    fun getMaxAmount(): Float {
        // Null here covers both missing configuration data and a missing maxAmount field.
        val retrievedMaxAmount = fetchOneTimePaymentData()?.maxAmount

        if (null == retrievedMaxAmount) {
            TmoLog.w("Error retrieving Maximum amount, using default")
            // Default used whenever no maximum is configured.
            return 25000.00f
        }

        return retrievedMaxAmount
    }

    fun getMinAmount(): Float {
        val retrievedMinAmount = fetchOneTimePaymentData()?.minAmount

        if (null == retrievedMinAmount) {
            TmoLog.w("Error retrieving Minimum amount, using default")
            // Default used whenever no minimum is configured.
            return 1.01f
        }

        return retrievedMinAmount
    }

    @Suppress("ReturnCount")
    fun getOneTimePaymentTermsAndConditionsString(context: Context): String {
        val languageData = fetchOneTimePaymentData()?.termsAndConditions

        if (null != languageData) {
            // A Spanish default locale selects the es text; any other locale selects en.
            val isSpanish = Locale.getDefault().isSpanish

            return if (isSpanish) {
                languageData.es
            } else {
                languageData.en
            }
        }

        TmoLog.w("Error retrieving Bill Data URL, using default")
        // Reached only when the termsAndConditions block is absent, so the bundled default text is
        // shown.
        return context.getString(R.string.otp_terms_default_text)
    }

    companion object {
        // The "one_time_payment" section of the app configuration, which the legacy payment flow reads
        private fun loadModel(): OneTimePayment? = AppConfiguration.configuration?.get("one_time_payment")
            ?.let { AppInstances.sharedGsonInstance.fromJson(it, OneTimePayment::class.java) }

        /**
         * Null when the configuration section or its bill_data_api field is absent.
         */
        @JvmStatic
        fun getOTPBillDataUrl(): String? = loadModel()?.bill_data_api

        /**
         * Null when the configuration section or its process_pay_api field is absent.
         */
        @JvmStatic
        fun getOTPProcessPaymentUrl(): String? = loadModel()?.process_pay_api

        // One day, as getLastSuccessfulTransactionTimeFormatterString keeps it, when the section names none
        @JvmStatic
        fun getBillFactsLifeDays(): Int = loadModel()?.facts_life_days ?: 1
    }
}
