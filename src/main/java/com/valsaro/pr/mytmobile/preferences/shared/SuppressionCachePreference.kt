/*
 * Caches suppression rules and CX consent in the "suppression" preferences file as JSON. Each rule
 * is stored under its rule type's name, with an absolute expiry time in epoch milliseconds under
 * the same name plus "_ttl"; the consent value and its own expiry sit under fixed keys. Rule and
 * TTL can be written and deleted together or separately, and saving consent reads the stored
 * CxRSuppression rule, so that rule must be cached first.
 */
package com.valsaro.pr.mytmobile.preferences.shared

import com.valsaro.coredata.cxsuppression.ConsentValue
import com.valsaro.coredata.cxsuppression.SuppressionRule
import com.valsaro.datarepository.sharedpreferences.BaseSharedPreferences
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.utils.SuppressionUtils

class SuppressionCachePreference :
    BaseSharedPreferences() {

    override val fileName: String
        get() = "suppression"

    /**
     * The boxed Long type lets the JSON read yield a nullable object rather than a primitive long.
     */
    fun getSuppressionRuleTTL(ruleType: String): Long? {
        return getClassFromJson(
            "${ruleType}_ttl",
            Long::class.javaObjectType
        )
    }

    fun getSuppressionRule(ruleType: String): SuppressionRule? {
        return getClassFromJson(
            ruleType,
            SuppressionRule::class.java
        )
    }

    fun saveSuppressionRule(suppressionRule: SuppressionRule) {
        val preferenceKey = suppressionRule.ruleType.name
        saveClassToJson(preferenceKey, suppressionRule, SuppressionRule::class.java)
        TmoLog.d("<Suppression>  $stateSuppressionRuleCache -> ${suppressionRule.ruleType} cache saved")
    }

    fun saveSuppressionRuleTTL(suppressionRule: SuppressionRule, expirationDays: Int) {
        // The TTL key uses ruleType's string form while saveSuppressionRule uses ruleType.name;
        // the getters append _ttl to one plain string, so both forms must give the same text.
        val preferenceKey = suppressionRule.ruleType
        // Absolute deadline: if SuppressionUtils returns 86,400,000 for the given days and the
        // clock reads 1,000, the stored value is 86,401,000.
        val expirationMilliSeconds =
            SuppressionUtils.getExpirationInMilliSeconds(expirationDays) + System.currentTimeMillis()
        saveClassToJson(
            "${preferenceKey}_ttl",
            expirationMilliSeconds,
            Long::class.javaObjectType
        )
        TmoLog.d("<Suppression>  $stateSuppressionRuleCache -> ${suppressionRule.ruleType} cache ttl saved")
    }

    /**
     * Defaults the lifetime to the rule's own ruleExpirationDays; the rule is written before its
     * TTL.
     */
    fun saveSuppressionData(
        suppressionRule: SuppressionRule, expirationDays: Int = suppressionRule.ruleExpirationDays
    ) {
        saveSuppressionRule(suppressionRule)
        saveSuppressionRuleTTL(suppressionRule, expirationDays)
    }

    fun deleteSuppression(ruleType: String) {
        remove(ruleType)
        remove("${ruleType}_ttl")
        TmoLog.d("<Suppression>  $suppressionRuleCache -> Complete $ruleType cache deleted")
    }

    fun deleteSuppressionRuleTTL(ruleType: String) {
        TmoLog.d("<Suppression>  $suppressionRuleCache -> $ruleType cache ttl deleted")
        return remove("${ruleType}_ttl")
    }

    /**
     * Leaves the _ttl entry in place; use deleteSuppression to drop both.
     */
    fun deleteSuppressionRule(ruleType: String) {
        remove(ruleType)
        TmoLog.d("<Suppression>  $suppressionRuleCache -> $ruleType cache deleted")
    }

    fun getCxUserConsent(): ConsentValue? {
        TmoLog.d("<Suppression>  $stateSuppressionRuleCache -> getCxUserOptIn")
        return getClassFromJson(CX_USER_CONSENT, ConsentValue::class.java)
    }

    fun getCxUserConsentTTL(): Long? {
        TmoLog.d("<Suppression>  $stateSuppressionRuleCache -> getCxUserOptInTTL")
        return getClassFromJson(CX_USER_CONSENT_TTL, Long::class.javaObjectType)
    }

    fun saveCxUserConsent(userConsent: ConsentValue, isToggleChanged: Boolean = false) {
        saveClassToJson(CX_USER_CONSENT, userConsent, ConsentValue::class.java)

        // Requires a rule cached under CxRSuppression; if it is absent, !! throws after the
        // consent value above has been written but before its TTL.
        val suppressionRule = getSuppressionRule("CxRSuppression")!!
        val expirationMilliSeconds =
            SuppressionUtils.getConsentValueExpirationInMilliSeconds(
                userConsent,
                suppressionRule,
                isToggleChanged
            )

        saveClassToJson(CX_USER_CONSENT_TTL, expirationMilliSeconds, Long::class.javaObjectType)
        TmoLog.d("<Suppression>  $stateSuppressionRuleCache -> CX_USER_CONSENT: $userConsent")
    }

    fun deleteCxUserConsent() {
        remove(CX_USER_CONSENT)
        remove(CX_USER_CONSENT_TTL)

        TmoLog.d("<Suppression>  $suppressionRuleCache -> deleteCxUserConsent")
    }

    fun saveLocationDenied() {
        // Only true is ever written under this key by this class.
        return saveClassToJson(CX_USER_CONSENT_LOCATION_DENIED, true, Boolean::class.javaObjectType)
    }

    fun getLocationDenied(): Boolean? {
        return getClassFromJson(CX_USER_CONSENT_LOCATION_DENIED,Boolean::class.javaObjectType)
    }

    companion object {
        const val CX_USER_CONSENT = "cx.user.consent"
        private const val CX_USER_CONSENT_TTL = "cx.user.consent.ttl"
        private const val CX_USER_CONSENT_LOCATION_DENIED = "cx.user.consent.location.denied"
        /**
         * Both tag constants only prefix log lines.
         */
        private const val suppressionRuleCache = "SuppressionCachePreference"
        private const val stateSuppressionRuleCache = "StateSuppressionCachePreference"

    }

}
