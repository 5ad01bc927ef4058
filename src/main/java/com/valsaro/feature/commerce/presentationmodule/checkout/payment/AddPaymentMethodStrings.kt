/*
 * Default English labels for the add-card payment step; every value can be overridden through the
 * constructor.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.payment

data class AddPaymentMethodStrings(
    val header: String = "Add a card",
    val cardEndingNumber: String = "Ending in ",
    val step: String = "Step",
    val of: String = "of",
    val addCard: String = "Add a card",
    val dot: String = ".",
)
