/*
 * Backs a commerce debug menu by keeping one DebugMenuUiState in a state flow. On creation it
 * reads the stored selections from CommerceDebugMenuDataStore into that state. Each select method
 * builds a new copy of the state, swaps it in, and then launches a coroutine in viewModelScope
 * that saves the choice to the store. The UI therefore shows a new value before it is persisted.
 * State writes use compare-and-set retry loops or update, so a copy is rebuilt from the newest
 * value rather than replacing it.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.feature.commerce.di.RepositoryOption
import com.valsaro.feature.commerce.di.RepositoryOptionType
import com.valsaro.feature.commerce.domainmodule.featureflag.CommerceDebugMenuDataStore
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProtectionPlanOption
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CommerceDebugMenuViewModel internal constructor(
    private val dataStore: CommerceDebugMenuDataStore,
) : ViewModel() {
    /**
     * Only this class writes the state; observers get the read-only uiState view.
     */
    private val mutableUiState = MutableStateFlow(DebugMenuUiState())
    val uiState = mutableUiState.asStateFlow()

    init {
        // Loads the persisted debug selections into the UI state.
        viewModelScope.launch {
            // These store reads happen once, before the retry loop, so a retry reuses them.
            val initialProtectionPlan = dataStore.initialProtectionPlan()
            val productId = dataStore.productId()
            val productIds = productIdOptions()
            var uiState = mutableUiState.value
            // The stored id is matched against each pair's second element. If none matches, the
            // first option is used: a stored "999" selects the "Samsung Galaxy S22" pair.
            var updatedUiState = uiState.copy(
                selectedProductId = productIds.find { it.second == productId } ?: productIds[0],
                productIdOptions = productIds,
                showNonSlice1Features = dataStore.showNonSlice1Features(),
                selectedP360Option = initialProtectionPlan,
                repositoryOptions = dataStore.getRepositoryVersions()
            )

            // If another call changed the state between reading and writing, the copy is rebuilt
            // from the newer value, and showNonSlice1Features and getRepositoryVersions are read
            // from the store again.
            while (!mutableUiState.compareAndSet(uiState, updatedUiState)) {
                uiState = mutableUiState.value
                updatedUiState = uiState.copy(
                    selectedProductId = productIds.find { it.second == productId } ?: productIds[0],
                    productIdOptions = productIds,
                    showNonSlice1Features = dataStore.showNonSlice1Features(),
                    selectedP360Option = initialProtectionPlan,
                    repositoryOptions = dataStore.getRepositoryVersions()
                )
            }
        }
    }

    /**
     * Each pair is a display label and a product id. The order matters because the first entry is
     * the fallback used in init.
     */
    private fun productIdOptions(): List<Pair<String, String>> {
        return listOf(
            "Samsung Galaxy S22" to SAMSUNG_GALAXY_S22,
            "iPhone 14 Pro" to I_PHONE_14_PRO,
            "iPhone 11 Pro Max - Review Only" to "190199380349",
            "Error State" to "500"
        )
    }

    /**
     * selectProtectionPlanOption accepts only these values. Membership is tested with equals, so
     * the false flags here decide which instances pass.
     */
    private fun protectionPlanOptions() = listOf(
        ProtectionPlanOption.CurrentlyEnrolledInP360,
        ProtectionPlanOption.EnrolledInBasicProtection(false),
        ProtectionPlanOption.NotCurrentlyEnrolled(false)
    )

    fun selectShowPdpNonSlice1Features(show: Boolean) {
        var uiState = mutableUiState.value
        var updatedUiState = uiState.copy(showNonSlice1Features = show)
        while (!mutableUiState.compareAndSet(uiState, updatedUiState)) {
            uiState = mutableUiState.value
            updatedUiState = uiState.copy(showNonSlice1Features = show)
        }
        // The save runs asynchronously after the state already shows the new value.
        viewModelScope.launch {
            dataStore.saveShowNonSlice1Features(show)
        }
    }

    fun selectProductId(value: Pair<String, String>) {
        var uiState = mutableUiState.value
        var updatedUiState = uiState.copy(selectedProductId = value)
        while (!mutableUiState.compareAndSet(uiState, updatedUiState)) {
            uiState = mutableUiState.value
            updatedUiState = uiState.copy(selectedProductId = value)
        }
        viewModelScope.launch {
            // Only the id is persisted, and init rebuilds the pair by looking it up.
            dataStore.saveProductId(value.second)
        }
    }

    fun selectProtectionPlanOption(option: ProtectionPlanOption) {
        // An option outside the allowed list throws IllegalArgumentException before any state
        // change or save.
        require(protectionPlanOptions().contains(option)) { "Invalid option: $option" }
        var uiState = mutableUiState.value
        var updatedUiState = uiState.copy(selectedP360Option = option)
        while (!mutableUiState.compareAndSet(uiState, updatedUiState)) {
            uiState = mutableUiState.value
            updatedUiState = uiState.copy(selectedP360Option = option)
        }
        viewModelScope.launch {
            dataStore.saveInitialProtectionPlan(option)
        }
    }

    fun selectRepositoryOption(
        repositoryOption: RepositoryOption,
        selectedRepositoryOptionType: RepositoryOptionType
    ) {
        // The entry is found by header on a mutable copy, and only the first match is replaced.
        val updatedOptions = uiState.value.repositoryOptions.toMutableList()
        val repositoryOptionToBeUpdated =
            updatedOptions.find { it.header == repositoryOption.header }
        // When no header matches, the state is left unchanged.
        repositoryOptionToBeUpdated?.let { itemToBeUpdated ->
            val repositoryOptionIndex = updatedOptions.indexOf(itemToBeUpdated)
            updatedOptions[repositoryOptionIndex] = itemToBeUpdated.copy(
                selectedRepositoryOption = selectedRepositoryOptionType
            )

            // The whole list is replaced with one built from the snapshot read above.
            mutableUiState.update {
                it.copy(repositoryOptions = updatedOptions)
            }
        }

        // This save runs even when no header matched, and then it stores the unchanged list.
        viewModelScope.launch {
            dataStore.saveRepositoryVersions(updatedOptions)
        }
    }

    companion object {
        const val SAMSUNG_GALAXY_S22 = "test1"
        const val I_PHONE_14_PRO = "apple-iphone-14-pro"
    }
}
