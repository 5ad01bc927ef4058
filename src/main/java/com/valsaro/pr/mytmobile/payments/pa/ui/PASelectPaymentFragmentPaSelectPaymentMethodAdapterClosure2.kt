/*
 * Supplies a new payment-method adapter whose item click listener runs execute() on the clicked
 * item type and does nothing when that type is null.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import com.valsaro.pr.mytmobile.payments.pa.ui.adapters.PASelectPaymentMethodAdapter

internal object PASelectPaymentFragmentPaSelectPaymentMethodAdapterClosure2 :
  () -> PASelectPaymentMethodAdapter {
  override fun invoke(): PASelectPaymentMethodAdapter =
    PASelectPaymentMethodAdapter().apply {
      setItemClickListener { clickableItemType, _ -> clickableItemType?.execute() }
    }
}
