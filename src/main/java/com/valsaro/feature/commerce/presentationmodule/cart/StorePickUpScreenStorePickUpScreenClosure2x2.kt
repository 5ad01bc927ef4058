/*
 * Renders the body of the store pick-up scaffold as a function object that takes the scaffold's
 * content padding. Each composition picks a branch from the shared UI state. The list branch
 * passes every value this class holds on to a nested closure, which draws the list and handles
 * search, selection and dismissal.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics

import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.LoadingSpinner

// Scaffold body: a spinner while loading, otherwise the store list inside a padded surface.
internal class StorePickUpScreenStorePickUpScreenClosure2x2(
    private val uiState: State<StorePickUpUiState>,
    private val modifier: Modifier,
    private val hideTopBar: MutableState<Boolean>,
    private val searchState: SearchState,
    private val onDismissRequest: () -> Unit,
    private val viewModel: StorePickUpViewModel,
    private val origStorelist: List<Store>,
    private val selectedStoreRem: MutableState<Store?>,
    private val onStoreSelected: StoreCallBack,
) : @Composable (PaddingValues) -> Unit {
    /**
     * Reading uiState.value inside this composable subscribes it to that state, so a change of
     * isLoading recomposes it and swaps the branch shown.
     */
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        if (this.uiState.value.isLoading) {
            // The test tag lets UI tests find the spinner, and clearAndSetSemantics replaces any
            // semantics of the spinner's descendants with only those set by the given block.
            LoadingSpinner(
                Modifier
                    .testTag("loadingSpinner")
                    .clearAndSetSemantics(StorePickUpScreenStorePickUpScreenClosure2x2x1),
            )
        } else {
            // Padding by paddingValues keeps the content clear of the scaffold's bars. The nested
            // closure takes its arguments in a different order from this class, with uiState
            // fifth, so keep that order when editing.
            Surface(
                Modifier.fillMaxSize().padding(paddingValues),
                content = { StorePickUpScreenStorePickUpScreenClosure2x2x2(
                    this.modifier,
                    this.hideTopBar,
                    this.searchState,
                    this.onDismissRequest,
                    this.uiState,
                    this.viewModel,
                    this.origStorelist,
                    this.selectedStoreRem,
                    this.onStoreSelected,
                )() },
            )
        }
    }
}
