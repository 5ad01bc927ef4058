/*
 * Wraps a ViewModel and a context as a no-argument function that calls getConsentPdf again, so it
 * fits a () -> Unit parameter.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.policytermcondition

import android.content.Context

internal class PolicyTermsConditionViewModelGetConsentPdfClosure1x1x1(
    private val viewModel: PolicyTermsConditionViewModel,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        viewModel.getConsentPdf(context)
    }
}
