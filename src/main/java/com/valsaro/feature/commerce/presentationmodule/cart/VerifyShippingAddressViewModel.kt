/*
 * Backs a screen that shows a loaded shipping or billing address and, in some flows, an E911
 * address, then sends the confirmed addresses back through update use cases. Navigation arguments
 * read from the SavedStateHandle fix the transaction code, SIM type and caller. Init copies these
 * into the UI state and picks which loaders run. Each loader collects a flow, stores profileId and
 * extCartId from a successful result and patches one address field in the state. Errors go to the
 * global error handler with the failing loader as the retry action, and the two submit methods do
 * nothing until a loader has set both ids.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.model.PlaceOrderUiDisplayData
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.VerifyShippingAddressStrings
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.UpdateAddressRequest
import com.valsaro.feature.commerce.domainmodule.cart.repository.ShippingAddress
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetSelectedBillingAddressUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetSelectedE911AddressUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetSelectedShippingAddressUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.SaveEditShippingAddressDetailsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.UpdatePPUAndE911AddressesUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.UpdateShippingAddressesUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.ValidateAddressUseCase
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.VerifyAddressNavArgs
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VerifyShippingAddressViewModel(
    private val savedStateHandle: SavedStateHandle,
    verifyShippingAddressStrings: VerifyShippingAddressStrings,
    private val getSelectedShippingAddressUseCase: GetSelectedShippingAddressUseCase,
    private val getSelectedBillingAddressUseCase: GetSelectedBillingAddressUseCase,
    private val getSelectedE911AddressUseCase: GetSelectedE911AddressUseCase,
    private val analyticsCommonParamsUseCase: AnalyticsCommonParamsUseCase,
    private val globalErrorHandler: GlobalErrorHandler,
    private val updateShippingAddressesUseCase: UpdateShippingAddressesUseCase,
    private val updatePPUAndE911AddressesUseCase: UpdatePPUAndE911AddressesUseCase,
    private val validateAddressUseCase: ValidateAddressUseCase,
    internal val saveEditShippingAddressDetailsUseCase: SaveEditShippingAddressDetailsUseCase
) : ViewModel() {

    /**
     * Starts with empty-string addresses, so the screen renders blank fields until a loader's
     * first successful emission replaces them.
     */
    internal val mutableUiState =
        MutableStateFlow(
            VerifyShippingAddressUiState(
                strings = verifyShippingAddressStrings,
                address = ShippingAddress("", "", "", "", "", "", ""),
                e911Address = ShippingAddress("", "", "", "", "", "", "")
            )
        )
    val uiState = mutableUiState.asStateFlow()

    /**
     * Filled only by the loaders; onConfirm and onUpdateNewAddress check isInitialized before
     * reading it, because reading an unset lateinit throws.
     */
    lateinit var extCartId: String
    internal lateinit var profileId: String
    /**
     * Set by the shipping and billing loaders, and becomes empty when the loaded address or its id
     * is null; the E911 loader never touches it.
     */
    internal var addressId: String = ""
    private var addresses: List<Any?>? = null
    private var shippingAddressSnapshot: ShippingAddress? = null
    private var e911AddressSnapshot: ShippingAddress? = null

    /**
     * Read straight from the navigation arguments and independent of extCartId, which is the value
     * the update calls send.
     */
    val extCartIdd: String = VerifyAddressNavArgs(savedStateHandle).extCartId
    val calledFrom: String = VerifyAddressNavArgs(savedStateHandle).calledFrom
    val placeOrderUiDisplayData: PlaceOrderUiDisplayData =
        VerifyAddressNavArgs(savedStateHandle).placeOrderData
    val address: ProfileAddress = VerifyAddressNavArgs(savedStateHandle).address
    private var pendingCartId: String? = null
    private var pendingMessage: String? = null

    val transactionCode: TransactionCode = VerifyAddressNavArgs(savedStateHandle).transactionCode

    /**
     * Backed by Compose state so that composables reading isE911AndPPUAddressUpdated recompose
     * when onUpdateNewAddress succeeds.
     */
    private val e911AndPPUAddressUpdatedState = mutableStateOf(false)
    var isE911AndPPUAddressUpdated: Boolean
        get() = e911AndPPUAddressUpdatedState.value
        set(value) {
            e911AndPPUAddressUpdatedState.value = value
        }

    /**
     * Placed after every property initializer, because Kotlin runs initializers and init blocks in
     * declaration order; moved higher, transactionCode, calledFrom and placeOrderUiDisplayData
     * would still be unset when loadAddresses reads them.
     */
    init {
        mutableUiState.update { currentState ->
            currentState.copy(
                transactionCode = transactionCode,
                simType = placeOrderUiDisplayData.simType,
                calledFrom = calledFrom
            )
        }
        loadAddresses()
    }

    internal fun loadE911Address() {
        viewModelScope.launch {
            // Each call launches a fresh collection, so every retry adds another collector rather
            // than restarting the first one.
            getSelectedE911AddressUseCase.invoke().collect { result ->
                when (result) {
                    is DataResult.Success -> {
                        // A null payload skips only this emission; collection continues and the
                        // state keeps its previous address.
                        val addressData = result.data ?: return@collect
                        profileId = addressData.profileId
                        extCartId = addressData.extCartId
                        mutableUiState.update {
                            it.copy(
                                e911Address = addressData.selectedGeoCoder
                            )
                        }
                    }

                    is DataResult.Error -> {
                        TmoLog.e("Address details fetch failed :: $result")

                        // Passing the loader by reference lets the handler's retry relaunch the
                        // whole load.
                        updateStateWithError(result, ::loadE911Address)
                    }
                }
            }
        }
    }

    /**
     * Writes into the same address field as the shipping loader, so in flows that load billing,
     * that address is the one shown and submitted by onConfirm and onUpdateNewAddress.
     */
    internal fun loadSelectedBillingAddress() {
        viewModelScope.launch {
            getSelectedBillingAddressUseCase.invoke().collect { result ->
                when (result) {
                    is DataResult.Success -> {
                        val addressData = result.data ?: return@collect
                        profileId = addressData.profileId
                        extCartId = addressData.extCartId
                        addressId = addressData.address?.addressId.orEmpty()
                        mutableUiState.update {
                            it.copy(
                                address = addressData.selectedGeoCoder
                            )
                        }
                    }

                    is DataResult.Error -> {
                        updateStateWithError(result, ::loadSelectedBillingAddress)
                    }
                }
            }
        }
    }

    internal fun loadSelectedShippingAddress() {
        viewModelScope.launch {
            getSelectedShippingAddressUseCase.invoke().collect { result ->
                when (result) {
                    is DataResult.Success -> {
                        val addressData = result.data ?: return@collect
                        profileId = addressData.profileId
                        extCartId = addressData.extCartId
                        addressId = addressData.address?.addressId.orEmpty()
                        mutableUiState.update {
                            it.copy(
                                address = addressData.selectedGeoCoder
                            )
                        }
                    }

                    is DataResult.Error -> {
                        updateStateWithError(result, ::loadSelectedShippingAddress)
                    }
                }
            }
        }
    }

    /**
     * Example: ADDALINE with simType "psim" uppercases to "PSIM" and loads shipping, adding E911
     * only when calledFrom is "Add_New_Adddress"; ADDALINE with any other SIM type loads billing
     * plus E911; every other transaction code loads shipping alone. Loaders run concurrently and
     * each overwrites profileId and extCartId, so the last success wins.
     */
    private fun loadAddresses() {
        if (transactionCode == TransactionCode.ADDALINE) {
            val simType = placeOrderUiDisplayData.simType.uppercase(Locale.ROOT)
            if (simType == "PSIM") {
                loadSelectedShippingAddress()
                if (calledFrom == "Add_New_Adddress") {
                    loadE911Address()
                }
            } else {
                loadSelectedBillingAddress()
                loadE911Address()
            }
        } else {
            loadSelectedShippingAddress()
        }
        // Fires at once on init without waiting for any loader to succeed or fail.
        onVerifyAddressPageModalLoadEvent("Verify Shipping Address")
    }

    /**
     * Passes the error to the global handler, which reports it in the UI state and can retry the given action
     */
    suspend fun updateStateWithError(
        result: DataResult.Error<*>,
        retryAction: () -> Unit
    ) {
        // Suspending so the loaders can call it from inside their collect blocks; the block stores
        // the mapped error in the UI state.
        globalErrorHandler.onError(
            error = result,
            userAction = retryAction,
            block = { appError ->
                mutableUiState.update { it.copy(error = appError) }
            }
        )
    }

    override fun onCleared() {
        TmoLog.d("VerifyAddrees", "onCleared: Viewmodel cleared")
        super.onCleared()
    }

    /**
     * Returns silently if no loader has succeeded yet. The state is read before launching, so
     * edits made after the tap are not sent; a retry calls onConfirm again with the same callback
     * and rereads the current state.
     */
    fun onConfirm(onFinished: () -> Unit) {
        TmoLog.d("confirm clicked")
        if (!::profileId.isInitialized || !::extCartId.isInitialized) return

        val state = mutableUiState.value
        viewModelScope.launch {
            mutableUiState.update {
                it.copy(isLoading = false)
            }
            // Maps address to address1 and extraAddress to address2, with country fixed to "US"
            // and notes and middle name left empty.
            val updateAddressReq = UpdateAddressRequest(
                city = state.address.city,
                state = state.address.state,
                address1 = state.address.address,
                address2 = state.address.extraAddress,
                zipCode = state.address.zip,
                notes = "",
                country = "US",
                firstName = state.address.firstName,
                lastName = state.address.lastName,
                middleName = ""
            )
            // extCartId comes with the profile id from the loaded address details.
            updateShippingAddressesUseCase.invoke(
                profileId = profileId,
                extCartId = extCartId,
                updateAddressRequest = updateAddressReq
            ).collect { resources ->
                when (resources) {

                    is DataResult.Error -> {
                        val error = resources
                        globalErrorHandler.onError(
                            error = error,
                            userAction = {
                                onConfirm(onFinished)
                            },
                            block = {error->
                                mutableUiState.update {
                                    it.copy(error = error)
                                }
                            }
                        )
                    }

                    is DataResult.Success -> {
                        // Runs once per Success emission, so a flow emitting several successes
                        // calls onFinished several times.
                        onFinished.invoke()
                    }
                }
            }
        }
    }

    /**
     * Sends the main address as the rate plan address together with the E911 address in one call.
     * If loadE911Address has not filled the E911 field, its values are still the empty strings
     * from the initial state.
     */
    fun onUpdateNewAddress() {
        TmoLog.d("confirm clicked")
        if (!::profileId.isInitialized || !::extCartId.isInitialized) return

        val state = mutableUiState.value
        viewModelScope.launch {
            mutableUiState.update {
                it.copy(isLoading = false)
            }
            val ratePlanAddress = UpdateAddressRequest(
                city = state.address.city,
                state = state.address.state,
                address1 = state.address.address,
                address2 = state.address.extraAddress,
                zipCode = state.address.zip,
                notes = "",
                country = "US",
                firstName = state.address.firstName,
                lastName = state.address.lastName,
                middleName = ""
            )
            val e911Address = UpdateAddressRequest(
                city = state.e911Address.city,
                state = state.e911Address.state,
                address1 = state.e911Address.address,
                address2 = state.e911Address.extraAddress,
                zipCode = state.e911Address.zip,
                notes = "",
                country = "US",
                firstName = state.e911Address.firstName,
                lastName = state.e911Address.lastName,
                middleName = ""
            )
            updatePPUAndE911AddressesUseCase.invoke(
                profileId = profileId,
                extCartId = extCartId,
                updatePPUAddressRequest = ratePlanAddress,
                updateE911AddressRequest = e911Address
            ).collect { result ->
                when (result) {

                    is DataResult.Error -> {
                        // The function reference as retry action rebuilds both requests from
                        // whatever the state holds at retry time.
                        globalErrorHandler.onError(
                            error = result,
                            userAction = ::onUpdateNewAddress,
                            block = { appError ->
                                mutableUiState.update { it.copy(error = appError) }
                            }
                        )
                    }

                    is DataResult.Success -> {
                        // Only ever set to true here; nothing in this class resets it to false.
                        isE911AndPPUAddressUpdated = true
                    }
                }
            }
        }
    }

    /**
     * Example: calledFrom "Add_New_Adddress" under ADDALINE gives Checkout, AAL Intent and Add a
     * New Address. Any other caller gives Cart and Active Cart, and any non-ADDALINE code counts
     * as UPGRADE Intent.
     */
    fun onVerifyAddressPageModalLoadEvent(modalName: String) {
        analyticsCommonParamsUseCase.invokeModalLoadEvent(
            subSection = if (calledFrom == "Add_New_Adddress") {
                "Checkout"
            } else {
                "Cart"
            },

            pageFlow = if (transactionCode == TransactionCode.ADDALINE) {
                "AAL Intent"
            } else {
                "UPGRADE Intent"
            },

            pageName = if (calledFrom == "Add_New_Adddress") {
                "Add a New Address"
            } else {
                "Active Cart"
            },
            modalName = modalName
        )
    }

    /**
     * Clears only the error so the UI can dismiss its error display; the addresses and the loading
     * flag stay as they are.
     */
    fun resetErrorInfo() {
        mutableUiState.update {
            it.copy(error = null)
        }
    }
}
