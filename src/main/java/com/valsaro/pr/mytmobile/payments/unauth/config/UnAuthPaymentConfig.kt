/*
 * Supplies the guest-payment settings (enablement, amount limits, network timeouts and backoff,
 * localized links and service URLs) from the "unauth_payment" section of the app configuration.
 * Every getter goes through loadModel, which parses that section into an UnAuthPaymentModel and
 * keeps it in cachedModel, so later calls share one parsed object. Each getter returns the
 * configured value when both the model and the field are present. Otherwise it logs a warning and
 * returns a hard-coded default. Locale-dependent getters pick the Spanish or English variant from
 * LocaleManager.isSpanish at call time, so their result can change without parsing again.
 */
package com.valsaro.pr.mytmobile.payments.unauth.config

import android.content.Context
import android.text.SpannableStringBuilder
import com.google.gson.JsonSyntaxException
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.singleton.AppInstances
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration
import com.valsaro.pr.mytmobile.localization.LocaleManager

/**
 * No setup call is needed before any getter, since each one triggers loading on demand.
 */
object UnAuthPaymentConfig {

    private const val DEFAULT_TMO_UNAUTH_LINK_EN = "https://www.carrier.example/guestpay/landing"
    private const val DEFAULT_TMO_UNAUTH_LINK_ES = "https://es.carrier.example/guestpay/landing"
    /**
     * A string resource id, resolved through a Context only in the fallback branch of getTitle.
     */
    private const val DEFAULT_TITLE = R.string.guest_pay_title
    private const val DEFAULT_MIN_AMOUNT = 5
    private const val DEFAULT_MAX_AMOUNT = 500
    private const val DEFAULT_SAVE_AMOUNT = 10
    private const val DEFAULT_CONNECT_TIMEOUT_MS = 5000
    /**
     * 15 * 1000 gives 15000, three times the connect timeout default.
     */
    private const val DEFAULT_READ_TIMEOUT_MS = 15 * 1000
    private const val DEFAULT_MAX_NETWORK_ATTEMPTS = 2
    private const val DEFAULT_MIN_BACKOFF_MS = 1000
    private const val DEFAULT_MAX_BACKOFF_MS = 5000

    private const val DEFAULT_SPRINT_UNAUTH_LINK_EN = "https://www.partner-carrier.example/apps/express-payment"
    private const val DEFAULT_SPRINT_UNAUTH_LINK_ES = "https://es.partner-carrier.example/apps/express-payment"

    private const val DEFAULT_PREPAID_LINK_EN = "https://prepaid.carrier.example/direct-to-account"
    private const val DEFAULT_PREPAID_LINK_ES = "https://es.prepaid.carrier.example/direct-to-account"

    /**
     * The endpoint defaults below append fixed paths to this base when the constants are compiled;
     * for example, the payment-process default ends in /un-auth/payment-process.
     */
    private const val DEFAULT_BRAAVOS_BASE_URL = "https://payments-api.carrier.example/v1"
    private const val DEFAULT_PAYMENT_PROCESS_API =
            "$DEFAULT_BRAAVOS_BASE_URL/un-auth/payment-process"
    private const val DEFAULT_VALIDATE_CUSTOMER_API =
            "$DEFAULT_BRAAVOS_BASE_URL/un-auth/validate-customer"
    private const val DEFAULT_IS_NATIVE = true

    /**
     * Public and mutable, and only a non-null parse result is ever stored here; setting it back to
     * null makes the next getter parse the configuration again.
     */
    @JvmField
    var cachedModel: UnAuthPaymentModel? = null

    // Parses the "unauth_payment" section of the app configuration once and caches the result.
    fun loadModel(): UnAuthPaymentModel? {
        // While the cache is null, loading is retried on every call, so configuration that arrives
        // later is still picked up.
        if (cachedModel == null) {
            if (AppConfiguration.configuration != null) {
                try {
                    val model: UnAuthPaymentModel? = AppInstances.sharedGsonInstance
                            .fromJson(AppConfiguration.configuration.get("unauth_payment"),
                                    UnAuthPaymentModel::class.java)
                    cachedModel = model
                } catch (e: JsonSyntaxException) {
                    TmoLog.e(e)
                }

            }
        }

        return cachedModel
    }

