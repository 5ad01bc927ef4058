/*
 * Holds a single preformatted total string as a list item.
 */
package com.valsaro.pr.mytmobile.payments.pa.uimodel

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

class ScheduledPaymentTotal(val total: String) : ListAdapterItem
