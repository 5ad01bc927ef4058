/*
 * Connects a save-file use case to the screen. downloadPDFContent runs the use case in
 * viewModelScope and passes each emitted result to a DownloadResultCollector, which writes true or
 * false into toastFlow. The UI observes showToastMessage, a read-only view of that same flow.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.policytermcondition

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.SaveFileUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class AgreementWebViewModel(
    getSaveFileUseCase: SaveFileUseCase
) : ViewModel() {

    private val saveFileUseCase = getSaveFileUseCase

    /**
     * There is no replay and no buffer, so a result emitted while nothing collects is lost, and
     * with a collector present emit suspends until delivery.
     */
    val toastFlow = MutableSharedFlow<Boolean>()
    val showToastMessage: SharedFlow<Boolean> = toastFlow.asSharedFlow()

    init {
        viewModelScope.launch {

        }
    }

    fun downloadPDFContent(base64String: String,fileName:String) {
        viewModelScope.launch {
            saveFileUseCase.invoke(base64String,fileName)
                .catch { exception ->
                    DataResult.Error.GeneralError(exception)
                }
                .collect(DownloadResultCollector(this@AgreementWebViewModel))
        }
    }
}
