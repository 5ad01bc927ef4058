/*
 * Holds one scheduled payment row with preformatted text fields, ready for display as a list item.
 */
package com.valsaro.pr.mytmobile.payments.pa.uimodel

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

/**
 * This is a plain class, not a data class, so two instances are equal only if they are the same
 * object.
 */
class ScheduledPayment(
    val paymentNumber: Int,
    val statusMessage: String,
    val statusDrawableResId: Int? = null,
    val isErrorStatus: Boolean = false,
    val dueDate: String,
    val accessibilityDateAndStatus: String,
    val paymentAmount: String,
    val hideDivider: Boolean = false
) : ListAdapterItem
