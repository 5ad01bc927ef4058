/*
 * Backs the screen where a user describes a trade-in device that isn't recognised: it loads screen
 * content and the brand list, keeps the user's selections in one state flow, and saves them as a
 * temporary unknown trade-in device. All state lives in mutableUiStateFlow, exposed read-only as
 * uiState, and every writer changes it through update with copy. Construction starts both loads
 * and reports a modal load to analytics. Load failures go through handleError, which hands
 * GlobalErrorHandler a retry action that reruns the failing loader.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDevice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAddUnknownDeviceDetailScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductData
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceBrandsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceCarriersUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceColorsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceModelsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceStoragesUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.SaveTempTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.TradeInAnalyticsParamsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AddUnknownDeviceDetailsViewModel(
    private val tradeInDeviceBrandsUseCase: GetTradeInDeviceBrandsUseCase,
    internal val tradeInDeviceModelsUseCase: GetTradeInDeviceModelsUseCase,
    internal val tradeInDeviceStoragesUseCase: GetTradeInDeviceStoragesUseCase,
    internal val tradeInDeviceColorsUseCase: GetTradeInDeviceColorsUseCase,
    internal val tradeInDeviceCarriersUseCase: GetTradeInDeviceCarriersUseCase,
    private val getAddUnknownDeviceDetailScreenAemContentUseCase: GetAddUnknownDeviceDetailScreenAemContentUseCase,
    private val globalErrorHandler: GlobalErrorHandler,
    private val saveTempTradeInDeviceUseCase: SaveTempTradeInDeviceUseCase,
    private val trendInParamsUseCase: TradeInAnalyticsParamsUseCase,
) : ViewModel() {

    /**
     * Internal, so code in the same module can write it; update applies each copy atomically, so
     * concurrent coroutines don't overwrite each other's changes.
     */
    internal val mutableUiStateFlow = MutableStateFlow(TradeInDeviceUiState())
    val uiState: StateFlow<TradeInDeviceUiState> = mutableUiStateFlow.asStateFlow()

    /**
     * Order matters: loadAemContent raises isLoading before the brand load starts, and only a
     * brand success or an error clears it.
     */
    init {
        loadAemContent()
        loadInitialData()
        onModalLoadEvent("Trade-In : Enter Device Details")
    }

    /**
     * Joins the selections into one line, e.g. model "X1", memory "128", colour "Black", carrier
     * "A" gives "X1 128GB Black - A"; a null part shows up as the text null.
     */
    fun getModel(): String {
        return uiState.value.selectedModel?.first + " " + uiState.value.selectedMemory + "GB" + " " + uiState.value.selectedColor + " - " + uiState.value.selectedCarrier
    }

    fun loadInitialData() {
            viewModelScope.launch {
                tradeInDeviceBrandsUseCase.invoke().collect { result ->
                    when (result) {
                        is DataResult.Error -> handleError(result) { loadInitialData() }
                        is DataResult.Success -> {
                            mutableUiStateFlow.update { it.copy(listOfBrand = (result).data) }
                            // Clears the flag raised in loadAemContent, whose success branch never
                            // clears it.
                            setLoading(false)
                        }
                    }
                }
            }
    }
    fun loadAemContent(){
        setLoading(true)
        viewModelScope.launch {
            getAddUnknownDeviceDetailScreenAemContentUseCase.invoke().collect{ result ->
                when(result){
                    is DataResult.Error -> handleError(result,{ loadAemContent() })
                    is DataResult.Success -> mutableUiStateFlow.update { it.copy(addUnknownDeviceDetailContent = (result).data) }
                }
            }
        }
    }

    fun setLoading(status: Boolean) {
        mutableUiStateFlow.update { it.copy(isLoading = status) }
    }

    /**
     * Suspends while GlobalErrorHandler handles the error; the callback stores the error it is
     * given with isLoading false, and it stays until resetErrorInfo.
     */
    suspend fun handleError(error: DataResult.Error<*>,userAction :(() -> Unit)) {
            globalErrorHandler.onError(error,userAction){ globalError->
                mutableUiStateFlow.update { it.copy(isLoading = false, error = globalError) }
            }
    }

    fun onDropdownSelected(event: DropdownEvent) {
        viewModelScope.launch(block = AddUnknownDeviceDetailsViewModelOnDropdownSelectedClosure(event, this))
    }

    fun onModalLoadEvent(modalName: String){
        trendInParamsUseCase.invokeOnModelLoadEvent("Cell Phone Detail", "UPGRADE Intent", modalName, true)
    }

    fun resetErrorInfo(){
        mutableUiStateFlow.update { it.copy(error = null) }
    }

    fun saveDeviceInfoAndContinue(onContinue: () -> Unit) {
        // Missing selections become empty strings and the price is 0.0; the model field gets the
        // full getModel text, while modelName keeps only the bare model.
        val productData = ProductData(
            uiState.value.selectedCarrier ?: "",
            uiState.value.selectedMake ?: "",
            getModel(),
            uiState.value.selectedMemory ?: "",
            uiState.value.selectedColor ?: "",
            "",
            "",
            "",
            "",
            "",
            0.0,
            modelName = uiState.value.selectedModel?.first ?: "",
        )
        val tradeInDevice = TradeInDevice(
            productData,
            emptyList(),
            false,
            eligibleForPromo = false,
            isUnknown = true,
        )
        // onContinue runs only after the save call returns in this coroutine, and not at all if
        // the save throws.
        viewModelScope.launch {
            saveTempTradeInDeviceUseCase.invoke(tradeInDevice)
            onContinue()
        }
    }
}
