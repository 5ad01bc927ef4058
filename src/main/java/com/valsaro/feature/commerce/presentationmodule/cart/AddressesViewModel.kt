/*
 * Drives an address entry screen with two forms, a main shipping or billing address and an E911
 * address, and keeps every field, suggestion list, loading flag and error in one AddressesUiState
 * flow. On creation it loads screen content, the customer profile and a stored profile address
 * together, then geocodes that address and copies the first match into the main form. Typing into
 * either address field starts a geocoder search in that form's own scope and cancels the previous
 * search; a chosen suggestion fills street, city, state and zip. savePPUAndE911Address then
 * validates and saves the main address, and after that the E911 address, which reuses the main
 * fields when setAsDefault is on.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import android.annotation.SuppressLint
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAddressesScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.cart.model.PlaceOrderUiDisplayData
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.AddressType
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Geocoders
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.domainmodule.cart.repository.ShippingAddress
import com.valsaro.feature.commerce.domainmodule.cart.usecase.AddAddressAnalyticsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.CartAnalyticsParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCustomerProfileUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetGeoCoderUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetProfileAddressByTypeUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.SaveSelectedBillingAddressUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.SaveSelectedE911AddressUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.SaveSelectedShippingAddressUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.ValidateAddressUseCase
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.AddAddressNavArgs
import com.valsaro.feature.commerce.presentationmodule.components.TextFieldState
import com.valsaro.feature.commerce.presentationmodule.components.usStateAbbreviations
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AddressesViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getCustomerProfileUseCase: GetCustomerProfileUseCase,
    internal val addAddressAnalyticsUseCase: AddAddressAnalyticsUseCase,
    internal val cartAnalyticsParamsUseCase: CartAnalyticsParamsUseCase,
    private val globalErrorHandler: GlobalErrorHandler,
    val getGeoCoderUseCase: GetGeoCoderUseCase,
    private val getAddressesScreenAemContentUseCase: GetAddressesScreenAemContentUseCase,
    private val getProfileAddressByTypeUseCase: GetProfileAddressByTypeUseCase,
    internal val saveSelectedShippingAddressUseCase: SaveSelectedShippingAddressUseCase,
    private val saveSelectedBillingAddressUseCase: SaveSelectedBillingAddressUseCase,
    private val saveSelectedE911AddressUseCase: SaveSelectedE911AddressUseCase,
    private val validateAddressUseCase: ValidateAddressUseCase,
) : ViewModel() {
    /**
     * Must stay declared above geoCoderScope, because geoCoderContext reads this field while the
     * scope is built and property initializers run in declaration order. The scope keeps this
     * first Job as its parent. Later assignments in getGeoCoderList only store the most recently
     * launched child.
     */
    private var geoCoderJob: Job = Job()
    /**
     * Same ordering rule as geoCoderJob, here for e911GeoCoderScope.
     */
    private var e911GeoCoderJob: Job = Job()

    /**
     * Kept apart from viewModelScope so that cancelChildren on it stops only address searches and
     * never the profile load, the prefill or the save.
     */
    private val geoCoderScope = CoroutineScope(geoCoderContext())
    /**
     * Runs E911 address searches only; cancelling its children leaves a main-form search in
     * geoCoderScope running.
     */
    private val e911GeoCoderScope = CoroutineScope(e911GeoCoderContext())

    /**
     * Each of these four properties builds its own AddAddressNavArgs from savedStateHandle and
     * keeps one value, read once at construction.
     */
    val extCartId: String = AddAddressNavArgs(savedStateHandle).extCartId
    val placeOrderUiDisplayData: PlaceOrderUiDisplayData = AddAddressNavArgs(savedStateHandle).placeOrderData
    val address: ProfileAddress = AddAddressNavArgs(savedStateHandle).address
    val transactionCode: TransactionCode = AddAddressNavArgs(savedStateHandle).transactionCode

    /**
     * Default address search form.
     */
    val addressListState = AddressListState()
    /**
     * Its addressE911State.text is the E911 street line read by getSelectedAddress(false) and by
     * the E911 validation in savePPUAndE911Address; updateE911Address keeps it in step with
     * uiState.addressE911.
     */
    val e911AddressListState = AddressE911ListState()

    internal var lastAddressQuery: String = ""
    internal var lastE911Query: String = ""
    internal var lastCityQuery: String = ""

    /**
     * This variable is set to true whenever the user close the suggestions dropdown.
     */
    internal var addressSearchCancelled: Boolean = false
    /**
     * E911 counterpart of addressSearchCancelled: set by dismissE911Suggestions and cleared only
     * when openCloseE911Dropdown starts a search for a non-empty query.
     */
    internal var e911SearchCancelled: Boolean = false

    /**
     * Every change goes through update, which retries its lambda until the compare-and-set
     * succeeds, so writes from the load, geocoder and save coroutines don't drop each other's
     * fields.
     */
    internal val mutableUiState = MutableStateFlow(AddressesUiState())
    val uiState: StateFlow<AddressesUiState> = mutableUiState.asStateFlow()

    /**
     * Compose snapshot state rather than a field of the flow, so a composable that reads
     * isShippingAddressSaved or isBillingAddressSaved recomposes when a save succeeds.
     */
    private val shippingAddressSavedState = mutableStateOf(false)
    private val billingAddressSavedState = mutableStateOf(false)
    var isShippingAddressSaved: Boolean
        get() = shippingAddressSavedState.value
        set(value) { shippingAddressSavedState.value = value }

    var isBillingAddressSaved: Boolean
        get() = billingAddressSavedState.value
        set(value) { billingAddressSavedState.value = value }

    /**
     * Set to true only after the E911 save succeeds; this class never sets any of the three saved
     * flags back to false.
     */
    private val e911AddressSavedState = mutableStateOf(false)
    var isE911AddressSaved: Boolean
        get() = e911AddressSavedState.value
        set(value) { e911AddressSavedState.value = value }

    /**
     * Starts the load before it stores extCartId; both write through update, so neither overwrites
     * the other's fields, whatever order they land in.
     */
    init {
        getAemContentAndLoadAddress()
        mutableUiState.update {
            it.copy(
                extCartId = extCartId,
            )
        }
    }

    /**
     * combine waits for one value from each of the three sources and then re-runs its lambda
     * whenever any of them emits again, so a later emission can refill the form. When content and
     * profile both succeed, the names, profileId and content go into the state and the address
     * result is forwarded. Otherwise the content error is forwarded if there is one, else the
     * profile result.
     */
    private fun getAemContentAndLoadAddress() {
        viewModelScope.launch {
            mutableUiState.update { it.copy(isLoading = true) }

            // uppercase makes this match case-insensitive: "esim" or "ESIM" loads the billing
            // address, and any other sim type loads the shipping one.
            combine(
                getAddressesScreenAemContentUseCase(),
                getCustomerProfileUseCase(),
                when (placeOrderUiDisplayData.simType.uppercase()) {
                    "ESIM" -> getProfileAddressByTypeUseCase(AddressType.BILLING)
                    else -> getProfileAddressByTypeUseCase(AddressType.SHIPPING)
                },
            ) { addressesContentResult, customerProfileResult, addressResult ->
                when {
                    addressesContentResult is DataResult.Success && customerProfileResult is DataResult.Success -> {
                        val userData = customerProfileResult.data
                        mutableUiState.update {
                            it.copy(
                                firstName = userData.firstName,
                                lastName = userData.lastName,
                                profileId = userData.profileId,
                                addressesScreenAemContent = addressesContentResult.data,
                            )
                        }
                        // This may itself be an Error, which the collector reports with a retry of
                        // the whole load.
                        addressResult
                    }

                    addressesContentResult is DataResult.Error -> addressesContentResult
                    else -> customerProfileResult
                }
            }
                .catch {
                    // Stop loading when one of the sources fails
                    mutableUiState.update { state -> state.copy(isLoading = false) }
                }
                .onCompletion {
                    // Runs on normal completion and also after catch has handled a failure, so the
                    // spinner is cleared once the combined flow ends either way.
                    mutableUiState.update { state -> state.copy(isLoading = false) }
                }
                .collect { dataResult ->
                    if (dataResult is DataResult.Error) {
                        // The retry re-runs the whole load with all three sources, not just the
                        // one that failed.
                        updateStateWithError(dataResult) {
                            getAemContentAndLoadAddress()
                        }
                    } else if (dataResult is DataResult.Success) {
                        // The forwarded address prefills the form through its first geocoder match.
                        val profileAddress = dataResult.data as ProfileAddress
                        // The query is address1, a comma, city, a comma, state, a space and then
                        // zip; if geocoding finds nothing, the form keeps its current values.
                        getPrepolulatedGeoCoderAddress(
                            profileAddress.address1 + ", " + profileAddress.city + ", " + profileAddress.state + " " + profileAddress.zipCode
                        )
                    }
                }
        }
    }

    private fun chooseSuggestedAddress(index: Geocoders) {
        fillAddressFields(index)
    }

    /**
     * Entry point for a tapped main-form suggestion; it fills the main fields from it and
     * collapses the dropdown.
     */
    fun selectSuggestedAddress(index: Geocoders) {
        chooseSuggestedAddress(index)
    }

    /**
     * Marks the search as cancelled, so a result that still arrives is published as an empty list.
     * The state changes only when the dropdown is open; then the fresh AddressListState's empty
     * list and closed flag also clear geocodersList.
     */
    fun dismissSuggestions() {
        addressSearchCancelled = true
        // Cancels every search launched in geoCoderScope, so an in-flight geocoder request stops
        // updating the list.
        geoCoderScope.coroutineContext.cancelChildren()
        val searchForm = AddressListState()
        if (uiState.value.suggestedAddressExpanded) {
            updateSuggestedAddressList(searchForm.copy(suggestedAddressExpanded = false))
        }
    }

    /**
     * Each call cancels the previous search first, so only the latest query's results reach the
     * state. A success publishes the matches, or an empty list when the user dismissed the
     * dropdown or nothing matched. In both cases updateSuggestedAddresses marks the dropdown as
     * expanded.
     */
    fun getGeoCoderList(query: String) {
        geoCoderScope.coroutineContext.cancelChildren()
        geoCoderJob = geoCoderScope.launch {
            getGeoCoderUseCase(query).collect { result ->
                when (result) {
                    is DataResult.Success ->
                        if (!addressSearchCancelled && result.data.isNotEmpty()) {
                            // update ui with suggested list if valid data or list not empty
                            updateSuggestedAddresses(result.data)
                        } else {
                            updateSuggestedAddresses(emptyList())
                        }

                    is DataResult.Error ->
                        updateStateWithError(result) {
                            // Retries the same query; like any new call, it cancels whatever
                            // search is then running in geoCoderScope.
                            getGeoCoderList(query)
                        }
                }
            }
        }
    }

    /**
     * Runs in viewModelScope, so dismissSuggestions does not cancel it. Only the first match is
     * used; a success with an empty list clears the spinner and leaves the form unchanged.
     */
    fun getPrepolulatedGeoCoderAddress(query: String) {
        viewModelScope.launch {
            mutableUiState.update {
                it.copy(isLoading = true)
            }
            // The loading flag is cleared on each emission, whether it is a success or an error.
            getGeoCoderUseCase(query).collect {
                when (it) {
                    is DataResult.Success -> {
                        mutableUiState.update { uiState ->
                            uiState.copy(
                                isLoading = false,
                            )
                        }
                        if (it.data.isNotEmpty()) {
                            fillAddressFields(it.data.first())
                        }
                    }

                    is DataResult.Error -> {
                        mutableUiState.update { uiState ->
                            uiState.copy(isLoading = false)
                        }
                        updateStateWithError(it) {
                            // On error, isLoading is cleared above. The retry sets it again when
                            // it starts a new request.
                            getPrepolulatedGeoCoderAddress(query)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs both saves in one coroutine. Collecting the first chain suspends until it ends, so the
     * E911 chain starts only afterwards, whether the first save succeeded or failed. Each failure
     * is reported through updateStateWithError with an empty retry action.
     */
    fun savePPUAndE911Address() {
        viewModelScope.launch {
            // The match is exact: only "PSIM" saves a shipping address, and every other value,
            // including "psim" and "ESIM", saves a billing one. Both branches validate the same
            // main-form fields.
            when (placeOrderUiDisplayData.simType) {
                "PSIM" -> validateAddressUseCase(
                    addressLine1 = addressListState.addressState.text,
                    addressLine2 = uiState.value.extraAddress,
                    cityName = uiState.value.city.value,
                    stateCode = uiState.value.state.value,
                    postalCode = uiState.value.zipCode.value,
                ).dataResultFlatMapConcat {
                    // getSelectedAddress(true) reads the main form from the state as it is when
                    // this lambda runs; notes is passed empty.
                    saveSelectedShippingAddressUseCase.invoke(
                        uiState.value.firstName, uiState.value.lastName, getSelectedAddress(true),
                        uiState.value.profileId, extCartId, notes = ""
                    )
                }.collect {
                    when (it) {
                        is DataResult.Success -> {
                            mutableUiState.update { uiState ->
                                uiState.copy(
                                    isLoading = false,
                                )
                            }
                            isShippingAddressSaved = true
                        }

                        is DataResult.Error -> updateStateWithError(it) { }
                    }
                }

                else -> validateAddressUseCase(
                    addressLine1 = addressListState.addressState.text,
                    addressLine2 = uiState.value.extraAddress,
                    cityName = uiState.value.city.value,
                    stateCode = uiState.value.state.value,
                    postalCode = uiState.value.zipCode.value,
                ).dataResultFlatMapConcat {
                    saveSelectedBillingAddressUseCase(
                        uiState.value.firstName, uiState.value.lastName, getSelectedAddress(true),
                        uiState.value.profileId, extCartId
                    )
                }.collect {
                    when (it) {
                        is DataResult.Success -> {
                            mutableUiState.update { uiState ->
                                uiState.copy(
                                    isLoading = false,
                                )
                            }
                            isBillingAddressSaved = true
                        }

                        is DataResult.Error -> updateStateWithError(it) { }
                    }
                }
            }

            // With setAsDefault on, the E911 address is validated from the main form; with it off,
            // from the separate E911 fields. The same flag is passed to getSelectedAddress below,
            // so validation and save use the same form.
            when (uiState.value.setAsDefault) {
                true -> validateAddressUseCase(
                    addressLine1 = addressListState.addressState.text,
                    addressLine2 = uiState.value.extraAddress,
                    cityName = uiState.value.city.value,
                    stateCode = uiState.value.state.value,
                    postalCode = uiState.value.zipCode.value,
                )

                false -> validateAddressUseCase(
                    addressLine1 = e911AddressListState.addressE911State.text,
                    addressLine2 = uiState.value.extraAddressE911,
                    cityName = uiState.value.cityE911.value,
                    stateCode = uiState.value.stateE911.value,
                    postalCode = uiState.value.zipCodeE911.value,
                )
            }.dataResultFlatMapConcat {
                saveSelectedE911AddressUseCase.invoke(
                    uiState.value.firstName, uiState.value.lastName,
                    getSelectedAddress(uiState.value.setAsDefault), uiState.value.profileId, extCartId
                )
            }.collect {
                when (it) {
                    is DataResult.Success -> {
                        mutableUiState.update { uiState ->
                            uiState.copy(isLoading = false)
                        }
                        isE911AddressSaved = true
                    }

                    is DataResult.Error -> updateStateWithError(it) { }
                }
            }
        }
    }

    /**
     * Only collapses the main suggestion dropdown and leaves the field values as they are.
     * fillAddressFields calls it last, so the dropdown closes after a suggestion is applied.
     */
    fun clearAddressFields() {
        mutableUiState.update {
            it.copy(

                suggestedAddressExpanded = false,
            )
        }
    }

    /**
     * Mirrors dismissSuggestions for the E911 form: it sets the cancel flag, stops only E911
     * searches, and clears geocodersE911List when that dropdown is open.
     */
    fun dismissE911Suggestions() {
        e911SearchCancelled = true
        e911GeoCoderScope.coroutineContext.cancelChildren()
        val searchForm = AddressE911ListState()
        if (uiState.value.suggestedE911AddressExpanded) {
            updateSuggestedE911AddressList(searchForm.copy(suggestedAddressE911Expanded = false))
        }
    }

    /**
     * Same flow as getGeoCoderList, but it runs in e911GeoCoderScope and is governed by
     * e911SearchCancelled, so the two forms' searches never cancel each other.
     */
    fun getE911GeoCoderList(query: String) {
        e911GeoCoderScope.coroutineContext.cancelChildren()
        e911GeoCoderJob = e911GeoCoderScope.launch {
            getGeoCoderUseCase(query).collect { result ->
                when (result) {
                    is DataResult.Success ->
                        if (!e911SearchCancelled && result.data.isNotEmpty()) {
                            // update ui with suggested list if valid data or list not empty
                            updateSuggestedE911Addresses(result.data)
                        } else {
                            updateSuggestedE911Addresses(emptyList())
                        }

                    is DataResult.Error ->
                        updateStateWithError(result) {
                            getE911GeoCoderList(query)
                        }
                }
            }
        }
    }

    fun clearE911AddressFields() {
        mutableUiState.update {
            it.copy(
                suggestedE911AddressExpanded = false,
            )
        }
    }

    fun selectSuggestedE911Address(index: Geocoders) {
        chooseSuggestedE911Address(index)
    }

    private fun chooseSuggestedE911Address(index: Geocoders) {
        fillE911AddressFields(index)
    }

    /**
     * Writes the text both to addressListState and to uiState.address. The save and
     * getSelectedAddress read the first, and validateTextField reads the second, so both must
     * change together.
     */
    fun updateAddress(address: String) {
        addressListState.addressState.text = address
        mutableUiState.update {
            it.copy(address = NonEmptyFieldUiState.withoutValidation(address))
        }
    }

    fun updateExtraAddress(extraAddress: String) {
        mutableUiState.update {
            it.copy(extraAddress = extraAddress)
        }
    }

    fun updateCity(city: String) {
        mutableUiState.update {
            it.copy(city = NonEmptyFieldUiState.withoutValidation(city))
        }
    }

    /**
     * indexOf is exact and case-sensitive, so any value not found in usStateAbbreviations gives
     * index -1, and that is what StateUiState.withValidation receives. The error label falls back
     * to an empty string until screen content has loaded.
     */
    fun updateState(state: String) {
        mutableUiState.update {
            val index = usStateAbbreviations.indexOf(state)
            val errorMsg = it.addressesScreenAemContent?.stateErrorLabel ?: ""
            it.copy(state = StateUiState.withValidation(usStateAbbreviations, index, errorMsg))
        }
    }

    /**
     * Hands ZipCodeUiState both the zip already in the state and the new input.
     */
    fun updateZip(zip: String) {
        mutableUiState.update {
            it.copy(zipCode = ZipCodeUiState.withoutValidation(it.zipCode.value, zip))
        }
    }

    fun updateE911Address(e911Address: String) {
        e911AddressListState.addressE911State.text = e911Address
        mutableUiState.update {
            it.copy(addressE911 = NonEmptyFieldUiState.withoutValidation(e911Address))
        }
    }

    fun updateE911ExtraAddress(extraE911Address: String) {
        mutableUiState.update {
            it.copy(extraAddressE911 = extraE911Address)
        }
    }

    fun updateE911City(e911City: String) {
        mutableUiState.update {
            it.copy(cityE911 = NonEmptyFieldUiState.withoutValidation(e911City))
        }
    }

    /**
     * Same lookup as updateState, applied to the E911 state field.
     */
    fun updateE911State(e911State: String) {
        mutableUiState.update {
            val index = usStateAbbreviations.indexOf(e911State)
            val errorMsg = it.addressesScreenAemContent?.stateErrorLabel ?: ""
            it.copy(stateE911 = StateUiState.withValidation(usStateAbbreviations, index, errorMsg))
        }
    }

    fun updateE911Zip(e911Zip: String) {
        mutableUiState.update {
            it.copy(zipCodeE911 = ZipCodeUiState.withoutValidation(it.zipCodeE911.value, e911Zip))
        }
    }

    /**
     * Re-checks the stored city against the content's city error label; before the content loads,
     * the label is empty.
     */
    fun validateCity() {
        mutableUiState.update {
            val errorMsg = it.addressesScreenAemContent?.cityErrorLabel ?: ""
            it.copy(city = NonEmptyFieldUiState.withValidation(it.city.value, errorMsg))
        }
    }

    fun validateE911City() {
        mutableUiState.update {
            val errorMsg = it.addressesScreenAemContent?.cityErrorLabel ?: ""
            it.copy(cityE911 = NonEmptyFieldUiState.withValidation(it.cityE911.value, errorMsg))
        }
    }

    /**
     * Reuses the index stored by the last updateState instead of looking up the text again, so the
     * result follows that earlier lookup.
     */
    fun validateState() {
        mutableUiState.update {
            val index = it.state.index
            val errorMsg = it.addressesScreenAemContent?.stateErrorLabel ?: ""
            it.copy(state = StateUiState.withValidation(usStateAbbreviations, index, errorMsg))
        }
    }

    fun validateE911State() {
        mutableUiState.update {
            val index = it.stateE911.index
            val errorMsg = it.addressesScreenAemContent?.stateErrorLabel ?: ""
            it.copy(stateE911 = StateUiState.withValidation(usStateAbbreviations, index, errorMsg))
        }
    }

    /**
     * Passes the stored zip as both of the first two arguments, so only the text already in the
     * state is validated.
     */
    fun validateZip() {
        mutableUiState.update {
            val errorMsg = it.addressesScreenAemContent?.zipCodeErrorLabel ?: ""
            it.copy(zipCode = ZipCodeUiState.withValidation(it.zipCode.value, it.zipCode.value, errorMsg))
        }
    }

    fun validateE911Zip() {
        mutableUiState.update {
            val errorMsg = it.addressesScreenAemContent?.zipCodeErrorLabel ?: ""
            it.copy(zipCodeE911 = ZipCodeUiState.withValidation(it.zipCodeE911.value, it.zipCodeE911.value, errorMsg))
        }
    }

    /**
     * The error computed for addressListState's text goes into a copy that is not stored back;
     * only that copy's suggestion list and expanded flag reach the state, through
     * updateSuggestedAddressList. The visible address error comes from the update on
     * uiState.address, which must already hold the new text.
     */
    @VisibleForTesting
    fun validateTextField() {
        var searchForm = addressListState
        searchForm = searchForm.copy(
            addressState = searchForm.addressState.copy(
                errorMsg = searchForm.addressState.validator(
                    searchForm.addressState.text.trim(),
                    uiState.value.addressesScreenAemContent?.addressErrorLabel ?: "",
                ),
            ),
        )
        // Re-validate address
        mutableUiState.update {
            val errorMsg = it.addressesScreenAemContent?.addressErrorLabel ?: ""
            it.copy(address = NonEmptyFieldUiState.withValidation(it.address.value, errorMsg))
        }
        updateSuggestedAddressList(searchForm)
    }

    /**
     * The copy here starts from a fresh AddressE911ListState, so its list is empty and its flag is
     * false, and updateSuggestedE911AddressList therefore clears the E911 list and collapses the
     * dropdown. The shown error is set on uiState.addressE911.
     */
    @VisibleForTesting
    fun validateE911TextField() {
        var searchForm = AddressE911ListState()
        searchForm = searchForm.copy(
            addressE911State = searchForm.addressE911State.copy(
                errorMsg = searchForm.addressE911State.validator(
                    searchForm.addressE911State.text.trim(),
                    uiState.value.addressesScreenAemContent?.addressErrorLabel ?: "",
                ),
            ),
        )
        // Re-validate address
        mutableUiState.update {
            val errorMsg = it.addressesScreenAemContent?.addressErrorLabel ?: ""
            it.copy(addressE911 = NonEmptyFieldUiState.withValidation(it.addressE911.value, errorMsg))
        }
        updateSuggestedE911AddressList(searchForm)
    }

    /**
     * Input longer than lengthLimit is ignored; with limit 5, "123456" (length 6) changes nothing.
     * Otherwise the method starts a search (or dismisses it for empty text), clears the shown
     * suggestions, stores the text and validates it. updateAddress must run before
     * validateTextField so the check sees the new value.
     */
    fun onFieldValueChange(value: String, lengthLimit: Int = Int.MAX_VALUE) {
        if (value.length <= lengthLimit) {
            val searchForm = AddressListState()
            searchForm.addressState.text = value
            val updatedForm = searchForm.copy(
                addressState = searchForm.addressState.copy(
                    isDirty = true,
                ),
            )
            openCloseDropdown(
                true,
                value,
            )
            // The fresh form carries an empty list and a closed flag, so the old suggestions
            // disappear until the new search publishes its results.
            updateSuggestedAddressList(updatedForm)
            updateAddress(value)
            validateTextField()
        }
    }

    /**
     * E911 twin of onFieldValueChange, with the same length check and the same order of steps.
     */
    fun onE911FieldValueChange(value: String, lengthLimit: Int = Int.MAX_VALUE) {
        if (value.length <= lengthLimit) {
            val searchForm = AddressE911ListState()
            searchForm.addressE911State.text = value
            val updatedForm = searchForm.copy(
                addressE911State = searchForm.addressE911State.copy(
                    isDirty = true,
                ),
            )
            openCloseE911Dropdown(
                true,
                value,
            )
            updateSuggestedE911AddressList(updatedForm)
            updateE911Address(value)
            validateE911TextField()
        }
    }

    /**
     * Starts a search only when open is true and query has text, and clears the cancel flag first
     * so the results will be shown. A null or empty query, or open set to false, dismisses the
     * dropdown instead. The work is launched in viewModelScope rather than run inline.
     */
    @SuppressLint("SuspiciousIndentation")
    fun openCloseDropdown(open: Boolean = false, query: String?) {
        viewModelScope.launch {
            if (open && !query.isNullOrEmpty()) {
                addressSearchCancelled = false
                getGeoCoderList(query)
            } else {
                dismissSuggestions()
            }
        }
    }

    /**
     * E911 version of openCloseDropdown, governed by e911SearchCancelled.
     */
    @SuppressLint("SuspiciousIndentation")
    fun openCloseE911Dropdown(open: Boolean = false, query: String?) {
        viewModelScope.launch {
            if (open && !query.isNullOrEmpty()) {
                e911SearchCancelled = false
                getE911GeoCoderList(query)
            } else {
                dismissE911Suggestions()
            }
        }
    }

    /**
     * Always marks the dropdown as expanded, even for the empty list that getGeoCoderList passes
     * after a cancel or when nothing matched.
     */
    @VisibleForTesting
    fun updateSuggestedAddresses(suggestedList: List<Geocoders>) {
        updateSuggestedAddressList(
            AddressListState().copy(
                suggestedAddresses = suggestedList,
                suggestedAddressExpanded = true,
            ),
        )
    }

    @VisibleForTesting
    fun updateSuggestedE911Addresses(suggestedList: List<Geocoders>) {
        updateSuggestedE911AddressList(
            AddressE911ListState().copy(
                suggestedE911Addresses = suggestedList,
                suggestedAddressE911Expanded = true,
            ),
        )
    }

    /**
     * Copies only the suggestion list and the expanded flag from the given form into the state;
     * its text field and selected index are ignored.
     */
    fun updateSuggestedE911AddressList(addressDetail: AddressE911ListState) {
        mutableUiState.update {
            it.copy(
                geocodersE911List = addressDetail.suggestedE911Addresses,
                suggestedE911AddressExpanded = addressDetail.suggestedAddressE911Expanded,
            )
        }
    }

    /**
     * Like updateSuggestedE911AddressList, it takes only suggestedAddresses and
     * suggestedAddressExpanded from the form.
     */
    fun updateSuggestedAddressList(addressDetail: AddressListState) {
        mutableUiState.update {
            it.copy(
                geocodersList = addressDetail.suggestedAddresses,
                suggestedAddressExpanded = addressDetail.suggestedAddressExpanded,
            )
        }
    }

    /**
     * Applies a geocoder match through the same update methods the fields use. Each one is a
     * separate state update, so observers may see a partly filled form before clearAddressFields
     * closes the dropdown. The street comes from meta.street1 only, and the extra address line
     * stays as it was.
     */
    internal fun fillAddressFields(addressDetails: Geocoders) {
        updateZip(addressDetails.meta.zipCode)
        updateState(addressDetails.meta.state)
        updateAddress(addressDetails.meta.street1)
        updateCity(addressDetails.meta.city)
        clearAddressFields()
        // close dropdown
    }

    /**
     * Same sequence as fillAddressFields, writing the E911 fields instead.
     */
    private fun fillE911AddressFields(addressDetails: Geocoders) {
        updateE911Zip(addressDetails.meta.zipCode)
        updateE911State(addressDetails.meta.state)
        updateE911Address(addressDetails.meta.street1)
        updateE911City(addressDetails.meta.city)
        clearE911AddressFields()
        // close dropdown
    }

    /**
     * Chooses which form the E911 save uses; savePPUAndE911Address reads it when the save runs.
     */
    fun setAsDefault(isToggled: Boolean) {
        mutableUiState.update {
            it.copy(setAsDefault = isToggled)
        }
    }

    /**
     * Hands the error and its retry action to globalErrorHandler. The callback passed along stores
     * the resulting application error in uiState.error, where it stays until resetErrorInfo clears
     * it.
     */
    private suspend fun updateStateWithError(
        error: DataResult.Error<*>,
        action: () -> Unit,
    ) {
        globalErrorHandler.onError(error, action) { applicationGlobalError ->
            mutableUiState.update { state -> state.copy(error = applicationGlobalError) }
        }
    }

    fun resetErrorInfo() {
        mutableUiState.update {
            it.copy(error = null)
        }
    }

    /**
     * Data class with var properties. copy is shallow, so a copy shares its TextFieldState and its
     * list with the original unless the call replaces them. The validator returns the label for
     * empty text and null otherwise; validateTextField trims first, so blank text counts as empty.
     */
    data class AddressListState(
        var addressState: TextFieldState = TextFieldState(
            validator = { text, errorLabel -> if (text.isEmpty()) errorLabel else null },
        ),
        var suggestedAddresses: List<Geocoders> = arrayListOf(),
        var suggestedAddressExpanded: Boolean = false,
        var selectedAddressIndex: Int = -1,
    )

    /**
     * Same shape and validator as AddressListState, for the E911 form.
     */
    data class AddressE911ListState(
        var addressE911State: TextFieldState = TextFieldState(
            validator = { text, errorLabel -> if (text.isEmpty()) errorLabel else null },
        ),
        var suggestedE911Addresses: List<Geocoders> = arrayListOf(),
        var suggestedAddressE911Expanded: Boolean = false,
        var selectedE911AddressIndex: Int = -1,
    )

    /**
     * Returns the context for the geocoder operations, utilizing the main dispatcher and
     * the geocoder {@link Job}.
     */
    private fun geoCoderContext(): CoroutineContext {
        return Dispatchers.Main + geoCoderJob
    }

    private fun e911GeoCoderContext(): CoroutineContext {
        return Dispatchers.Main + e911GeoCoderJob
    }

    /**
     * Builds the address from the main form when the flag is true and from the E911 form when it
     * is false; the street comes from the form's text state and the rest from uiState.
     * savePPUAndE911Address passes true for the main save and setAsDefault for the E911 save.
     */
    fun getSelectedAddress(isDefaultAddress: Boolean): ShippingAddress {
        return if (isDefaultAddress) {
            ShippingAddress(
                firstName = uiState.value.firstName,
                lastName = uiState.value.lastName,
                address = addressListState.addressState.text,
                extraAddress = uiState.value.extraAddress,
                city = uiState.value.city.value,
                state = uiState.value.state.value,
                zip = uiState.value.zipCode.value,
            )
        } else {
            ShippingAddress(
                firstName = uiState.value.firstName,
                lastName = uiState.value.lastName,
                address = e911AddressListState.addressE911State.text,
                extraAddress = uiState.value.extraAddressE911,
                city = uiState.value.cityE911.value,
                state = uiState.value.stateE911.value,
                zip = uiState.value.zipCodeE911.value,
            )
        }
    }

    /**
     * Checks length only: "1234" gives false, while "12345" and "12345-6789" give true, and
     * non-digit characters are not rejected.
     */
    fun isZipCodeComplete(input: String): Boolean {
        return input.length >= 5
    }
}
