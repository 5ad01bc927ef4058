/*
 * A key-value row for a list adapter, with separate accessibility text in contentDescription.
 */
package com.valsaro.pr.mytmobile.payments.pa.uimodel

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

data class PAPaymentDetails(
    val key: String,
    val value: String,
    val contentDescription: String
) : ListAdapterItem
