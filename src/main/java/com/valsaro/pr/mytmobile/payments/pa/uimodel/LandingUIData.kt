/*
 * Holds the ready-to-show values for a payment arrangement landing screen: banner text with its
 * accessibility variant, installment list items, three tidbit messages and an optional payment
 * method.
 */
package com.valsaro.pr.mytmobile.payments.pa.uimodel

import com.valsaro.coredata.braavos.model.pa.PaymentArrangementDetailsResponse
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

data class LandingUIData(
    val bannerText: String,
    val bannerAccessibilityText: String,
    val installmentItems: List<ListAdapterItem>,
    val autoPayTidbitMessage: String,
    val suspendTidbitMessage: String,
    val convenienceFeeTidbitMessage: String,
    val paymentMethod: PaymentArrangementDetailsResponse.PaymentMethod?
)
