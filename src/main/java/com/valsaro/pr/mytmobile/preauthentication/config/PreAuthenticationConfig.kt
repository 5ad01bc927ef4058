/*
 * Supplies pre-authentication settings from the app's remote configuration. The
 * "pre_authentication" entry is parsed once into a cached PreAuthentication object, and every
 * property and getter reads from that cache. Each accessor falls back to a built-in constant or an
 * Android string resource when the configuration, the parse or the single field is missing, and
 * logs either the value or the fallback. Localized texts pick the Spanish or English variant from
 * LocaleManager.isSpanish on every call, so a language switch takes effect without reparsing.
 */
package com.valsaro.pr.mytmobile.preauthentication.config

import android.content.Context
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.singleton.AppInstances
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration
import com.valsaro.pr.mytmobile.localization.LocaleManager
import com.valsaro.pr.mytmobile.payments.common.config.LanguageModel

object PreAuthenticationConfig {
    private const val CONFIG_KEY = "pre_authentication"
    private const val NOTIFICATION_TTL_DEFAULT = 30000L
    private const val PAGE_ID_DEFAULT = "BIO_PREAUTH"
    private const val SKILL_ID_DEFAULT = "BIO_PREAUTH"

    /**
     * Stays null until a parse succeeds. A missing configuration or a failed parse leaves it null,
     * so the next call tries again instead of caching the failure.
     */
    private var cachedPreAuthenticationConfig: PreAuthentication? = null
    /**
     * Used only when the parsed config has no customerCarePhoneNumbers. An empty list from the
     * config is not null, so it replaces these defaults rather than adding to them.
     */
    private val defaultCustomerCarePhoneNumbers =
        listOf(
            "611", "18009378997", "8009378997", "18885316664", "8885316664",
            "18008662453", "8008662453", "5059983793"
        )

    // Picks the Spanish or English text depending on the current locale.
    private inline fun LanguageModel.getTranslatedValue(): String =
        if (LocaleManager.isSpanish) es else en

    /**
     * Parses lazily on the first call and returns the cached object after that. A null result
     * means callers must use their own defaults.
     */
    fun getPreAuthenticationConfig(): PreAuthentication? {
        if (cachedPreAuthenticationConfig == null) {
            // When no configuration is available yet, nothing is cached and null is returned.
            AppConfiguration.getConfiguration()?.let { config ->
                try {
                    cachedPreAuthenticationConfig =
                        AppInstances.sharedGsonInstance.fromJson(
                            config[CONFIG_KEY],
                            PreAuthentication::class.java
                        )
                } catch (e: Exception) {
                    // The exception is swallowed, so the cache stays null: every accessor serves
                    // its default and the next call attempts the parse again.
                    TmoLog.e("<PreAuthentication> parsing call intercept config failed, default call intercept config will be used.")
                }
            }
        }
        return cachedPreAuthenticationConfig
    }

    /**
     * Defaults to false, so the feature is off whenever the config is absent or unparsable. Like
     * the other properties, it re-reads the cache and logs at warning level on every access.
     */
    val enabled: Boolean
        get() {
            val enabled = getPreAuthenticationConfig()?.enabled ?: false
            TmoLog.w("<PreAuthentication> feature enabled: $enabled")
            return enabled
        }

    /**
     * Falls back to NOTIFICATION_TTL_DEFAULT (30000) when the config or its notificationTtl field
     * is null.
     */
    val notificationTtl: Long
        get() {
            val notificationTtl =
                getPreAuthenticationConfig()?.notificationTtl ?: NOTIFICATION_TTL_DEFAULT
            TmoLog.w("<PreAuthentication> notification ttl value: $notificationTtl")
            return notificationTtl
        }

    val preAuthPageId: String
        get() {
            // Page and skill ids share the same default string, but each has its own constant, so
            // one can change without the other.
            val pageId = getPreAuthenticationConfig()?.preAuthPageId ?: PAGE_ID_DEFAULT
            TmoLog.w("<PreAuthentication> page id value: $pageId")
            return pageId
        }

    val preAuthSkillId: String
        get() {
            val skillId = getPreAuthenticationConfig()?.preAuthSkillId ?: SKILL_ID_DEFAULT
            TmoLog.w("<PreAuthentication> skill id value: $skillId")
            return skillId
        }

    val customerCarePhoneNumbers: List<String>
        get() {
            val customerCarePhoneNumbers =
                getPreAuthenticationConfig()?.customerCarePhoneNumbers ?: defaultCustomerCarePhoneNumbers
            TmoLog.w("<PreAuthentication> customer care number list: $customerCarePhoneNumbers")
            return customerCarePhoneNumbers
        }

