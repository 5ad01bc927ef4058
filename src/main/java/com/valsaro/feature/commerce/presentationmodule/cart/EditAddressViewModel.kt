/*
 * Backs a screen for editing a cart's shipping address: it loads page content and saved name
 * details, offers street suggestions from a geocoder search while the user types, and validates
 * and saves the address. The screen reads one MutableStateFlow of EditAddressUiState. The street
 * field and its suggestions are also held in addressListState and copied into that flow by
 * updateAddressListState. Typing goes from onFieldValueChange through openCloseDropdown to
 * fetchGeoCoders, and picking a suggestion fills zip, state, city and street through
 * applyGeocoder. Saving needs profileId and extCartId, which exist only after loadEditDetails gets
 * a success with data.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetEditShippingAddressAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.cart.model.PlaceOrderUiDisplayData
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Geocoders
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.domainmodule.cart.repository.ShippingAddress
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetEditShippingAddressDetailsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetGeoCoderUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.SaveSelectedShippingAddressUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.AddressValidationStatus
import com.valsaro.feature.commerce.domainmodule.checkout.model.addressvalidation.ValidatedAddress
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.ValidateAddressUseCase
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.EditAddressNavArgs
import com.valsaro.feature.commerce.presentationmodule.components.TextFieldState
import com.valsaro.feature.commerce.presentationmodule.components.usStateAbbreviations
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Uses two coroutine scopes: viewModelScope for loading, validation and saving, and a private
 * scope used only for geocoder searches, so searches can be cancelled as a group without touching
 * other work.
 */
