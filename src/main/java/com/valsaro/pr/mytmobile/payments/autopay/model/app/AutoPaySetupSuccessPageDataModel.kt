/*
 * Carries page content as mutable, nullable fields: six CharSequence messages, an
 * insertion-ordered String-to-String details map, three survey strings and a Boolean flag.
 */
package com.valsaro.pr.mytmobile.payments.autopay.model.app

/**
 * Every property defaults to null, so callers can set any subset of them.
 */
data class AutoPaySetupSuccessPageDataModel(
    var messageDiscount: CharSequence? = null,
    var messageRecurringPayment: CharSequence? = null,
    var messageFirstAutoPay: CharSequence? = null,
    var messageBillDue: CharSequence? = null,
    var messagePaymentMethod: CharSequence? = null,
    var messageOneTimePayment: CharSequence? = null,

    var details: LinkedHashMap<String, String>? = null,
    var surveyUrl: String? = null,
    var surveyUrlTitle: String? = null,
    var surveyUrlText: String? = null,
    var canShowManageAutoPayCta: Boolean? = null
)
