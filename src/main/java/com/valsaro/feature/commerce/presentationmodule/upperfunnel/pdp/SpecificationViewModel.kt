/*
 * Holds the specification screen state and starts loading it on creation; the use case's flow is
 * collected in viewModelScope by a SpecificationResultCollector, which writes into mutableUiState.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetProductSpecificationAemContentUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SpecificationViewModel(
    val getProductSpecificationAemContentUseCase: GetProductSpecificationAemContentUseCase
) : ViewModel() {

    internal val mutableUiState = MutableStateFlow(SpecificationUiState())
    val uiState: StateFlow<SpecificationUiState> = mutableUiState.asStateFlow()

    init {
        // Loading starts as soon as the view model is built; each further call starts another
        // collection.
        viewModelScope.launch {
            getProductSpecificationAemContent()
        }
    }

    fun getProductSpecificationAemContent() {
        viewModelScope.launch {
            // Runs until the flow ends, a DataException is thrown, or viewModelScope is cancelled.
            getProductSpecificationAemContentUseCase().collect(
                SpecificationResultCollector(this@SpecificationViewModel)
            )
        }
    }
}
