/*
 * Groups the string keys used to read and write preference values into nested interfaces, one per
 * feature area, whose companion objects hold compile-time constants. Callers reach a key by its
 * full path, such as PreferenceKey.QM.COOKIE_SESSION_LISTENER in QMPreferences, and the constants
 * are inlined at those call sites. The string values, not the constant names, are what get stored,
 * so renaming a constant is harmless while changing a string orphans data already saved under the
 * old one.
 */
package com.valsaro.pr.mytmobile.preferences.shared

/**
 * Declares no members of its own; it only nests the key groups.
 */
interface PreferenceKey {

    interface AppConfig {
        companion object {
            /**
             * Some keys carry a package-style prefix and others are bare words; keep each string
             * exactly as written, since stored data is looked up by it.
             */
            const val APP_FIRST_RUN = "com.valsaro.pr.mytmobile.app_first_run"
            const val DAT = "dat_info_dat_token"
            const val LOGGER_FEATURE_FLAG_AT_INIT = "logger_feature_flag_at_init"
            const val LOGGER_CONFIG_AT_INIT = "logger_config_at_init"
            const val DEV_TOOLS_COUNTER = "com.valsaro.pr.mytmobile.dev_tools_counter"
            const val LAST_LOGIN_MSISDN = "com.valsaro.app.config.last_login_msisdn"
            const val LAST_APP_VERSION = "last_app_version"
        }
    }

    interface LocationCoordinates {
        companion object {
            /**
             * Latitude and longitude are kept under two separate keys, so a reader needs both to
             * rebuild a coordinate.
             */
            const val LAT = "latitude"
            const val LONG = "longitude"
        }
    }

    interface DebugSettings {
        companion object {
            const val IS_APP_ENV_UPDATED = "is_app_env_updated"
            const val WEB_OVERRIDE = "web_override"
            const val SSL_IGNORE = "ssl_ignore"
            const val CONFIGURATOR = "configurator"
            const val NETWORK_PASS_REDESIGN_DEBUG_ENABLED = "network_pass_redesign_debug_enabled"
            /**
             * The constant name drops part of its string, which also ends in _debug_enabled;
             * lookups use the string.
             */
            const val BY_PASS_COMPATIBILITY_CHECK = "by_pass_compatibility_check_debug_enabled"
            const val FORCE_OVERRIDE_WEBVIEW_CRASHLYTICS = "force_override_webview_crashlytics"
            const val FORCE_OVERRIDE_QM_LOAD_TIME = "force_override_qm_load_time"
        }
    }

    interface DEEPLINK {
        companion object {
            const val URI = "uri"
            const val CTA = "cta"
            const val FORCE_DEEPLINK = "force_deeplink"
            /**
             * The stored key is created_time; the millisecond unit is stated only by the constant
             * name.
             */
            const val CREATED_TIME_IN_MILLIS = "created_time"
        }
    }

    interface Chrome {
        companion object {
            /**
             * Upper-case key, unlike most of the others; string keys are matched case-sensitively.
             */
            const val JSON = "CHROME_CONFIG"
        }
    }

    interface NetworkAuthNotification {
        companion object {
            /**
             * These are generic strings with no feature prefix, so they stay distinct only while
             * no other group uses the same text in the same store.
             */
            const val SHOW_COUNT = "show_count"
            const val LAST_SHOW_TIME = "last_show_time"
        }
    }

    interface Biometrics {
        companion object {
            const val LAST_SUCCESSFUL_BIOMETRICS_REGISTRATION = "last_successful_biometrics_registration"
        }
    }

    interface Payments {
        companion object {
            const val LAST_SUCCESSFUL_PAYMENT_TIME = "last_successful_payment_time"
            const val LAST_SUCCESSFUL_PAYMENT_AMOUNT = "last_successful_payment_amount"
        }
    }

    interface AutoPay {
        companion object {
            const val LAST_SUCCESSFUL_ENROLLMENT_TIME = "last_successful_enrollment"
            const val LAST_SUCCESSFUL_CANCELLATION_TIME = "last_successful_cancellation"
        }
    }

    interface Analytics {
        companion object {
            /**
             * Uses camelCase unlike the snake_case keys around it; the exact spelling is what
             * matters for lookups.
             */
            const val FCM_PUSH_TOKEN = "tmoappFcmPushToken"
            const val FIRST_INSTALL_META = "firstInstallMeta"
            const val CURRENT_PUSH_OPT_STATUS = "current_push_opt_status"
        }
    }

    interface OOBE {
        companion object {
            const val ISSUE_ASSIST_ENABLED = "issue_assist_enabled"
            const val DIAGNOSTICS_ENABLED = "diagnostics_enabled"
            const val IBA_ENABLED = "iba_enabled"
            const val IBA_GET_SUCCESSFUL = "iba_get_successful"
            const val IBA_CHANGED = "iba_changed"
            const val IBA_UPDATE_REQUIRED = "iba_update_required"
            const val IBA_MSISDN = "iba_msisdn"
            const val IBA_ONLY_SCREEN = "iba_only_screen"
        }
    }

    interface PreAuthentication {
        companion object {
            const val PERMISSION = "pre_auth_permission"
            const val PERMISSION_TIMESTAMP = "pre_auth_permission_time"
            const val WHO_GRANTED_PERMISSION = "pre_auth_permission_who_granted"
        }
    }

    interface OAuth {
        companion object {
            const val WEB_OAUTH_PARAMS = "web_oAuth_params"
        }
    }

    interface Default {
        companion object {
            const val LANG_CODE = "language_code"
        }
    }

    interface QM {
        companion object {
            /**
             * Read and written by QMPreferences as a JSON-serialised listener.
             */
            const val COOKIE_SESSION_LISTENER = "cookie_session_listener"
        }
    }

    interface CXSuppression {
        companion object {
            const val CX_SUPPRESSION_CACHE = "cx_suppression_cache"
            const val CX_SUPPRESSION_CACHE_TTL = "cx_suppression_cache_ttl"
        }
    }

    interface StateSuppression {
        companion object {
            const val STATE_SUPPRESSION_CACHE = "state_suppression_cache"
            const val STATE_SUPPRESSION_CACHE_TTL = "state_suppression_cache_ttl"
        }
    }

}
