/*
 * Immutable list item describing one payment method with card flags, name, last four digits, icon,
 * method, type code, error text and edit/delete actions; implementing ListAdapterItem lets it sit
 * in lists such as PAConfirmationDetails.paymentDetails.
 */
package com.valsaro.pr.mytmobile.payments.pa.uimodel

import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.coredata.braavos.model.pa.PaymentArrangementDetailsResponse
import com.valsaro.pr.mytmobile.common.ui.listadapter.KAction0
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

/**
 * icon defaults to 0 when omitted; data-class equality also compares editAction and deleteAction,
 * so items differing only in their actions are unequal.
 */
@StabilityInferred(parameters = 0)
data class PAMethodDisabledItemData(
    val isCard: Boolean,
    val isCardExpired: Boolean,
    val name: String,
    val lastFourDigits: String,
    @DrawableRes val icon: Int = 0,
    val method: PaymentArrangementDetailsResponse.PaymentMethod,
    val paymentMethodType: Int,
    val errorMessage: String,
    val removeEditCta: Boolean,
    val editAction: KAction0,
    val deleteAction: KAction0
) : ListAdapterItem
