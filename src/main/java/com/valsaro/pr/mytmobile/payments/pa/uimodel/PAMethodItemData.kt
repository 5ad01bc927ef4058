/*
 * Holds one payment-method row for a list adapter: display flags and text, the PaymentMethod from
 * the arrangement response, its type code, and an edit callback. Only icon is a var, so it can be
 * set after construction.
 */
package com.valsaro.pr.mytmobile.payments.pa.uimodel

import androidx.annotation.DrawableRes
import com.valsaro.coredata.braavos.model.pa.PaymentArrangementDetailsResponse
import com.valsaro.pr.mytmobile.common.ui.listadapter.KAction0
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

/**
 * Being a data class, equals and hashCode use every constructor property, including editAction and
 * the mutable icon. Reassigning icon therefore changes the item's equality.
 */
data class PAMethodItemData(
    val enableMethod: Boolean,
    val isSelected: Boolean,
    val isDefault: Boolean,
    val isCard: Boolean,
    val isCardExpired: Boolean,
    val name: String,
    val description: String,
    val expiration: String?,
    val lastFourDigits: String,
    @DrawableRes var icon: Int = 0,
    val method: PaymentArrangementDetailsResponse.PaymentMethod,
    val paymentMethodType: Int,
    val errorMessage: String,
    val isEditable: Boolean = true,
    val isCurrentAutoPayMethod: Boolean = false,
    val editAction: KAction0
) : ListAdapterItem
