/*
 * Draws a VIP product detail page inside a commerce surface. The route collects the view model's
 * UI state and picks one of three branches: an error screen, a loading spinner or the page
 * content. The page puts a transparent top app bar with a back icon above a padded, scrolling
 * column that holds a full-width "Reserve Now" button. The back icon calls the navigate-up
 * callback and the button calls the reservation-confirmation callback, so navigation leaves the
 * page only through callbacks passed in by the caller.
 */
package com.valsaro.feature.commerce.presentationmodule.vip

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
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
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.presentationmodule.aal.PADDING_35
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.LoadingSpinner

/**
 * Route for the VIP PDP: shows the error screen, a loading spinner or the content
 * depending on the collected UI state.
 */
@Composable
fun VIPPDPRoute(
    onNavigateUp: () -> Unit,
    onNavigateToReservationConfirmation: () -> Unit,
    model: VIPPDPViewModel = koinViewModel(),
) {
    // Collection runs only while the lifecycle is at least STARTED. The State holder is kept as
    // its own value because it is handed to the content closure, not just read here.
    val uiStateDelegate: State<VIPPDPUiState> = model.uiState.collectAsStateWithLifecycle()
    // The delegate reads the current value on each access, so a new emission recomposes the
    // branches below.
    val uiState by uiStateDelegate

    CommerceSurface(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
    ) {
        // An error wins over loading: a state with an error set and isLoading true still shows the
        // error screen. The run branch is reached only when error is null.
        uiState.error?.let { error ->
            ErrorScreen(
                buttonAction = VIPPDPScreenVIPPDPRouteClosure1x1,
                onNavigateUp = VIPPDPScreenVIPPDPRouteClosure1x2,
                error,
            )
        } ?: run {
            if (uiState.isLoading) {
                // The test tag lets UI tests find the spinner. clearAndSetSemantics drops the
                // spinner's own semantics and those of its children, keeping only what the given
                // block sets.
                LoadingSpinner(
                    Modifier
                        .testTag("loadingSpinner")
                        .clearAndSetSemantics(VIPPDPScreenVIPPDPRouteClosure1x3),
                )
            } else {
                // This surface sits inside the outer one with the same full-size white modifier.
                // The content lambda builds the closure from both callbacks and the State holder,
                // then calls it at once.
                CommerceSurface(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White),
                    content = { VIPPDPScreenVIPPDPRouteClosure1x4(
                        onNavigateUp,
                        onNavigateToReservationConfirmation,
                        uiStateDelegate,
                    )() },
                )
            }
        }
    }
}

@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun VIPPDPScreen(
    onNavigateUp: () -> Unit,
    uiState: VIPPDPUiState,
    onNavigateToReservationConfirmation: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The empty title leaves only the navigation icon, and the transparent container lets the
        // column's white background show through.
        CenterAlignedTopAppBar(
            title = { },
            navigationIcon = {
                IconButton(onClick = onNavigateUp) {
                    // Screen readers announce "Close" for this back button.
                    Image(
                        painter = painterResource(id = R.drawable.ic_back),
                        contentDescription = "Close",
                    )
                }
            },
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = Color.Transparent,
                navigationIconContentColor = TMOTheme.colors.brand.primary400,
            ),
        )
        // rememberScrollState keeps the scroll position across recompositions of this column.
        Column(
            modifier = Modifier
                .padding(horizontal = TMO_SCREEN_PADDING)
                .verticalScroll(rememberScrollState()),
        ) {
            // The button is always enabled. Each click calls the reservation-confirmation callback
            // through the wrapping lambda.
            TMOPrimaryButton(
                "Reserve Now",
                { onNavigateToReservationConfirmation() },
                Modifier
                    .semantics(properties = VIPPDPScreenVIPPDPScreenClosure1x2x1)
                    .fillMaxWidth()
                    .padding(top = PADDING_35, bottom = TMO_SCREEN_PADDING),
                isEnabled = true,
            )
        }
    }
}
