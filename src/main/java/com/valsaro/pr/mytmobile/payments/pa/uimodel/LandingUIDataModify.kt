/*
 * Holds immutable state for the modify landing screen: title, info tidbit, installment rows,
 * delete visibility.
 */
package com.valsaro.pr.mytmobile.payments.pa.uimodel

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

data class LandingUIDataModify(
    val titleText: String,
    val infoTidbitText: String,
    val infoTidbitShowButton: Boolean,
    val installmentItems: List<ListAdapterItem>,
    val otpBannerInfo: OTPBannerInfo? = null,
    val showDeleteButton: Boolean
)
