/*
 * Returns the showContent value captured at construction, unchanged on every call.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

internal class PASelectPaymentFragmentUpdateProgressClosure1x2(private val showContent: Boolean): () -> Boolean {
  override fun invoke(): Boolean = showContent
}
