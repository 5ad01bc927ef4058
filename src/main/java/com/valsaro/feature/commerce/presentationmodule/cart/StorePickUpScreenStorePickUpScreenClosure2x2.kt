package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SurfaceKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics

import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption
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
    private val onStoreSelected: (Store?, List<ShippingOption>?) -> Unit,
) : @Composable (PaddingValues, Composer?, Int) -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        paddingValues: PaddingValues,
        composer: Composer?,
        changed: Int,
    ) {
        // The low bits of changed track whether paddingValues is unknown, unchanged or changed, so
        // a local copy is updated before the skip test reads it.
        var changed = changed
        // A zero three-bit slot means the caller gave no change information for paddingValues. The
        // composer is then asked directly, and 4 (changed) or 2 (same) is recorded. The !! throws
        // if no composer is supplied.
        if ((changed and 14) == 0) {
            changed = changed or if (composer!!.changed(paddingValues)) 4 else 2
        }
        // The body is skipped only when the masked bits show no tracked input has changed and the
        // composer allows skipping. Otherwise it runs in full.
        if ((changed and 91) == 18 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace start and end are both guarded by the same check, so the begin and end events
            // stay paired.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1372407008,
                    changed,
                    -1,
                    "com.valsaro.feature.commerce.presentationmodule.cart.StorePickUpScreen.<anonymous>.<anonymous> (StorePickUpScreen.kt:148)",
                )
            }
            // The isLoading read happens here, so a change to the loading flag recomposes this
            // body and switches branches.
            if (this.uiState.value.isLoading) {
                // The spinner and surface use distinct group keys, so toggling loading swaps their
                // slots instead of reusing one branch's state for the other.
                composer!!.startReplaceableGroup(-328390388)
                LoadingSpinner(
                    Modifier
                        .testTag("loadingSpinner")
                        .clearAndSetSemantics(StorePickUpScreenStorePickUpScreenClosure2x2x1),
                    composer,
                    0,
                    0,
                )
            } else {
                composer!!.startReplaceableGroup(-328390093)
                SurfaceKt.Surface_T9BRK9s(
                    Modifier.fillMaxSize().padding(paddingValues),
                    null,
                    0L,
                    0L,
                    0.0f,
                    0.0f,
                    null,
                    composableLambda(
                        composer,
                        758902209,
                        true,
                        StorePickUpScreenStorePickUpScreenClosure2x2x2(
                            this.modifier,
                            this.hideTopBar,
                            this.searchState,
                            this.onDismissRequest,
                            this.uiState,
                            this.viewModel,
                            this.origStorelist,
                            this.selectedStoreRem,
                            this.onStoreSelected,
                        ),
                    ),
                    composer,
                    12582912,
                    126,
                )
            }
            // This one call closes whichever group either branch opened. Each branch must
            // therefore open exactly one group.
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
