package com.valsaro.feature.commerce.presentationmodule.aal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.core.ui.findFragmentActivity
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.LoadingSpinner
import org.koin.androidx.compose.koinViewModel

@Composable
fun IMEIValidationRoute(
    onNavigateUp: () -> Unit,
    onNavigateToRatePlan: (cartId: String, lineId: String) -> Unit,
    onCheckAnotherDevice: () -> Unit,
    viewModel: IMEIValidationViewModel = koinViewModel<IMEIValidationViewModel>(),
) {
    // Collection pauses while the lifecycle is below STARTED and resumes from the latest state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val readyToNavigateToRatePlan: Boolean = viewModel.readyToNavigateToRatePlan

    val focusManager = LocalFocusManager.current
    val activity = LocalContext.current.findFragmentActivity()
    val context = LocalContext.current

    // Navigate once the view model flags readiness, clearing the flag first.
    LaunchedEffect(readyToNavigateToRatePlan) {
        if (readyToNavigateToRatePlan) {
            // Reset before calling back, so a later recomposition that still reads true cannot
            // navigate a second time.
            viewModel.readyToNavigateToRatePlan = false
            // The IDs come from uiState as it stands when the effect runs.
            onNavigateToRatePlan(uiState.cartId, uiState.lineId)
        }
    }

    CommerceSurface(
        Modifier.fillMaxSize().background(Color.White),
    ) {
        // Branch order sets the priority: an error hides loading, and loading hides both handset
        // outcomes.
        if (uiState.error != null) {
            // Kept in a local so the retry callback gets the same error this frame shows.
            val error = uiState.error
            ErrorScreen(
                { viewModel.retryFromError(error!!) },
                { viewModel.dismissFromError() },
                error as ApplicationGlobalError,
            )
        } else if (uiState.isLoading) {
            // The test tag lets UI tests find the spinner, and screen readers announce only this
            // one description.
            LoadingSpinner(
                modifier =
                    Modifier
                        .testTag("loadingSpinner")
                        .clearAndSetSemantics {
                            contentDescription = "IMEI validation spinner"
                        },
            )
        } else if (uiState.isHandsetAalEligible) {
            CommerceSurface(
                Modifier.fillMaxSize().background(Color.White),
            ) {
                IMEIValidationHandsetEligibleContent(
                    viewModel = viewModel,
                    onCheckAnotherDevice = onCheckAnotherDevice,
                    uiState = uiState,
                    onNavigateUp = onNavigateUp,
                    focusManager = focusManager,
                    activity = activity,
                    context = context,
                )
            }
        } else {
            CommerceSurface(
                Modifier.fillMaxSize().background(Color.White),
            ) {
                IMEIValidationHandsetIneligibleContent(uiState = uiState, activity = activity)
            }
        }
    }
}
