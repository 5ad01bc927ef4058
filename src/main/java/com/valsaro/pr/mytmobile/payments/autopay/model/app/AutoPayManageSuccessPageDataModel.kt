/*
 * Mutable holder for the texts and flags of the AutoPay manage success page; every field has a
 * default, so an instance can start empty.
 */
package com.valsaro.pr.mytmobile.payments.autopay.model.app

/**
 * details keeps insertion order because it is a LinkedHashMap, and a null canShowManageAutoPayCta
 * stays distinct from false.
 */
data class AutoPayManageSuccessPageDataModel(
    var messagePaymentMethod: CharSequence? = null,
    var messageNextAutoPay: CharSequence? = null,
    var messageBillDue: CharSequence? = null,
    var messageDiscount: CharSequence? = null,
    var displayMessageRecurringPayment: Boolean = false,
    var details: LinkedHashMap<String, String>? = null,
    var surveyUrl: String? = null,
    var surveyUrlTitle: String? = null,
    var surveyUrlText: String? = null,
    var canShowManageAutoPayCta: Boolean? = null
)
