/*
 * Drives a trade-in screen where the user enters an IMEI: it loads the screen content, tracks the
 * typed IMEI and its validation, looks up a device by that IMEI to set eligibility, and can mark
 * the selected trade-in device as skipped. All UI state lives in one MutableStateFlow, exposed
 * read-only as uiState, and each action replaces it through update with a copied state. Lookups
 * run in viewModelScope. Errors go to the global error handler, which gets a retry action and
 * setGlobalError to store the error. Construction reads the product family name, starts content
 * loading and then sends a modal-load analytics event.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.core.common.model.onError
import com.valsaro.core.common.model.onSuccess
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAddTradeInDeviceScreenContentUseCase
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetSelectedTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceByImeiUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.SaveTempTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.TradeInAnalyticsParamsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.UpdateSelectedTradeInDeviceUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Use cases and the repository are passed in through the constructor. The internal ones can also
 * be reached from other code in this module.
 */
class AddUnknownDeviceImeiViewModel(
    private val getAddTradeInDeviceScreenContentUseCase: GetAddTradeInDeviceScreenContentUseCase,
    private val getTradeInDeviceByImeiUseCase: GetTradeInDeviceByImeiUseCase,
    private val getSelectedTradeInDeviceUseCase: GetSelectedTradeInDeviceUseCase,
    internal val updateSelectedTradeInDeviceUseCase: UpdateSelectedTradeInDeviceUseCase,
    internal val globalErrorHandler: GlobalErrorHandler,
    private val tradeInAnalyticsParamsUseCase: TradeInAnalyticsParamsUseCase,
    internal val saveTempTradeInDeviceUseCase: SaveTempTradeInDeviceUseCase,
    private val commerceGlobalRepository: CommerceGlobalRepository,
) : ViewModel() {

    /**
     * Filled once at construction from the repository and may be null.
     */
    private var selectedProductFamilyName: String? = null

    /**
     * Internal rather than private so other code in this module can update the state. Outside the
     * module only the read-only uiState is visible.
     */
    internal val mutableUiState = MutableStateFlow(AddUnknownDeviceImeiUiState())
    val uiState: StateFlow<AddUnknownDeviceImeiUiState> = mutableUiState.asStateFlow()

    init {
        loadSelectedProductFamilyName()
        loadContent()
        onModalLoadEvent(
            modalName = "Trade-In : Enter IMEI Number",
        )
    }

    private fun loadSelectedProductFamilyName() {
        selectedProductFamilyName =
            commerceGlobalRepository.getSelectedProductFamilyName()
    }

    /**
     * Sets isLoading before launching the content request. On success it stores the content and
     * clears isLoading. On error it passes loadContent itself as the retry action, so a retry sets
     * isLoading again and starts a new collection.
     */
    private fun loadContent() {
        mutableUiState.update { currentState ->
            currentState.copy(isLoading = true)
        }.also {
            // update returns Unit, so also only makes the launch run after the loading flag is
            // set.
            viewModelScope.launch {
                getAddTradeInDeviceScreenContentUseCase().collectLatest { result ->
                    result.onSuccess { content ->
                        mutableUiState.update { it.copy(addTradeInDeviceContent = content, isLoading = false) }
                    }.onError(globalErrorHandler, action = ::loadContent, block = ::setGlobalError)
                }
            }
        }
    }

    /**
     * Clears isLoading with every error. Passing null also clears any shown error.
     */
    fun setGlobalError(error: ApplicationGlobalError?) {
        mutableUiState.update { currentState ->
            currentState.copy(
                isLoading = false,
                error = error,
            )
        }
    }

    fun onModalLoadEvent(modalName: String) {
        tradeInAnalyticsParamsUseCase.invokeOnModelLoadEvent(
            subSection = "Cell Phone Detail",
            pageFlow = "UPGRADE Intent",
            modelName = modalName,
            isToolAvailable = true,
        )
    }

    /**
     * Resets eligible to null before the lookup so the screen no longer shows the last result. The
     * lookup uses the IMEI held in state at launch time. A missing device maps to Success(false),
     * and a found device is saved as the temporary trade-in device and maps to Success(true).
     * Exceptions become GeneralError through catch.
     */
    fun checkDeviceEligibility(onComplete: (String) -> Unit) {
        mutableUiState.update {
            it.copy(
                eligible = null
            )
        }
        viewModelScope.launch {
            getTradeInDeviceByImeiUseCase(uiState.value.imeiNumber.value)
                .dataResultFlatMapConcat { mData ->
                    // A device found for the IMEI is kept as the temporary trade-in device
                    if (mData.first == null) {
                        flowOf(DataResult.Success(false))
                    } else {
                        mData.first?.let { it1 ->
                            saveTempTradeInDeviceUseCase(it1)
                        }
                        flowOf(
                            DataResult.Success(true)
                        )
                    }
                }
                .catch { emit(DataResult.Error.GeneralError(it)) }
                .collectLatest { result ->
                    result.onSuccess { eligible ->
                        mutableUiState.update { it.copy(eligible = eligible, isLoading = false) }
                        // onComplete runs only when eligible. It receives the IMEI read at that
                        // moment, which may differ from the one looked up if the user edited it
                        // meanwhile.
                        if (eligible) onComplete(uiState.value.imeiNumber.value)
                    }.onError(globalErrorHandler, action = { checkDeviceEligibility(onComplete) }, block = ::setGlobalError)
                }
        }
    }

    /**
     * Input longer than 15 characters is cut to its first 15, so 17 typed digits keep 15; shorter
     * input is kept whole. Validation is not applied while typing.
     */
    fun updateImeiNumber(imeiNumber: String) {
        mutableUiState.update { currentState ->
            currentState.copy(
                imeiNumber = ImeiUiState.withoutValidation(
                    oldValue = currentState.imeiNumber.value,
                    newValue = imeiNumber.take(15),
                ),
            )
        }
    }

    /**
     * Validates the value already in state, so old and new are the same string. The error message
     * comes from the loaded content, so before content arrives it falls back to the unvalidated
     * state.
     */
    fun validateImeiNumber() {
        mutableUiState.update { currentState ->
            currentState.copy(
                imeiNumber = currentState.addTradeInDeviceContent?.let {
                    ImeiUiState.withValidation(
                        oldValue = currentState.imeiNumber.value,
                        newValue = currentState.imeiNumber.value,
                        error = it.imeiTextFieldErrorMessage,
                    )
                } ?: ImeiUiState.withoutValidation(
                    oldValue = currentState.imeiNumber.value,
                    newValue = currentState.imeiNumber.value,
                ),
            )
        }
    }

    /**
     * Starts like checkDeviceEligibility, but here catch sits before dataResultFlatMapConcat.
     * Because of that order, it only handles exceptions from the lookup flow and not ones thrown
     * in the later steps.
     */
    fun validateDeviceAndContinue(onComplete: () -> Unit) {
        mutableUiState.update {
            it.copy(
                eligible = null
            )
        }
        viewModelScope.launch {
            getTradeInDeviceByImeiUseCase(uiState.value.imeiNumber.value)
                .catch(AddUnknownDeviceImeiViewModelValidateDeviceAndContinueClosure2x1())
                .dataResultFlatMapConcat(
                    AddUnknownDeviceImeiViewModelValidateDeviceAndContinueClosure2x2(this@AddUnknownDeviceImeiViewModel)
                )
                .collectLatest(
                    AddUnknownDeviceImeiViewModelValidateDeviceAndContinueClosure2x3(
                        this@AddUnknownDeviceImeiViewModel,
                        onComplete,
                    )
                )
        }
    }

    /**
     * Only clears eligible; the typed IMEI stays in state.
     */
    fun enterDifferentDevice() {
        mutableUiState.update {
            it.copy(
                eligible = null
            )
        }
    }

    /**
     * Reads the currently selected trade-in device and, if there is one, saves a copy marked as
     * skipped. Results are handled with collect, so each emission is processed in full before the
     * next one.
     */
    fun removeTradeIn(onFinished: () -> Unit) {
        viewModelScope.launch {
            getSelectedTradeInDeviceUseCase()
                .dataResultFlatMapConcat { device ->
                    // Skipping marks the selected device as not traded in; with none selected there is nothing to change.
                    device?.let {
                        // dataResultMap with an empty block turns the update result into Unit, so
                        // both branches yield the same result type.
                        updateSelectedTradeInDeviceUseCase(it.copy(isTradeInAccepted = false, isTradeInSkipped = true)).dataResultMap { }
                    } ?: flowOf(DataResult.Success(Unit))
                }
                .collect(
                    AddUnknownDeviceImeiViewModelRemoveTradeInClosure1x2(
                        this@AddUnknownDeviceImeiViewModel,
                        onFinished,
                    )
                )
        }
    }

    /**
     * Clears only the error, for example after it has been shown, and leaves the rest of the state
     * untouched.
     */
    fun resetErrorInfo() {
        mutableUiState.update { currentState ->
            currentState.copy(error = null)
        }
    }
}
