/*
 * Turns a pending download event into user feedback when run as a suspend block. An error shows a
 * short toast joining the error title and message strings. A success with a non-null response body
 * goes to savePdfFile with its file name and the isPdfFileCreated callback.
 */
package com.valsaro.pr.mytmobile.home

import android.content.Context
import android.widget.Toast

import com.valsaro.datarepository.model.events.UIEvent
import com.valsaro.pr.mytmobile.R

import kotlinx.coroutines.CoroutineScope

internal class BillPDFDownloadScreenBillPDFDownloadScreenClosure1x2x1(
    private val uiEvent: UIEvent,
    private val context: Context,
    private val isPdfFileCreated: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any other result falls through to else and does nothing.
        when (val event = uiEvent.getIfNotHandled()) {
            is BillPDFDownloadViewModel.PdfDownloadEvent.Error -> {
                Toast.makeText(
                    context,
                    "${context.getString(R.string.error_title)} ${context.getString(R.string.error_message)}",
                    Toast.LENGTH_SHORT
                ).show()
            }

            is BillPDFDownloadViewModel.PdfDownloadEvent.Success -> {
                // A success event whose body is null is dropped without saving or showing any
                // message.
                event.responseBody?.let { responseBody ->

                    savePdfFile(responseBody, event.fileName, context, isPdfFileCreated)
                }
            }

            else -> Unit
        }
    }
}
