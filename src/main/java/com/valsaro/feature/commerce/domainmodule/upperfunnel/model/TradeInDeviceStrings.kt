/*
 * Holds the default English display text for a screen that changes the trade-in device, including
 * its confirmation dialog and its load-error state, as one immutable value.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

/**
 * Every property has a default, so TradeInDeviceStrings() gives a complete set, and a named
 * argument or copy() replaces single strings while the rest keep their defaults.
 */
data class TradeInDeviceStrings (
    val title: String = "Change Your Trade-in Device",
    val updateDeviceButton: String = "Update Device",
    val confirmDialogButton: String = "Confirm",
    val closeButton: String = "Close",
    val goBackButton: String = "Go Back",
    val confirmationTitle: String = "Are You Sure?",
    val confirmationText: String = "Your changes will be lost if you close.",
    val changeDeviceHeadline: String = "Change Eligible Device to Trade In",
    val tradeInScreenDescription: String = "Only devices eligible for trade-in as part of the promotion can be selected.",
    val tradeInDifferentDeviceString: String = "Trade in a different device not on your account",
    val loadingErrorTitle: String = "There is an error with one of our systems.",
    val loadingErrorBody: String = "One or more of our services is temporarily not responding. Please try again later.",
    val loadingErrorButtonLabel: String = "Reload",
)
