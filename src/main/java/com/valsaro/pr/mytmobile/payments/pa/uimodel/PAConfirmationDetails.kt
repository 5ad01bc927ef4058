/*
 * Immutable value holder for a payment arrangement confirmation view: optional detail rows, title
 * texts, show/hide flags, customer type and a fee string; paymentDetails accepts any
 * ListAdapterItem, such as PAMethodDisabledItemData.
 */
package com.valsaro.pr.mytmobile.payments.pa.uimodel

import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.coredata.braavos.model.pa.PaymentArrangementDetailsResponse
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

/**
 * As a data class, equals, hashCode and copy cover all eleven constructor properties, including
 * the nullable list and customer type.
 */
@StabilityInferred(parameters = 0)
data class PAConfirmationDetails(
    val paymentDetails: List<ListAdapterItem>?,
    val title: String,
    val subTitle: String,
    val shouldShowAddPaymentTitbit: Boolean,
    val addPaymentTidbitText: String,
    val shouldShowAutoPayTitbit: Boolean,
    val customerType: PaymentArrangementDetailsResponse.CustomerType?,
    val shouldShowPaymentDetails: Boolean,
    val shouldShowDeletePaTidbit: Boolean,
    val shouldShowManagePaButton: Boolean,
    val convenienceFee: String
)
