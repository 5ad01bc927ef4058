/*
 * Holds service paths and the switchable configuration endpoint. Configuration builds one full URL
 * per environment from a base host and one of two key-bearing paths. Assigning one of those URLs
 * to environment sets apiKey and configBaseUrl, and reading environment back turns the stored URL
 * into a short code from Environment. apiKey reaches the StateFlow only when getAPIKeyFlow is
 * called. Default groups fixed relative paths, links and limits.
 */
package com.valsaro.pr.mytmobile.config.model

import com.valsaro.pr.mytmobile.utils.RawUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

object Endpoint {

    object Configuration {
        /**
         * Computed once when Configuration is first used. PROD and STAGING build on this primary
         * path, and every other environment URL uses the secondary one.
         */
        val configPathPrimary = "dab/app-config/v1/configuration?apiKey=" +
                RawUtils.transform("=c1OdSpTzP3OPP3XFI8uTRrODNumOGdURi2MZKArhutQ")

        val configPathSecondary = "dab/app-config/v1/configuration?apiKey=" +
                RawUtils.transform("=Y1MDV1cnRVcxdFauJmcUdnQ0omWtVlRrxkbiNmWWhFZ")

        val PROD = "https://casi.carrier.example/$configPathPrimary"
        val STAGING = "https://stg01.api.carrier.example/$configPathPrimary"
        val QLAB01 = "https://qat01.api.carrier.example/$configPathSecondary"
        val QLAB02 = "https://qat02.api.carrier.example/$configPathSecondary"
        val QLAB03 = "https://qat03.api.carrier.example/$configPathSecondary"
        val QLAB06 = "https://qat06.api.carrier.example/$configPathSecondary"
        val QLAB07 = "https://qat07.api.carrier.example/$configPathSecondary"
        val PERFORMANCE = "https://pel01.api.carrier.example/$configPathSecondary"
        val DEVELOPMENT = "https://dev01.api.carrier.example/$configPathSecondary"

        /**
         * Starts with the same key as the primary path, which matches the default production base
         * URL below, until environment is assigned.
         */
        var apiKey: String = RawUtils.transform("=c1OdSpTzP3OPP3XFI8uTRrODNumOGdURi2MZKArhutQ")
            private set

        var configBaseUrl = "https://casi.carrier.example/"
            private set

        /**
         * Stays empty until environment is set, so environment first reads as an empty string.
         * That is also the code in Environment.PROD, so production and an unmatched URL read back
         * the same.
         */
        private var selectedEnvironment = ""

        /**
         * Starts empty, and assigning environment does not emit a value here.
         */
        private val apiKeyStore: MutableStateFlow<String> = MutableStateFlow("")
        val apiKeyFlow: StateFlow<String> = apiKeyStore

        // Publishes the current API key before handing out the flow
        fun getAPIKeyFlow(): StateFlow<String> {
            // This call is the only place the store receives apiKey. Collectors of apiKeyFlow keep
            // the old value after an environment change until this runs again.
            apiKeyStore.update {
                apiKey
            }
            return apiKeyFlow
        }

        /**
         * Full configuration URL of the selected environment.
         * Reading it yields the matching environment code, or an empty string when none matches.
         * Setting it also picks the API key and, for a known URL, the configuration base URL;
         * an unknown URL leaves the base URL unchanged.
         */
        var environment: String
            get() = when (selectedEnvironment) {
                PROD -> Environment.PROD
                STAGING -> Environment.STAGING
                QLAB01 -> Environment.QLAB01
                QLAB02 -> Environment.QLAB02
                QLAB03 -> Environment.QLAB03
                QLAB06 -> Environment.QLAB06
                QLAB07 -> Environment.QLAB07
                PERFORMANCE -> Environment.PERFORMANCE
                DEVELOPMENT -> Environment.DEVELOPMENT
                else -> ""
            }
            set(environment) {
                // The key is chosen before the URL is matched, so even an unknown URL switches
                // apiKey to the secondary key. For example, assigning QLAB03 gives the secondary
                // key and the QLAB03 base URL, and a later read of environment returns "qat03".
                apiKey = RawUtils.transform(
                    when (environment) {
                        PROD,
                        STAGING -> "=c1OdSpTzP3OPP3XFI8uTRrODNumOGdURi2MZKArhutQ"
                        else -> "=Y1MDV1cnRVcxdFauJmcUdnQ0omWtVlRrxkbiNmWWhFZ"
                    }
                )
                configBaseUrl = when (environment) {
                    PROD -> "https://casi.carrier.example/"
                    STAGING -> "https://stg01.api.carrier.example/"
                    QLAB01 -> "https://qat01.api.carrier.example/"
                    QLAB02 -> "https://qat02.api.carrier.example/"
                    QLAB03 -> "https://qat03.api.carrier.example/"
                    QLAB06 -> "https://qat06.api.carrier.example/"
                    QLAB07 -> "https://qat07.api.carrier.example/"
                    PERFORMANCE -> "https://pel01.api.carrier.example/"
                    DEVELOPMENT -> "https://dev01.api.carrier.example/"
                    else -> {
                        // The early return skips the assignment at the end of the setter, so the
                        // URL has to be stored here as well.
                        selectedEnvironment = environment
                        return
                    }
                }
                selectedEnvironment = environment
            }
    }

    object Environment {
        /**
         * The codes match the host prefixes of the Configuration URLs. Production alone has an
         * empty code.
         */
        const val PROD = ""
        const val STAGING = "stg01"
        const val QLAB01 = "qat01"
        const val QLAB02 = "qat02"
        const val QLAB03 = "qat03"
        const val QLAB06 = "qat06"
        const val QLAB07 = "qat07"
        const val PERFORMANCE = "pel01"
        const val DEVELOPMENT = "dev01"
    }

    object Default {

        /**
         * These are relative paths. SINGLE_CARD and CTA end in a slash, so an ID can be appended
         * directly.
         */
        object CardEngine {
            const val CARD = "v1/evaluate/card"
            const val CHROME = "v1/chrome"
            const val SINGLE_CARD = "v1/evaluate/card/id/"
            const val CTA = "v1/evaluate/cta/id/"
        }

        object OnboardingMsgs {
            const val VAULT_URL = "v1/vault"
            const val GET_MSGS_PATH = "v1/onboarding-messages"
        }

        object AuthPayment {
            const val AUTH_PAYMENT_VERSION = "v1/"
        }

        object IDP {
            const val TERMS_EN = "https://www.carrier.example/responsibility/legal/terms-and-conditions?lprfr=app"
            const val TERMS_ES = "https://es.carrier.example/responsibility/legal/terms-and-conditions?lprfr=app"
        }

        object OTP {
            /**
             * The bounds are Float values, and enabled is a compile-time false.
             */
            const val MIN_AMOUNT = 1.01f
            const val MAX_AMOUNT = 25000f
            const val enabled = false
        }

        object Messaging {
            /**
             * Holds the same value as MessagingConfigEnvironment.PROD.url.
             */
            const val CONFIGURATION_URL = "https://messaging-config.example"
        }

        object Callback {
            /**
             * Relative paths under two service prefixes, one for appointments and one for the
             * context store.
             */
            const val LIST_APPOINTMENTS = "umw-appointments/messaging/list_appointments"
            const val CALL_US = "umw-context-store/messaging/context_store"
            const val OPTIONS = "umw-appointments/messaging/options"
            const val SCHEDULE = "umw-appointments/messaging/schedule_call"
            const val CANCEL = "umw-appointments/messaging/cancel_call"
        }
    }
}
