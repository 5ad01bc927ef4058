/*
 * Captures the show flag and returns it unchanged on every invocation.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

internal class PASelectPaymentFragmentUpdateProgressClosure1x1(private val show: Boolean): () -> Boolean {
  override fun invoke(): Boolean = show
}
