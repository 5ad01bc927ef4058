/*
 * Groups SharedPreferences key strings by feature, with each nested interface's companion holding
 * const keys. PreferenceKey itself declares nothing. PreAuthPreferences implements the
 * PreAuthentication interface, while the keys are reached through fully qualified names. A key
 * string only has to be unique within the file it is written to. Changing a value leaves data
 * stored under the old key unreadable.
 */
package com.valsaro.pr.mytmobile.sharedpreferences

interface PreferenceKey {

    interface AppConfig {
        companion object {
            const val APP_FIRST_RUN = "com.valsaro.pr.mytmobile.app_first_run"
            const val CONFIG = "com.valsaro.app.app_configuration_key"
            const val LAST_CONFIG_REQUEST_TIME_MS = "com.valsaro.app.config.last_reqeust_ms"
            const val ASDK_ENVIRONMENT = "com.valsaro.app.config.asdk_environment"
            const val LAST_LOGIN_MSISDN = "com.valsaro.app.config.last_login_msisdn"
            const val LAST_APP_VERSION = "last_app_version"
            const val DAT = "dat_info_dat_token"
        }
    }

    /**
     * There is no Default entry in PreferenceFileName, so which file these keys belong to is up to
     * their callers.
     */
    interface Default {
        companion object {
            const val LANG_CODE = "language_code"
            const val ACTION_TAKEN = "action_taken"
        }
    }

    interface DebugSettings {
        companion object {
            const val WEB_OVERRIDE = "web_override"
            const val SSL_IGNORE = "ssl_ignore"
            const val CONFIGURATOR = "configurator"
        }
    }

    interface Payments {
        companion object {
            const val LAST_SUCCESSFUL_PAYMENT_TIME = "last_successful_payment_time"
            const val LAST_SUCCESSFUL_PAYMENT_AMOUNT = "last_successful_payment_amount"
        }
    }

    interface OOBE {
        companion object {
            const val MIGRATION_DONE = "migration_done"
            const val ISSUE_ASSIST_ENABLED = "issue_assist_enabled"
            const val DIAGNOSTICS_ENABLED = "diagnostics_enabled"
        }
    }

    interface DiagnosticConsent {
        companion object {
            const val CONSENT = "data.model.json"
        }
    }

    interface Biometrics {
        companion object {
            const val LAST_SUCCESSFUL_BIOMETRICS_REGISTRATION = "last_successful_biometrics_registration"
        }
    }

    interface AutoPay {
        companion object {
            const val LAST_SUCCESSFUL_ENROLLMENT_TIME = "last_successful_enrollment"
            const val LAST_SUCCESSFUL_CANCELLATION_TIME = "last_successful_cancellation"
        }
    }

    interface AnalyticsLaunch {
        companion object {
            const val FIRST_LAUNCH_TIME = "first_launch_time"
        }
    }

    interface Chrome {
        companion object {
            const val JSON = "CHROME_CONFIG"
            const val UPDATE_TIME_KEY = "update_time"
        }
    }

    interface MessagingAndCallback {
        companion object {
            const val HEIMDALL = "heimdall"
        }
    }

    interface CCPA {
        companion object {
            const val DO_NOT_SELL = "do_not_sell"
            const val LAST_TIME_GET_DNS_FLAGS_FETCHED = "last_get_fetch"
        }
    }

    interface DEEPLINK {
        companion object {
            const val URI = "uri"
            const val CREATED_TIME_IN_MILLIS = "created_time"
        }
    }

    /**
     * see [PreAuthPreferences]
     */
    interface PreAuthentication {
        companion object {
            /**
             * Holds "granted" or "denied" from PreAuthPermissionStates; when it is missing, reads
             * fall back to "unknown".
             */
            const val PERMISSION = "pre_auth_permission"
            /**
             * Written as epoch milliseconds from System.currentTimeMillis, and read back by
             * preAuthLocalPermissionLastSetTime.
             */
            const val PERMISSION_TIMESTAMP = "pre_auth_permission_time"
            /**
             * Written with the MSISDN that LoginManager reports when the state is set.
             */
            const val WHO_GRANTED_PERMISSION = "pre_auth_permission_who_granted"
        }
    }

    /**
     * Declares no keys, although PreferenceFileName.STORE_LOCATOR names a file for it.
     */
    interface StoreLocator
}