class EditAddressViewModel(
  private val savedStateHandle: SavedStateHandle,
  private val globalErrorHandler: GlobalErrorHandler,
  private val getGeoCoderUseCase: GetGeoCoderUseCase,
  private val getEditShippingAddressDetailsUseCase: GetEditShippingAddressDetailsUseCase,
  private val saveSelectedShippingAddressUseCase: SaveSelectedShippingAddressUseCase,
  private val getEditShippingAddressAemContentUseCase: GetEditShippingAddressAemContentUseCase,
  private val validateAddressUseCase: ValidateAddressUseCase,
) : ViewModel() {

  private var job: Job = Job()

  private val scope = CoroutineScope(createContext())

  /**
   * Both ids are set only by a successful loadEditDetails with data; saveSelectedShippingAddress
   * checks isInitialized first, since reading an unset lateinit throws.
   */
  lateinit var profileId: String

  lateinit var extCartId: String

  /**
   * Source of the street field state; methods that must keep a change assign it here, while
   * updateAddressListState only publishes to uiState.
   */
  var addressListState = AddressListState()

  /**
   * Last raw geocoder result, stored even when cancelled hides it from the screen.
   */
  var geoCoders: List<Geocoders>? = null

  /**
   * Set by cancelSuggestions and cleared by openCloseDropdown before a search is scheduled; while
   * true, results are shown as an empty list.
   */
  var cancelled: Boolean = false

  private val uiStateFlow = MutableStateFlow(EditAddressUiState())
  val uiState: StateFlow<EditAddressUiState> = uiStateFlow.asStateFlow()

  /**
   * Each of these three builds its own EditAddressNavArgs from the handle and reads it once, at
   * construction.
   */
  val placeOrderUiDisplayData: PlaceOrderUiDisplayData = EditAddressNavArgs(savedStateHandle).placeOrderData

  val address: ProfileAddress = EditAddressNavArgs(savedStateHandle).address

  val transactionCode: TransactionCode = EditAddressNavArgs(savedStateHandle).transactionCode

  /**
   * Both loads launch at once and run concurrently; neither waits for the other.
   */
  init {
    loadAemContent()
    loadEditDetails()
  }

  fun cancelSuggestions() {
    cancelled = true
    // Cancels every geocoder search launched in scope.
    scope.coroutineContext.cancelChildren()
    // Starts from the current list state
    val listState = addressListState
    if (uiState.value.suggestedAddressExpanded) {
      updateAddressListState(listState.copy(suggestedAddressExpanded = false))
    }
  }

  /**
   * Checks length only: "12345" and "12345-6789" pass, "1234" fails, and digits are not checked.
   */
  fun isZipValid(str: String) = str.length >= 5

  private fun createContext(): CoroutineContext {
    return Dispatchers.Main + job
  }

  /**
   * The retry action goes to the global handler; whatever it passes to block is kept in
   * uiState.error until resetErrorInfo clears it.
   */
  suspend fun handleError(error: DataResult.Error<*>, onRetry: () -> Unit) {
    globalErrorHandler.onError(
      error = error,
      userAction = onRetry,
      block = { applicationGlobalError ->
        uiStateFlow.update {
          it.copy(error = applicationGlobalError)
        }
      }
    )
  }

  fun loadAemContent() {
    viewModelScope.launch {
      uiStateFlow.update { it.copy(isLoading = true) }
      // Collects every emission; each success replaces the content and clears isLoading, and an
      // error offers a retry that relaunches this load.
      getEditShippingAddressAemContentUseCase().collect { result ->
        when (result) {
          is DataResult.Success -> uiStateFlow.update {
            // This content supplies every validation message; until it arrives the messages are
            // empty and validateTextField skips the street check.
            it.copy(editAddressAemContent = result.data, isLoading = false)
          }

          is DataResult.Error -> handleError(result) { loadAemContent() }
        }
      }
    }
  }

  /**
   * Results go through updateSuggestedAddresses, which always expands the list, even when the list
   * is empty.
   */
  fun fetchGeoCoders(query: String) {
    scope.coroutineContext.cancelChildren()
    // The launched job replaces the field; scope keeps the Job built at construction, so every
    // launch is a child of that first Job and the call above stops all earlier searches.
    job = scope.launch {
      getGeoCoderUseCase(query).collect { result ->
        when (result) {
          is DataResult.Success -> {
            geoCoders = result.data
            // A cancelled search or an empty result publishes an empty list.
            updateSuggestedAddresses(if (!cancelled) result.data else emptyList())
          }

          is DataResult.Error -> handleError(result) { fetchGeoCoders(query) }
        }
      }
    }
  }

  fun loadEditDetails() {
    // Set before launching, so isLoading is already true when this returns.
    uiStateFlow.update { it.copy(isLoading = true) }
    viewModelScope.launch {
      getEditShippingAddressDetailsUseCase()
        .collect { result ->
          when (result) {
            is DataResult.Success -> {
              // A success carrying null data only ends loading.
              result.data?.let { data ->
                profileId = data.profileId
                extCartId = data.extCartId
                // Only first and last name are taken from the loaded address.
                data.address?.let { address ->
                  updateFirstName(address.firstName)
                  updateLastName(address.lastName)
                }
              }
              // Runs for every success, with or without data.
              uiStateFlow.update { it.copy(isLoading = false) }
            }

            is DataResult.Error -> handleError(result) { loadEditDetails() }
          }
        }
    }
  }

  /**
   * Input longer than lengthLimit is dropped whole, not cut: with limit 5, "123456" leaves the
   * previous text and starts no search.
   */
  fun onFieldValueChange(value: String, lengthLimit: Int = Int.MAX_VALUE) {
    if (value.length <= lengthLimit) {
      val listState = addressListState
      val newAddrList = listState.copy(
        addressState = listState.addressState.copy(text = value)
      )
      openCloseDropdown(true, value)
      // The field is stored before publishing and validating, since validateTextField reads the
      // field, not uiState.
      addressListState = newAddrList
      updateAddressListState(newAddrList)
      validateTextField()
    }
  }

  /**
   * Does nothing when open is false, its default. Each call launches its own coroutine on
   * viewModelScope, which fetchGeoCoders does not cancel, so typing "12" then "123" within 100 ms
   * still starts two searches; the second cancels the first when it starts.
   */
  fun openCloseDropdown(open: Boolean = false, query: String?) {
    viewModelScope.launch {
      if (open) {
        if (query.isNullOrBlank()) {
          // A missing query just clears the suggestions.
          updateAddressListState(addressListState.copy(suggestedAddresses = mutableListOf(), suggestedAddressExpanded = false))
        } else {
          // Reset here, so a cancelSuggestions call during the delay below leaves it true and that
          // search shows an empty list.
          cancelled = false
          delay(100)
          fetchGeoCoders(query)
        }
      }
    }
  }

  fun applySuggestion(addressDetails: Geocoders) {
    applyGeocoder(addressDetails)
  }

  /**
   * Copies street state, suggestions and expansion into uiState; addressListState itself is not
   * written.
   */
  fun updateAddressListState(addressDetail: AddressListState) {
    uiStateFlow.update {
      val value = addressDetail.suggestedAddresses
      val inflated = addressDetail.suggestedAddressExpanded
      val copy = it.copy(
        address = addressDetail.addressState,
        geoCodersList = value,
        suggestedAddressExpanded = inflated
      )
      copy
    }
  }

  /**
   * Only collapses the suggestion list; no field error is changed.
   */
  fun clearFieldErrors() {
    uiStateFlow.update { it.copy(suggestedAddressExpanded = false) }
  }

  fun resetErrorInfo() {
    uiStateFlow.update { it.copy(error = null) }
  }

  /**
   * Fills zip, state and city from the suggestion's meta, collapses the list, records the choice,
   * then sets the street last; state and street are validated on the way, zip and city are not.
   */
  private fun applyGeocoder(addressDetails: Geocoders) {
    val zipCode = addressDetails.meta.zipCode
    updateZip(zipCode)
    val state = addressDetails.meta.state
    updateState(state)
    val city = addressDetails.meta.city
    updateCity(city)
    clearFieldErrors()
    uiStateFlow.update {
      it.copy(selectedAddressDetails = addressDetails)
    }
    // Stores the street in addressListState through updateAddress, which re-emits uiState.
    updateAddress(addressDetails.meta.street1)
  }

  /**
   * Names come from the form; street, city, state and zip come from the validated address.
   * Example: postalcode "98101" with extension "1234" gives "98101-1234", and an empty extension
   * gives "98101".
   */
  fun getSelectedAddress(validatedAddress: ValidatedAddress): ShippingAddress {
    val postalCode = if (validatedAddress.postalcodeextension.isNotEmpty()) {
      "${validatedAddress.postalcode}-${validatedAddress.postalcodeextension}"
    } else validatedAddress.postalcode

    return ShippingAddress(
      firstName = uiState.value.firstName.value,
      lastName = uiState.value.lastName.value,
      address = validatedAddress.addressline1,
      extraAddress = validatedAddress.addressline2,
      city = validatedAddress.cityname,
      state = validatedAddress.statecode,
      zip = postalCode
    )
  }

  fun saveSelectedShippingAddress(validatedAddress: ValidatedAddress) {
    // Returns without saving or reporting anything until loadEditDetails has set both ids.
    if (!::profileId.isInitialized || !::extCartId.isInitialized) return
    viewModelScope.launch {
      // Names are sent both as arguments and inside the ShippingAddress built by
      // getSelectedAddress.
      saveSelectedShippingAddressUseCase.invoke(
        firstName = uiState.value.firstName.value,
        lastName = uiState.value.lastName.value,
        geoCoderAddress = getSelectedAddress(validatedAddress),
        profileId = profileId,
        extCartId = extCartId,
        notes = uiState.value.notes
      ).collect { result ->
        when (result) {
          // The retry does nothing.
          is DataResult.Error -> handleError(result) { }
          is DataResult.Success -> TmoLog.d("EditShippingAddress", "saveSelectedShippingAddress: saved successfully")
        }
      }
    }
  }

  fun selectSuggestedAddress(index: Geocoders) {
    applySuggestion(index)
  }

  fun showBanner(show: Boolean) {
    uiStateFlow.update { it.copy(showBanner = show) }
  }

  /**
   * Writes the street into addressListState; uiState only gets it when validateTextField publishes
   * it with any error.
   */
  fun updateAddress(address: String) {
    addressListState = addressListState.copy(
      addressState = addressListState.addressState.copy(text = address)
    )
    validateTextField()
  }

  /**
   * validateCity later checks this value against the content's city message.
   */
  fun updateCity(city: String) {
    uiStateFlow.update {
      it.copy(
        city = NonEmptyFieldUiState.withoutValidation(city)
      )
    }
  }

  fun updateExtraAddress(extraAddress: String) {
    uiStateFlow.update {
      it.copy(
        extraAddress = extraAddress
      )
    }
  }

  fun updateFirstName(firstName: String) {
    uiStateFlow.update {
      it.copy(
        firstName = NonEmptyFieldUiState.withoutValidation(firstName)
      )
    }
  }

  fun updateLastName(lastName: String) {
    uiStateFlow.update {
      it.copy(
        lastName = NonEmptyFieldUiState.withoutValidation(lastName)
      )
    }
  }

  fun updateNotes(notes: String) {
    uiStateFlow.update {
      it.copy(notes = notes)
    }
  }

  /**
   * Unlike the other setters this validates at once; a value missing from usStateAbbreviations
   * gives index -1, and before content loads the error text is empty.
   */
  fun updateState(state: String) {
    uiStateFlow.update {
      it.copy(
        state = StateUiState.withValidation(
          stateList = usStateAbbreviations,
          index = usStateAbbreviations.indexOf(state),
          errorMessage = it.editAddressAemContent?.errorSection?.stateError.orEmpty(),
        )
      )
    }
  }

  @VisibleForTesting
  fun updateSuggestedAddresses(suggestedList: List<Geocoders>) {
    // Built from the stored addressListState and only published, so the suggestions live in
    // uiState, not in the field.
    updateAddressListState(addressListState.copy(suggestedAddresses = suggestedList.toMutableList(), suggestedAddressExpanded = true))
  }

  /**
   * Passes the previous zip along with the new one.
   */
  fun updateZip(zip: String) {
    uiStateFlow.update { oldState ->
      oldState.copy(
        zipCode = ZipCodeUiState.withoutValidation(
          oldValue = oldState.zipCode.value,
          newValue = zip
        )
      )
    }
  }

  /**
   * Each validate method re-wraps the stored value with withValidation and the matching content
   * message, which is empty if content is not loaded yet.
   */
  fun validateCity() {
    uiStateFlow.update {
      val value = it.city.value
      it.copy(
        city = NonEmptyFieldUiState.withValidation(
          value,
          it.editAddressAemContent?.errorSection?.cityError.orEmpty()
        )
      )
    }
  }

  fun validateFirstName() {
    uiStateFlow.update {
      val value = it.firstName.value
      it.copy(
        firstName = NonEmptyFieldUiState.withValidation(
          value,
          it.editAddressAemContent?.errorSection?.firstNameError.orEmpty()
        )
      )
    }
  }

  fun validateLastName() {
    uiStateFlow.update {
      val value = it.lastName.value
      it.copy(
        lastName = NonEmptyFieldUiState.withValidation(
          value,
          it.editAddressAemContent?.errorSection?.lastNameError.orEmpty()
        )
      )
    }
  }

  /**
   * Re-validates the stored index without looking the value up again.
   */
  fun validateState() {
    uiStateFlow.update {
      it.copy(
        state = StateUiState.withValidation(
          stateList = usStateAbbreviations,
          index = it.state.index,
          errorMessage = it.editAddressAemContent?.errorSection?.stateError.orEmpty()
        )
      )
    }
  }

  @VisibleForTesting
  fun validateTextField() {
    // A local copy shadows the field; the outcome is published to uiState, and the field is left
    // unchanged.
    var addressListState = this.addressListState
    val addressError = uiStateFlow.value.editAddressAemContent?.errorSection?.addressError
    // Without loaded content the validator is skipped and the street is treated as having no
    // error.
    if (addressError != null) {
      val addressValidation = addressListState.addressState.validator(
        addressListState.addressState.text.trim(),
        addressError
      )
      // A non-null result is the error text; it is shown and focus is requested on the field.
      if (addressValidation != null) {
        addressListState = addressListState.copy(
          addressState = addressListState.addressState.copy(errorMsg = addressValidation, onErrorFocusRequest = true)
        )
        updateAddressListState(addressListState)
        return
      }
    }
    // Otherwise any earlier error on the copy is cleared before publishing.
    if (addressListState.addressState.errorMsg != null) {
      addressListState = addressListState.copy(
        addressState = addressListState.addressState.copy(errorMsg = null, onErrorFocusRequest = false)
      )
    }
    updateAddressListState(addressListState)
  }

  fun validateZip() {
    uiStateFlow.update {
      // The stored zip is passed as both values.
      val value = it.zipCode.value
      it.copy(
        zipCode = ZipCodeUiState.withValidation(
          value,
          it.zipCode.value,
          error = it.editAddressAemContent?.errorSection?.zipCodeError.orEmpty()
        ),
      )
    }
  }

  /**
   * Street comes from addressListState, the other fields from uiState.
   */
  private fun getValidateAddressFlow() = validateAddressUseCase(
    addressListState.addressState.text,
    uiState.value.extraAddress,
    uiState.value.city.value,
    uiState.value.state.value,
    uiState.value.zipCode.value,
  )

  /**
   * Calls onFinished only for a Valid status; an error offers a retry with the same callback.
   */
  fun verifyAddress(onFinished: () -> Unit) {
    TmoLog.d("Data selected:: ${uiState.value.selectedAddressDetails}")
    viewModelScope.launch {
      // The save starts inside the mapping step, before collect sees the result, and runs in its
      // own coroutine, so it does not hold up the update below.
      getValidateAddressFlow()
        .dataResultMap { validatedAddressInfo ->
          // Save only when the address was validated.
          if (validatedAddressInfo.addressValidatedStatus is AddressValidationStatus.Valid) {
            validatedAddressInfo.validatedAddress?.let { saveSelectedShippingAddress(it) }
          } else {
            TmoLog.d("EditAddressViewModel", "verifyAddress: Address is Invalid")
          }
          validatedAddressInfo
        }
        .collect { result ->
          when (result) {
            is DataResult.Error -> handleError(result) { verifyAddress(onFinished) }
            is DataResult.Success -> {
              val validated = result.data
              // A Valid status with no validated address skips saving, yet still stores null here
              // and calls onFinished.
              if (validated.addressValidatedStatus is AddressValidationStatus.Valid) {
                uiStateFlow.update { it.copy(validatedAddress = validated.validatedAddress, showBanner = false) }
                onFinished()
              } else {
                // Any status other than Valid shows the invalid-address banner; only a status
                // that is not Invalid also drops an address an earlier result accepted.
                uiStateFlow.update {
                  it.copy(
                    validatedAddress = if (validated.addressValidatedStatus is AddressValidationStatus.Invalid) it.validatedAddress else null,
                    showBanner = true
                  )
                }
              }
            }
          }
        }
    }
  }
}
