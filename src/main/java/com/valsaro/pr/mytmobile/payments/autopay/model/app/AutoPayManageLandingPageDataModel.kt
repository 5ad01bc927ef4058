package com.valsaro.pr.mytmobile.payments.autopay.model.app

import androidx.annotation.DrawableRes

/**
 * This model is used to display the data related to autopay manage landing page.
 */
data class AutoPayManageLandingPageDataModel(
    var nextPayment: String? = null,
    var billDue: String? = null,
    var discount: String? = null,
    var recurringDay: String? = null,
    var showSprintMigrationText: Boolean = false,
    var showMoreMigrationDetails: Boolean = false,
    var eligibleToUseAutoPay: Boolean = false,
    var methodName: String? = null,
    @DrawableRes
    var methodIcon: Int = 0,
    var methodExpired: Boolean = false,
    var methodUpdated: Boolean = false,
    var enableAgreeButton: Boolean = false,
)
