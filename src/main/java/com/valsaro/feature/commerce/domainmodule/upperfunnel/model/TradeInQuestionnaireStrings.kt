/*
 * Holds the default English labels for a screen where the user confirms a trade-in device's
 * condition; since every field has a default, a no-argument instance supplies all text.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

/**
 * Callers can replace single strings through named arguments or copy() and keep the other
 * defaults.
 */
data class TradeInQuestionnaireStrings(
    val toolbarTitle: String = "Verify Trade-in Device Condition",
    val tradeInDeviceString: String = "Your Trade-in Device",
    val tradeInMessage: String = "Even with damage, your trade-in device may still qualify for great deals.",
    val questionPretext: String = "Select conditions that apply to your device:",
    val learnMoreLinkText: String = "Learn more about acceptable device conditions",
    val continueButtonText: String = "Continue",
    val deviceIsInGoodConditionText: String = "My device is in good condition"
)