    fun connectTimeOutMillis(): Int {
        val model = loadModel()
        // The same pattern appears in every getter: a null model and a missing field both yield
        // the default plus a warning.
        return model?.connect_timeout_ms ?: run {
            TmoLog.w("<GuestPay> Error retrieving UnAuth CONNECT_TIMEOUT_MS, using default")
            DEFAULT_CONNECT_TIMEOUT_MS
        }
    }

    fun getTitle(context: Context): SpannableStringBuilder? {
        val enableState = isEnabled()
        // Disabled or unloadable configuration returns null rather than the default title, since
        // isEnabled treats a missing value as false.
        if (!enableState) {
            return null
        }
        val isSpanish = LocaleManager.isSpanish
        val model = loadModel()
        return model?.title?.let { title ->
            val titleSPanText: String? = title.es
            val titleENText: String? = title.en
            val biCarrierHeadline: String? =
                    if (isSpanish) titleSPanText else titleENText
            (biCarrierHeadline?.let {
                SpannableStringBuilder(biCarrierHeadline)
            })
        } ?: run {
            TmoLog.w("<GuestPay> Error retrieving UnAuth title, using default")
            // Resolved through the caller's Context; isSpanish plays no part in this branch.
            val textEnglish = context.getString(DEFAULT_TITLE)
            SpannableStringBuilder(textEnglish)
        }
    }

    fun getTmoUnAuthLink(): String {
        val model = loadModel()
        val isSpanish = LocaleManager.isSpanish
        return model?.link?.let {
            val unAuthTmoLinkEn: String? = it.en
            val unAuthTmoLinkEs: String? = it.es
            // A missing entry for the current language also drops to the default, chosen for the
            // same language: a Spanish locale with no es link yields DEFAULT_TMO_UNAUTH_LINK_ES.
            if (isSpanish) unAuthTmoLinkEs
            else unAuthTmoLinkEn
        } ?: run {
            TmoLog.w("<GuestPay> Error retrieving UnAuth carrier link, using default")
            if (isSpanish) DEFAULT_TMO_UNAUTH_LINK_ES else DEFAULT_TMO_UNAUTH_LINK_EN
        }
    }

    fun getUnAuthSprintLink(): String {
        val model = loadModel()
        val isSpanish = LocaleManager.isSpanish
        return model?.link_sprint?.let {
            val unAuthTmoLinkEn: String? = it.en
            val unAuthTmoLinkEs: String? = it.es
            if (isSpanish) unAuthTmoLinkEs
            else unAuthTmoLinkEn
        } ?: run {
            TmoLog.w("Error retrieving UnAuth partner link, using default")
            if (isSpanish) DEFAULT_SPRINT_UNAUTH_LINK_ES else DEFAULT_SPRINT_UNAUTH_LINK_EN
        }
    }

    fun guestPayMaxAmount(): Int {
        val model = loadModel()
        return model?.max_amount ?: run {
            TmoLog.w("<GuestPay> Error retrieving UnAuth MAX_AMOUNT, using default")
            DEFAULT_MAX_AMOUNT
        }
    }

    fun guestPayMinAmount(): Int {
        val model = loadModel()
        return model?.min_amount ?: run {
            TmoLog.w("<GuestPay> Error retrieving UnAuth MIN_AMOUNT, using default")
            DEFAULT_MIN_AMOUNT
        }
    }

    fun guestPayNativeBaseUrl(): String {
        val model = loadModel()
        return model?.services?.baseUrl ?: run {
            TmoLog.w("<GuestPay> Error retrieving UnAuth PRE-PAID link, using default")
            DEFAULT_BRAAVOS_BASE_URL
        }
    }

    fun guestPayPrePaidUrl(): String {
        val model = loadModel()
        val isSpanish = LocaleManager.isSpanish
        return model?.link_pre_paid?.let {
            val guestPayPrePaidLinkEn: String? = it.en
            val guestPayPrePaidLinkEs: String? = it.es
            if (isSpanish) guestPayPrePaidLinkEs
            else guestPayPrePaidLinkEn
        } ?: run {
            TmoLog.w("<GuestPay> Error retrieving UnAuth PRE-PAID link, using default")
            if (isSpanish) DEFAULT_PREPAID_LINK_ES else DEFAULT_PREPAID_LINK_EN
        }
    }

