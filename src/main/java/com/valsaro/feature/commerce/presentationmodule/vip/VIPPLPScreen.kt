/*
 * Shows one screen whose view depends on its view model's state. The route collects that state
 * with lifecycle awareness and, on each recomposition, picks one of three views: an error screen,
 * a loading spinner or the content. The content draws a top bar with a back button that calls
 * onNavigateUp, and a scrollable column holding a single Continue button that calls
 * onNavigateToPDP. Navigation arrives only as callbacks, so the caller decides what going up or
 * moving on actually does.
 */
package com.valsaro.feature.commerce.presentationmodule.vip

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.feature.commerce.presentationmodule.aal.PADDING_35
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.LoadingSpinner
import org.koin.androidx.compose.koinViewModel

/**
 * The view model defaults to one resolved by Koin, and callers may pass their own instance
 * instead.
 */
@Composable
fun VIPPLPRoute(
    onNavigateUp: () -> Unit,
    onNavigateToPDP: () -> Unit,
    viewModel: VIPPLPViewModel = koinViewModel()
) {
    // Collection pauses when the lifecycle falls below started, so no new state is read while the
    // screen is not visible.
    val state = viewModel.uiState.collectAsStateWithLifecycle()

    CommerceSurface(modifier = Modifier
        .fillMaxSize()
        .background(Color.White)) {
        // The order of the branches matters: an error wins even while isLoading is true, and the
        // content shows only when there is no error and loading has finished.
        when {
            state.value.error != null -> {
                ErrorScreen({}, {}, state.value.error as ApplicationGlobalError)
            }

            state.value.isLoading -> {
                // Semantics are cleared and replaced, so the spinner's own child nodes are not
                // exposed to accessibility services, while the test tag lets UI tests find it.
                LoadingSpinner(
                    Modifier
                        .testTag("loadingSpinner")
                        .clearAndSetSemantics(VIPPLPScreenVIPPLPRouteClosure1x3))
            }

            else -> {
                CommerceSurface(modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White)) {
                    // The whole state is passed down, although the content shown here reads none
                    // of its fields.
                    VIPPLPScreen(
                        onNavigateUp = onNavigateUp, onNavigateToPDP = onNavigateToPDP, uiState = state.value
                    )
                }
            }
        }
    }

}

@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun VIPPLPScreen(
    onNavigateUp: () -> Unit,
    uiState: VIPPLPUiState,
    onNavigateToPDP: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The transparent container lets the white background of the column show behind the bar.
        CenterAlignedTopAppBar(
            title = {
                ComposableSingletonsVIPPLPScreenKt.lambda_1()
            },
            navigationIcon = {

                IconButton(
                    onClick = onNavigateUp
                ) {
                    ComposableSingletonsVIPPLPScreenKt.lambda_2()
                }
            },
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = Color.Transparent,
                navigationIconContentColor = TMOTheme.colors.brand.primary400
            )
        )

        // Padding and scrolling apply only to this inner column, so the top bar stays fixed and
        // spans the full width.
        Column(
            modifier = Modifier
                .padding(horizontal = TMO_SCREEN_PADDING)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
            ,horizontalAlignment = Alignment.Start
        ) {

            // The button is always enabled, so a tap calls onNavigateToPDP whatever the state
            // holds.
            TMOPrimaryButton(
                text = "Continue",
                onClick = { onNavigateToPDP() },
                modifier = Modifier
                    .semantics(properties = VIPPLPScreenVIPPLPScreenClosure1x2x1)
                    .fillMaxWidth()
                    .padding(top = PADDING_35, bottom = TMO_SCREEN_PADDING),
                enabled = true,
            )

        }


    }
}