    /**
     * The elvis fallback applies whether the whole config or only notificationTitle is null. The
     * also block runs only on that fallback path, so the log line marks default use.
     */
    fun getNotificationTitle(context: Context): String =
        getPreAuthenticationConfig()?.notificationTitle?.getTranslatedValue()
            ?: context.getString(R.string.pre_auth_notification_title).also {
                TmoLog.w("<PreAuthentication> notification title was null, using default")
            }

    /**
     * Unlike the other text getters, this takes a nullable Context and returns null when neither a
     * configured toast nor a context is available.
     */
    fun getAuthSuccessToast(context: Context?): String? {
        val authSuccessToast = getPreAuthenticationConfig()?.authSuccessToast
        if (authSuccessToast != null) {
            // Makes the same language choice as getTranslatedValue, written inline.
            return if (LocaleManager.isSpanish) authSuccessToast.es else authSuccessToast.en
        }
        TmoLog.w("<PreAuthentication> auth success toast value was null, using default")
        return context?.getString(R.string.pre_auth_authentication_success_toast)
    }

    /**
     * Mirrors getAuthSuccessToast: the config text is used first, then the resource string, or
     * null without a context.
     */
    fun getAuthErrorToast(context: Context?): String? {
        val authErrorToast = getPreAuthenticationConfig()?.authErrorToast
        if (authErrorToast != null) {
            return if (LocaleManager.isSpanish) authErrorToast.es else authErrorToast.en
        }
        TmoLog.w("<PreAuthentication> auth error toast value was null, using default")
        return context?.getString(R.string.pre_auth_authentication_error_toast)
    }

    /**
     * This getter and the ones below follow the getNotificationTitle pattern: configured
     * translation first, otherwise the matching string resource, with a warning logged.
     */
    fun getLocalPermissionTitle(context: Context): String =
        getPreAuthenticationConfig()?.localPermissionTitle?.getTranslatedValue()
            ?: context.getString(R.string.pre_auth_local_permission_title).also {
                TmoLog.w("<PreAuthentication> local permission title was null, using default")
            }

    fun getLocalPermissionContent(context: Context): String =
        getPreAuthenticationConfig()?.localPermissionContent?.getTranslatedValue()
            ?: context.getString(R.string.pre_auth_local_permission_content).also {
                TmoLog.w("<PreAuthentication> local permission content was null, using default")
            }

    fun getPermissionSuccessToast(context: Context): String =
        getPreAuthenticationConfig()?.permissionSuccessToast?.getTranslatedValue()
            ?: context.getString(R.string.pre_auth_permission_success_toast).also {
                TmoLog.w("<PreAuthentication> permission success toast value was null, using default")
            }

    fun getPermissionErrorToast(context: Context): String =
        getPreAuthenticationConfig()?.permissionErrorToast?.getTranslatedValue()
            ?: context.getString(R.string.pre_auth_permission_error_toast).also {
                TmoLog.w("<PreAuthentication> permission error toast value was null, using default")
            }

    fun getLocalPermissionSubTitle(context: Context): String =
        getPreAuthenticationConfig()?.localPermissionSubTitle?.getTranslatedValue()
            ?: context.getString(R.string.pre_auth_local_permission_subtitle).also {
                TmoLog.w("<PreAuthentication> local permission subtitle was null, using default")
            }

    fun getLocalPermissionContentTitle(context: Context): String =
        getPreAuthenticationConfig()?.localPermissionContentTitle?.getTranslatedValue()
            ?: context.getString(R.string.pre_auth_local_permission_content_title).also {
                TmoLog.w("<PreAuthentication> local permission content title was null, using default")
            }

    /**
     * A null config falls through to the resource string, so the button always has a label.
     */
    fun getLocalPermissionTurnOnButtonText(context: Context): String =
        getPreAuthenticationConfig()?.localPermissionTurnOnButtonText?.getTranslatedValue()
            ?: context.getString(R.string.pre_auth_local_permission_turn_on_button_text).also {
                TmoLog.w("<PreAuthentication> local permission turn on button text was null, using default")
            }

    /**
     * Same fallback as above, with its own resource and log message.
     */
    fun getLocalPermissionMaybeLaterButtonText(context: Context): String =
        getPreAuthenticationConfig()?.localPermissionMaybeLaterButtonText?.getTranslatedValue()
            ?: context.getString(R.string.pre_auth_local_permission_maybe_later_button_text).also {
                TmoLog.w("<PreAuthentication> local permission maybe later button text was null, using default")
            }
}
