/*
 * Holds a serializable list of features and finds a flag by looking up its owning feature first.
 * Each FeatureFlagName pairs a flag string with a FeatureName, whose constant name is compared
 * against the feature strings in the list.
 */
package com.valsaro.coredata.heimdall.model

import kotlinx.serialization.Serializable

@Serializable
data class Features(
    val features: List<Feature> = emptyList(),
) {
    /**
     * Constant names must match the feature strings exactly, since getFeature compares against
     * name.
     */
    enum class FeatureName {
        AUTH,
        HELP,
        NAVBAR,
        PAYMENT,
        PROFILE,
        PROSPECT,
        PRIVACY,
        TEST,
        TABBAR,
        SHOP,
        OPERATION
    }

    /**
     * Returns the first entry whose feature string equals the enum constant's name,
     * case-sensitively, or null when none matches or the list is empty.
     */
    fun getFeature(featureName: FeatureName) = features.find { it.feature == featureName.name }

    /**
     * Returns null when the feature is missing, its flags are null, or no flag string equals
     * flagName, for example NETWORK_AUTH looks for AUTH and then networkAuth.
     */
    fun getFeatureFlag(featureFlagName: FeatureFlagName): FeatureFlag? {
        return getFeature(featureFlagName.featureName)?.flags?.find { it.flag == featureFlagName.flagName }
    }

    /**
     * Enum for feature flags, each bound to the feature it belongs to
     */
    enum class FeatureFlagName(val featureName: FeatureName, val flagName: String) {
        /**
         * Flag strings are matched exactly as written, so their casing, as in AutoPay, must match
         * the data.
         */
        NETWORK_AUTH(FeatureName.AUTH, "networkAuth"),
        NETWORK_AUTH_INTRO(FeatureName.AUTH, "networkAuthIntro"),
        NETWORK_AUTH_SILENT(FeatureName.AUTH, "networkAuthInBackground"),
        WEB_AUTH_CODE(FeatureName.AUTH, "webAuthCode"),

        /**
         * Flags of one feature may be declared apart, as PRIVACY and OPERATION are, and the lookup
         * goes only by featureName.
         */
        DNSS_SUPPRESSION(FeatureName.PRIVACY, "dnssSuppression"),

        DEVICE_HELP(FeatureName.HELP, "deviceHelp"),

        CALL_US(FeatureName.NAVBAR, "callUs"),
        MESSAGING(FeatureName.NAVBAR, "messaging"),
        SEARCH(FeatureName.NAVBAR, "search"),

        PERSISTENT_CART(FeatureName.SHOP, "persistentCart"),
        NATIVE_BROWSE_FIRST(FeatureName.SHOP, "nativeBrowseFirst"),
        SHOW_JUNK_FEE(FeatureName.SHOP, "showJunkFee"),

        AUTOPAY(FeatureName.PAYMENT, "AutoPay"),
        CARD_SCAN(FeatureName.PAYMENT, "cardScan"),
        DIGITAL_PA(FeatureName.PAYMENT, "100DigitalPA"),
        OTP(FeatureName.PAYMENT, "otp"),
        UNAUTH_PAYMENT(FeatureName.PAYMENT, "unauthPayment"),
        DELETE_PA(FeatureName.PAYMENT, "deletePA"),
        SETUP_PA(FeatureName.PAYMENT, "setupPA"),
        MODIFY_PA(FeatureName.PAYMENT, "modifyPA"),

        CCPA_DNS(FeatureName.PRIVACY, "ccpaDoNotSell"),

        META_SDK_TRACKING(FeatureName.PROSPECT, "metaSDK"),

        ONBOARDING(FeatureName.PROFILE, "onboarding"),
        PROFILE_IS_NATIVE(FeatureName.PROFILE, "profileIsNative"),
        PROFILE_BLOCKING(FeatureName.PROFILE, "profileBlockingIsNative"),
        PROFILE_MARKETING(FeatureName.PROFILE, "profileMarketingIsNative"),
        PROFILE_NOTIFICATIONS(FeatureName.PROFILE, "profileNotificationsIsNative"),

        PROSPECT_TRIAL(FeatureName.PROSPECT, "prospectTrial"),
        PROSPECT_SWITCHING(FeatureName.PROSPECT, "prospectSwitching"),
        PROSPECT_ENABLE_FCC_LABEL(FeatureName.PROSPECT, "enableFCCLabel"),
        PROSPECT_ENABLE_NP_REDESIGN(FeatureName.PROSPECT, "enableNPRedesign"),

        WEB_CRASHLYTICS(FeatureName.OPERATION, "webCrashlytics"),
        QUANTUM_METRICS(FeatureName.OPERATION, "quantumMetricTraces"),

        STAGE_TEST(FeatureName.TEST, "stageTest"),

        TABBAR_REDESIGN(FeatureName.TABBAR, "redesignedTabBar"),

        PERFORMANCE_TRACES(FeatureName.OPERATION, "performanceTraces"),
        WEB_SPLUNK(FeatureName.OPERATION, "webSplunk")
    }
}
