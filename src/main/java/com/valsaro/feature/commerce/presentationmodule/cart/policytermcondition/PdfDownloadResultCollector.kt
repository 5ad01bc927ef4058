/*
 * Shows a short toast for each Boolean it collects. True picks the saved label and false the
 * failed label from the agreement content of the UI state.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.policytermcondition

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector

class PdfDownloadResultCollector(
    val context: Context,
    val state: PolicyTermsConditionUiState
) : FlowCollector<Boolean> {

    /**
     * Reads the labels from the state object given at construction, not from any state supplied
     * later.
     */
    suspend fun showResultToast(isSuccess: Boolean) {
        val message = if(isSuccess) {
            state.agreementScreenAemContent?.pdfSavedLabel
        } else {
            state.agreementScreenAemContent?.pdfFailedLabel
        }

        // Toast must be created on a thread with a Looper, so collect this on the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override suspend fun emit(value: Boolean) {
        showResultToast(value)
    }
}
