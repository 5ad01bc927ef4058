/*
 * A list item that holds one FAQ question and its answer, with an expanded flag the list can
 * toggle.
 */
package com.valsaro.pr.mytmobile.payments.common.model

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

class PaymentsFaqModel(
    val question: String,
    val answer: String,
    var isExpanded: Boolean = false
) : ListAdapterItem
