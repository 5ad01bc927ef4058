/*
 * Carries the texts, survey link and CTA visibility flags for the autopay cancel dialog and
 * success page, with every field mutable and null by default.
 */
package com.valsaro.pr.mytmobile.payments.autopay.model.app

data class AutoPayCancelDialogAndSuccessPageDataModel(
    var discount: String? = null,
    var messageInfo: String? = null,
    var messageWarn: String? = null,
    var discountMessage: String? = null,
    var currentBillMessage: String? = null,
    var outstandingBillMessage: String? = null,
    var canShowMakeAPaymentCta: Boolean? = null,
    var surveyUrl: String? = null,
    var surveyUrlTitle: String? = null,
    var surveyUrlText: String? = null,
    var canShowReenrollCta: Boolean? = null,
)
