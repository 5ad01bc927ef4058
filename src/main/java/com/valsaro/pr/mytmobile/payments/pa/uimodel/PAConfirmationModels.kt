/*
 * Holds one key/value row and its spoken description, usable directly as a list adapter item.
 */
package com.valsaro.pr.mytmobile.payments.pa.uimodel

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

data class PAConfirmationModels(
    val key: String,
    val value: String,
    val contentDescription: String
) : ListAdapterItem
