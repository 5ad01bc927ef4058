/*
 * Holds the state of the line-upgrade sheet in one MutableStateFlow, exposed read-only as uiState.
 * Construction starts two independent loads, AEM content and the customer's lines, which run
 * concurrently in viewModelScope. selectLine saves the chosen line. Failures in any of the three
 * operations are passed to onError with globalErrorHandler, a retry of the same call, and
 * updateStateWithError, which stores the error and clears loading. The sheet clears the error
 * through resetErrorInfo.
 */
package com.valsaro.feature.commerce.presentationmodule.landing.lineupgrade

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.core.common.model.onError
import com.valsaro.core.common.model.onSuccess
import com.valsaro.feature.commerce.domainmodule.aem.model.landing.LandingAemContent
import com.valsaro.feature.commerce.domainmodule.landing.usecase.GetLandingScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.lineupgrade.model.LineUpgradeList
import com.valsaro.feature.commerce.domainmodule.lineupgrade.usecase.GetLineUpgradeUseCase
import com.valsaro.feature.commerce.domainmodule.usecases.SaveSelectedLineUpgradeUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Backs the "choose a line to upgrade" sheet of the shop landing screen: the sheet's content, the
 * customer's lines, and the line chosen for an upgrade, which is kept for the product list and
 * details screens.
 */
class ChooseLineToUpgradeViewModel(
    private val aemContentUseCase: GetLandingScreenAemContentUseCase,
    private val lineUpgradeUseCase: GetLineUpgradeUseCase,
    private val globalErrorHandler: GlobalErrorHandler,
    private val saveSelectedLineUpgradeUseCase: SaveSelectedLineUpgradeUseCase,
    private val jsonLineUpgradeType: String,
) : ViewModel() {
    /**
     * The initial state carries lineUpgradeType from the constructor argument, and nothing in this
     * class changes it later.
     */
    private val mutableUiState = MutableStateFlow(ChooseLineToUpgradeUiState(lineUpgradeType = jsonLineUpgradeType))
    val uiState = mutableUiState.asStateFlow()

    /**
     * isLoading tracks only getLines; getContent and selectLine never set it to true.
     */
    data class ChooseLineToUpgradeUiState(
        val isLoading: Boolean = false,
        val error: ApplicationGlobalError? = null,
        val landingAemContent: LandingAemContent? = null,
        val lines: List<LineUpgradeList> = emptyList(),
        val lineUpgradeType: String = "",
    )

    /**
     * Both loads start on construction with no ordering between them, so content and lines can
     * arrive in either order.
     */
    init {
        getContent()
        getLines()
    }

    /**
     * Each emitted success replaces landingAemContent. The function reference getContent is handed
     * over as the retry, so a retry launches a fresh collection.
     */
    fun getContent() {
        viewModelScope.launch {
            aemContentUseCase().collect { result ->
                result.onSuccess { content ->
                    mutableUiState.update { it.copy(landingAemContent = content) }
                }.onError(globalErrorHandler, ::getContent, ::updateStateWithError)
            }
        }
    }

    /**
     * Calling this again while a load is running starts a second collector alongside the first.
     */
    fun getLines() {
        viewModelScope.launch {
            // Loading is switched on before collecting, and both the success path and
            // updateStateWithError switch it off again.
            mutableUiState.update { it.copy(isLoading = true) }
            // Each successful emission replaces the whole lines list and ends loading.
            lineUpgradeUseCase().collect { result ->
                result.onSuccess { lines ->
                    mutableUiState.update { it.copy(isLoading = false, lines = lines) }
                }.onError(globalErrorHandler, ::getLines, ::updateStateWithError)
            }
        }
    }

    /**
     * Keeps the chosen line, then calls [onSaved]; a failed save leaves the error in state instead.
     */
    fun selectLine(line: LineUpgradeList, onSaved: () -> Unit) {
        // onSaved runs inside the collector for each success. The retry lambda calls selectLine
        // again with the same line and callback.
        viewModelScope.launch {
            saveSelectedLineUpgradeUseCase(line).collect { result ->
                result.onSuccess { onSaved() }.onError(globalErrorHandler, { selectLine(line, onSaved) }, ::updateStateWithError)
            }
        }
    }

    /**
     * Loading is cleared along with storing the error, so a failed line load does not leave the
     * sheet stuck on the spinner.
     */
    fun updateStateWithError(applicationGlobalError: ApplicationGlobalError) {
        mutableUiState.update { it.copy(isLoading = false, error = applicationGlobalError) }
    }

    /**
     * Only the error is cleared; loaded content, lines and loading state stay as they are.
     */
    fun resetErrorInfo() {
        mutableUiState.update { it.copy(error = null) }
    }
}
