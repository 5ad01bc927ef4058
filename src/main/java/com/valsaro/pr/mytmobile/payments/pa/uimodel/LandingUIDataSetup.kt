/*
 * Holds immutable state for the setup landing screen: a banner with its accessibility text,
 * installment list rows and three tidbit messages.
 */
package com.valsaro.pr.mytmobile.payments.pa.uimodel

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

data class LandingUIDataSetup(
    val bannerText: String,
    val bannerAccessibilityText: String,
    val installmentItems: List<ListAdapterItem>,
    val autoPayTidbitMessage: String,
    val suspendTidbitMessage: String,
    val convenienceFeeTidbitMessage: String,
)
