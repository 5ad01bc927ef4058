/*
 * Keeps the checkout consent state. On creation it collects consents from the repository and
 * replaces the whole list with unacknowledged entries on every emission. Toggling a consent clears
 * the error flag. Submitting raises that flag if any consent is unacknowledged, and otherwise
 * invokes the purchase callback.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valsaro.feature.commerce.domainmodule.checkout.repository.ConsentRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CheckoutViewModel(
    private val consentRepository: ConsentRepository
) : ViewModel() {

    /**
     * A snapshot state list, so Compose readers recompose when entries change; it is exposed
     * read-only below.
     */
    private val _consentUiStates = mutableStateListOf<ConsentUiState>()
    val consentUiStates: List<ConsentUiState> get() = _consentUiStates

    private val _displayError = MutableStateFlow(false)
    val displayError: StateFlow<Boolean> = _displayError.asStateFlow()

    init {
        viewModelScope.launch {
            consentRepository.getConsents().collect { paragraphs ->
                _consentUiStates.clear()
                _consentUiStates.addAll(paragraphs.map { ConsentUiState(it, false) })
            }
        }
    }

    fun onConsentChanged(index: Int, newValue: Boolean) {
        if (index in _consentUiStates.indices) {
            // ConsentUiState is immutable, so the entry is replaced with a copy, which the state
            // list records as a change.
            _consentUiStates[index] = _consentUiStates[index].copy(acknowledged = newValue)
            _displayError.update { false }
        }
    }

    fun onSubmit(onPurchaseComplete: () -> Unit) {
        // An empty list has no unacknowledged entry, so submit then goes straight to the callback.
        val hasError = _consentUiStates.any { !it.acknowledged }
        if (hasError) {
            _displayError.update { true }
        } else {
            onPurchaseComplete()
        }
    }
}