    fun isEnabled(): Boolean {
        val model = loadModel()
        // When configuration is absent, guest pay stays off, and getTitle relies on this to return
        // null.
        return model?.enabled ?: run {
            TmoLog.w("<GuestPay> Error retrieving Enabled state of UnAuth payment, using default")
            false
        }
    }

    fun isNative(): Boolean {
        val model = loadModel()
        // Unlike isEnabled, a missing value here defaults to true.
        return model?.is_native ?: run {
            TmoLog.w("<GuestPay> Error retrieving IS_NATIVE state of UnAuth payment, using default")
            DEFAULT_IS_NATIVE
        }
    }

    fun isPrePaidExternal(): Boolean {
        val model = loadModel()
        // A missing link section or a missing flag is treated as external.
        return model?.link_pre_paid?.is_external ?: run {
            TmoLog.w("<GuestPay> Error retrieving IS_PREPAID_EXTERNAL state of UnAuth payment, using default")
            true
        }
    }

    fun isSprintExternal(): Boolean {
        val model = loadModel()
        return model?.link_sprint?.is_external ?: run {
            TmoLog.w("<GuestPay> Error retrieving IS_PARTNER_EXTERNAL state of UnAuth payment, using default")
            true
        }
    }

    fun isTmobileExternal(): Boolean {
        val model = loadModel()
        return model?.link?.is_external ?: run {
            TmoLog.w("<GuestPay> Error retrieving IS_CARRIER_EXTERNAL state of UnAuth payment, using default")
            true
        }
    }

    fun maxBackOffMillis(): Int {
        val model = loadModel()
        return model?.max_backoff_ms ?: run {
            TmoLog.w("<GuestPay> Error retrieving UnAuth MAX_BACKOFF_MS, using default")
            DEFAULT_MAX_BACKOFF_MS
        }
    }

    fun maxNetworkAttempts(): Int {
        val model = loadModel()
        return model?.max_network_attempts ?: run {
            TmoLog.w("<GuestPay> Error retrieving UnAuth MAX_NETWORK_ATTEMPTS, using default")
            DEFAULT_MAX_NETWORK_ATTEMPTS
        }
    }

    fun minBackOffMillis(): Int {
        val model = loadModel()
        return model?.min_backoff_ms ?: run {
            TmoLog.w("<GuestPay> Error retrieving UnAuth MIN_BACKOFF_MS, using default")
            DEFAULT_MIN_BACKOFF_MS
        }
    }

    fun readTimeOutMillis(): Int {
        val model = loadModel()
        return model?.read_timeout_ms ?: run {
            TmoLog.w("<GuestPay> Error retrieving UnAuth READ_TIMEOUT_MS, using default")
            DEFAULT_READ_TIMEOUT_MS
        }
    }

    fun saveAmount(): Int {
        val model = loadModel()
        return model?.save_amount ?: run {
            TmoLog.w("<GuestPay> Error retrieving UnAuth SAVE_AMOUNT, using default")
            DEFAULT_SAVE_AMOUNT
        }
    }

    fun validateCustomerUrl(): String {
        val model = loadModel()
        return model?.services?.validate_customer_api?.let {
            // Joins the configured path onto guestPayNativeBaseUrl, which itself falls back to the
            // default base; with no baseUrl and a path of /x, the result is the default base
            // followed directly by /x. No separator is inserted, so the path has to supply its own
            // leading slash.
            guestPayNativeBaseUrl() + it
        } ?: run {
            // Only a missing path selects the full default URL, and any configured baseUrl is then
            // ignored.
            TmoLog.w("<GuestPay> Error retrieving VALIDATE_CUSTOMER from config, using default")
            DEFAULT_VALIDATE_CUSTOMER_API
        }
    }

    fun paymentProcessUrl(): String {
        val model = loadModel()
        return model?.services?.payment_process_api?.let {
            // Uses the same joining and the same fallback rules as validateCustomerUrl.
            guestPayNativeBaseUrl() + it
        } ?: run {
            TmoLog.w("<GuestPay> Error retrieving PAYMENT_PROCESS from config, using default")
            DEFAULT_PAYMENT_PROCESS_API
        }
    }

}
