/*
 * Mutable holder for the strings, flags and payment-method icon of the AutoPay setup landing page,
 * all with defaults.
 */
package com.valsaro.pr.mytmobile.payments.autopay.model.app

import androidx.annotation.DrawableRes

/**
 * methodIcon defaults to 0, which is never a valid drawable resource ID, so that value means no
 * icon is set.
 */
data class AutoPaySetupLandingPageDataModel(
    var firstPayment: String? = null,
    var billDue: String? = null,
    var discount: String? = null,
    var recurringDay: String? = null,
    var showSprintMigrationText: Boolean = false,
    var showMoreMigrationDetails: Boolean = false,
    var eligibleToUseAutoPay: Boolean = false,
    var hasMethod: Boolean = false,
    var methodName: String? = null,
    @DrawableRes var methodIcon: Int = 0,
    var hasPendingPA: Boolean = false
)
