/*
 * Default English copy for the add-trade-in-device screen, covering IMEI entry, help and
 * validation text.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

/**
 * Every field has a default, so a no-argument instance gives the full set and named arguments
 * override single strings.
 */
data class AddTradeInDeviceStrings(
    val addDevice: String = "Add device",
    val addYourDeviceDetails: String = "Add your device details",
    val addDeviceDescription: String = "Start by entering your trade-in device’s 15-digits IMEI number.",
    val imeiTextFieldPlaceholder: String = "15-digit IMEI number",
    val howToFindYourImei: String = "How to find your IMEI",
    val howToFindYourImeiDescription: String = "Dial *#06# or look it up in your settings.",
    val continueText: String = "Continue",
    val helpMeFindMyImei: String = "Help me find my IMEI",
    val imeiTextFieldErrorMessage: String = "Please check that IMEI is correct",
)
