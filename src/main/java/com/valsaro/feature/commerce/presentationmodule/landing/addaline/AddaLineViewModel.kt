package com.valsaro.feature.commerce.presentationmodule.landing.addaline

import androidx.compose.runtime.Immutable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.core.common.model.onError
import com.valsaro.core.common.model.onSuccess
import com.valsaro.feature.commerce.domainmodule.aem.model.landing.AddALine
import com.valsaro.feature.commerce.domainmodule.landing.usecase.GetLandingScreenAemContentUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * This ViewModel is responsible for managing UI-related data for the AddALine feature.
 * It interacts with the GetLandingScreenAemContentUseCase to fetch necessary data and
 * exposes UI state properties.
 *
 * @param getLandingScreenAemContentUseCase An instance of GetLandingScreenAemContentUseCase to fetch the content.
 * @param globalErrorHandler Instance of GlobalErrorHandler to handle application errors.
 */
class AddaLineViewModel(
    private val getLandingScreenAemContentUseCase: GetLandingScreenAemContentUseCase,
    private val globalErrorHandler: GlobalErrorHandler
) : ViewModel() {
    /**
     * The initial state has isLoading false and no content until init starts the first fetch.
     */
    private val uiStateFlow = MutableStateFlow(AddaLineViewModelUIState())

    /**
     * StateFlow to observe the current state of the ViewModelUI.
     * UI components can observe this flow to get updates on the state.
     */
    val uiState: StateFlow<AddaLineViewModelUIState> = uiStateFlow.asStateFlow()

    init {
        // The fetch starts as soon as the ViewModel is created, so observers see loading begin
        // without any explicit call.
        getLandingScreen()
    }

    /**
     * Fetches the landing screen AEM content and updates the UI state accordingly.
     */
    fun getLandingScreen() {
        viewModelScope.launch {
            // isLoading is set to true before collecting, and it is cleared only on success; the
            // error path leaves isLoading as it was.
            uiStateFlow.update {
                it.copy(isLoading = true)
            }
            // Every emitted result is handled, so a flow that emits several times updates the
            // state several times.
            getLandingScreenAemContentUseCase().collect { result ->
                result.onSuccess {
                    // The update keeps error and selectedIndex, so an earlier error stays until
                    // resetErrorInfo is called.
                    uiStateFlow.update { s ->
                        s.copy(
                            isLoading = false,
                            addALineContent = it.lineSelector.addALine
                        )
                    }
                }.onError(
                    handler = globalErrorHandler,
                    action = ::getLandingScreen,
                    block = ::updateStateWithError
                )
            }
        }
    }

    /**
     * Updates the UI state with the provided error.
     * @param error The error that occurred.
     */
    fun updateStateWithError(error: ApplicationGlobalError?) {
        // Only the error field changes here; loading state and content are kept.
        uiStateFlow.update { s -> s.copy(error = error) }
    }

    /**
     * Resets the error information in the UI state.
     */
    fun resetErrorInfo() {
        uiStateFlow.update { s -> s.copy(error = null) }
    }

    /**
     * Updates the selected index in the UI state.
     * @param newIndex The new index to update.
     */
    fun updateSelectedAddALineIndex(newIndex: Int) {
        // newIndex is stored without a range check against the number of line items.
        uiStateFlow.update { s -> s.copy(selectedIndex = newIndex) }
    }

    /**
     * Represents the state of the UI for the AddALine feature.
     * @property isLoading Indicates if the content is being loaded.
     * @property error Represents an error that occurred during the data fetch.
     * @property selectedIndex Represents the selected index for the radio buttons in the UI.
     * @property addALineContent Represents the fetched AddALine content.
     */
    @Immutable
    data class AddaLineViewModelUIState(
        val isLoading: Boolean = false,
        val error: ApplicationGlobalError? = null,
        val selectedIndex: Int = 0,
        val addALineContent: AddALine? = null
    )
}
