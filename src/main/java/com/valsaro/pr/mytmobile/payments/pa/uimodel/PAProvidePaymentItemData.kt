/*
 * A list adapter row holding only a title and description, with no action attached.
 */
package com.valsaro.pr.mytmobile.payments.pa.uimodel

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

data class PAProvidePaymentItemData(
    val title: String,
    val description: String
) : ListAdapterItem
