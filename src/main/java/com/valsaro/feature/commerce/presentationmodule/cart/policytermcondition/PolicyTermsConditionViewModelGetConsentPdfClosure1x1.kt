/*
 * Handles each consent PDF result. An error goes to the view model's error state, with a retry
 * built from a further collector class. A success is downloaded under a file name taken from the
 * current time.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.policytermcondition

import android.content.Context

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aem.model.ConsentPdf

import java.time.Instant
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.flow.FlowCollector

class PolicyTermsConditionViewModelGetConsentPdfClosure1x1(
    private val viewModel: PolicyTermsConditionViewModel,
    private val context: Context,
) : FlowCollector<DataResult<ConsentPdf, ApiError>> {
    override suspend fun emit(value: DataResult<ConsentPdf, ApiError>) {
        handleResult(value)
    }

    private suspend fun handleResult(result: DataResult<ConsentPdf, ApiError>) {
        // Error and Success are checked separately, so a result of any other kind passes through
        // both checks with no effect.
        if (result is DataResult.Error) {
            viewModel.updateStateWithError(result, PolicyTermsConditionViewModelGetConsentPdfClosure1x1x1(viewModel, context))
        }
        if (result is DataResult.Success) {
            val current = Instant.now()
            // ISO_INSTANT writes the instant in UTC, ending in Z, so the name has colons and
            // differs between downloads only by the moment of the call.
            val formatter = DateTimeFormatter.ISO_INSTANT.format(current)
            val fileName = "$formatter.pdf"
            viewModel.downloadPDFContent(result.data.consentPDF, fileName, context)
        }
    }
}
