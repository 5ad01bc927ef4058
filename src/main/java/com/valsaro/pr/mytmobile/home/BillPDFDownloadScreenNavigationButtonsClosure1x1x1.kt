package com.valsaro.pr.mytmobile.home

import android.content.Context

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Shares the downloaded PDF, then hides the back button after a short delay
internal class BillPDFDownloadScreenNavigationButtonsClosure1x1x1(
    private val context: Context,
    private val isBackButtonVisible: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no pdfFile, nothing is shared, but the back button is still hidden after the delay.
        pdfFile?.also { sharePdfFile(context, it) }
        // Waits one second (1000 ms) before hiding the back button.
        delay(1000)
        setBackButtonVisible(isBackButtonVisible, false)
    }
}
