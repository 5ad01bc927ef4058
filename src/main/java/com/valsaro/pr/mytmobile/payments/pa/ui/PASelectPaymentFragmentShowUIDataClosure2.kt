/*
 * Reads enableContinue from the captured selectMethodUIData each time it is invoked.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import com.valsaro.pr.mytmobile.payments.pa.uimodel.PASelectMethodUIData

internal class PASelectPaymentFragmentShowUIDataClosure2(private val selectMethodUIData: PASelectMethodUIData) :
    () -> Boolean {
  override fun invoke(): Boolean = selectMethodUIData.enableContinue
}
