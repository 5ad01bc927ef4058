/*
 * Holds the edit trade-in screen's state in one MutableStateFlow of TradeInUiState and exposes it
 * read-only as uiState. Creating the view model reads the device SKU at once, then starts the plan
 * eligibility and screen content loads in viewModelScope. The dialog, selection and error methods
 * each copy one field of the state. removeTradeIn and commitSelectedTradeIn start coroutines that
 * save the device through updateSelectedTradeInDeviceUseCase, and their collector classes call
 * onFinished.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetEditTradeInAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.shopeligibility.usecase.GetCustomerShopEligibilityUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetSelectedTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDevicesUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.TradeInAnalyticsParamsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.UpdateSelectedTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.usecases.GetDeviceSkuFromMemoryUseCase
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Value of selectedIndex while no trade-in is chosen; it is the TradeInUiState default, and it
 * matches no element of tradeIns.
 */
const val NONE_SELECTED_INDEX = -1

class EditTradeInDeviceViewModel(
    val globalErrorHandler: GlobalErrorHandler,
    val getSelectedTradeInDeviceUseCase: GetSelectedTradeInDeviceUseCase,
    val getEditTradeInAemContentUseCase: GetEditTradeInAemContentUseCase,
    val getDeviceSkuFromMemoryUseCase: GetDeviceSkuFromMemoryUseCase,
    val getCustomerShopEligibilityUseCase: GetCustomerShopEligibilityUseCase,
    val getTradeInDevicesUseCase: GetTradeInDevicesUseCase,
    val updateSelectedTradeInDeviceUseCase: UpdateSelectedTradeInDeviceUseCase,
    val tradeInAnalyticsParamsUseCase: TradeInAnalyticsParamsUseCase,
    val tradeInDevicesRepository: TradeInDevicesRepository
) :
    ViewModel() {

    /**
     * Every write goes through update with copy, so each change alters only its own fields and
     * keeps the others.
     */
    val mutableUiState: MutableStateFlow<TradeInUiState> =
        MutableStateFlow(TradeInUiState())

    val uiState: StateFlow<TradeInUiState> = mutableUiState.asStateFlow()

    init {
        // This has to run first: loadDeviceSku writes deviceSku synchronously, and getPlanSoc
        // reads it from uiState, so swapping the calls would pass the default SKU instead.
        loadDeviceSku()
        getPlanSoc()
        getAemScreenContent()
    }

    fun updateSelectedIndex(newIndex: Int) {
        mutableUiState.update {
            it.copy(selectedIndex = newIndex)
        }
    }

    fun showRemoveTradeInAlertDialog() {
        mutableUiState.update { currentState ->
            currentState.copy(showRemoveTradeInDialog = true)
        }
    }

    /**
     * Reads the selected device and saves it with isTradeInAccepted set to false. On success the
     * collector sends the removal analytics event and calls onFinished. On failure it goes to the
     * global error handler, whose retry runs this method again.
     */
    fun removeTradeIn(onFinished: () -> Unit) {
        viewModelScope.launch {
            // Holds the device that is being removed, for the analytics event sent afterwards
            val tradeInDevice = AtomicReference<TradeInDevice?>()
            getSelectedTradeInDeviceUseCase().dataResultFlatMapConcat(
                EditTradeInDeviceViewModelRemoveTradeInClosure1x1(
                    tradeInDevice,
                    this@EditTradeInDeviceViewModel
                )
            ).collect(
                EditTradeInDeviceViewModelRemoveTradeInClosure1x2(
                    this@EditTradeInDeviceViewModel,
                    tradeInDevice,
                    onFinished
                )
            )
        }
    }

    fun dismissRemoveTradeInAlertDialog() {
        mutableUiState.update { currentState ->
            currentState.copy(showRemoveTradeInDialog = false)
        }
    }

    fun showDeviceInfoUnavailableAlertDialog() {
        mutableUiState.update { currentState ->
            currentState.copy(showDeviceInfoUnavailableDialog = true)
        }
    }

    fun dismissDeviceInfoUnavailableAlertDialog() {
        mutableUiState.update { currentState ->
            currentState.copy(showDeviceInfoUnavailableDialog = false)
        }
    }

    fun commitSelectedTradeIn(onFinished: () -> Unit) {
        // The state is read before launch, so the save uses the selection as it stood at the
        // moment of the call.
        val currentState = mutableUiState.value
        viewModelScope.launch {
            tradeInDevicesRepository.removeUnknownTradeInDevice()
            // Needs selectedIndex to be a valid index into tradeIns; the NONE_SELECTED_INDEX
            // default has no element there.
            val flow = updateSelectedTradeInDeviceUseCase(
                currentState.tradeIns[currentState.selectedIndex]
            )
            flow.collect(
                EditTradeInDeviceViewModelCommitSelectedTradeInClosure1x1(
                    this@EditTradeInDeviceViewModel,
                    onFinished
                )
            )
        }
    }

    /**
     * The remove collector passes this in as the block for onError, which puts the error into the
     * state for the screen.
     */
    fun showGlobalError(applicationGlobalError: ApplicationGlobalError?) {
        mutableUiState.update { currentState ->
            currentState.copy(error = applicationGlobalError)
        }
    }

    fun resetErrorInfo() {
        mutableUiState.update { currentState ->
            currentState.copy(error = null)
        }
    }

    /**
     * Replaces every "%@", so "Trade %@ for %@" with "X" gives "Trade X for X".
     */
    fun replaceDisplayName(originalString: String, stringToReplace: String): String {
        return originalString.replace("%@", stringToReplace)
    }

    // The first "%@" placeholder gets the first value, every remaining one the second
    fun replaceDeviceInfo(
        originalString: String,
        firstStringToReplace: String,
        secondStringToReplace: String
    ): String {
        // For example, "%@ with %@ and %@" with "A" and "B" gives "A with B and B".
        return originalString.replaceFirst("%@", firstStringToReplace)
            .replace("%@", secondStringToReplace)
    }

    /**
     * Unlike the three loads in init, this runs only when called. It chains the selected device
     * into EditTradeInDeviceViewModelLoadClosure1x1 via dataResultFlatMapConcat.
     */
    fun load() {
        viewModelScope.launch {
            getSelectedTradeInDeviceUseCase()
                .dataResultFlatMapConcat(
                    EditTradeInDeviceViewModelLoadClosure1x1(this@EditTradeInDeviceViewModel)
                ).collect(EditTradeInDeviceViewModelLoadClosure1x2(this@EditTradeInDeviceViewModel))
        }
    }

    fun getAemScreenContent() {
        viewModelScope.launch {
            // The flag is raised before the request starts, so it stays set for the whole content
            // fetch.
            mutableUiState.update { currentState ->
                currentState.copy(isLoading = true)
            }
            getEditTradeInAemContentUseCase().collect(
                EditTradeInDeviceViewModelGetAemScreenContentClosure1x2(this@EditTradeInDeviceViewModel)
            )
        }
    }

    fun getPlanSoc() {
        viewModelScope.launch {
            // The SKU is read when the coroutine runs, so it is the value that loadDeviceSku
            // stored in init.
            getCustomerShopEligibilityUseCase(uiState.value.deviceSku).collect(
                EditTradeInDeviceViewModelGetPlanSocClosure1x1(this@EditTradeInDeviceViewModel)
            )
        }

    }

    /**
     * Synchronous, unlike the other init loads, which is why its result is in place before
     * getPlanSoc reads it.
     */
    fun loadDeviceSku() {
        mutableUiState.update {
            it.copy(deviceSku = getDeviceSkuFromMemoryUseCase())
        }

    }

    fun onButtonClickAnalyticEvent() {
        // The page and intent labels here are the same in all three analytics methods below.
        tradeInAnalyticsParamsUseCase.invokeOnButtonClickEvent(
            "Cell Phone Detail",
            "UPGRADE Intent"
        )
    }

    fun onRemoveTradeInDeviceEvent(modelName: String, tradeInDevice: TradeInDevice?) {
        // A null device leaves this map empty, and the event is still sent.
        val deviceInfo = mutableMapOf<String, String?>()
        if (tradeInDevice != null) {
            deviceInfo["carrier"] = tradeInDevice.productData.carrier
            deviceInfo["manufacture"] = tradeInDevice.productData.make
            deviceInfo["device"] = tradeInDevice.productData.model
            deviceInfo["color"] = tradeInDevice.productData.color
            deviceInfo["memory"] = tradeInDevice.productData.memoryCapacity
            // Each question becomes a key with "YES" or "NO". A repeated questionName, or one
            // equal to a fixed key such as "color", overwrites the earlier entry.
            tradeInDevice.questions.forEach { tradeInQuestion ->
                deviceInfo[tradeInQuestion.questionName] =
                    if (tradeInQuestion.isChecked) "YES" else "NO"
            }
        }
        // The map is sent as its toString text in insertion order, for example "{carrier=X,
        // manufacture=Y, device=Z, color=null, memory=64GB, Q1=YES}", with null values written as
        // "null".
        tradeInAnalyticsParamsUseCase.invokeOnRemoveTradeInDeviceEvent(
            "Cell Phone Detail",
            "UPGRADE Intent",
            modelName,
            deviceInfo.toString()
        )
    }

    fun onModalLoadEvent(modalName: String) {
        tradeInAnalyticsParamsUseCase.invokeOnModelLoadEvent(
            "Cell Phone Detail",
            "UPGRADE Intent",
            modalName,
            true
        )
    }
}
