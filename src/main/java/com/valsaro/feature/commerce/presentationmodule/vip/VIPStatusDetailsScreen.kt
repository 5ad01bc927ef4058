/*
 * Shows a status details screen that chooses between an error view, a loading spinner and the main
 * content, based on state collected from a view model supplied by Koin. The route reads the view
 * model's uiState on each recomposition and checks the error first, then isLoading, and only then
 * builds the content surface with both navigation callbacks. The screen keeps a local flag that
 * the reserve button sets to show a line selector bottom sheet. The sheet's first callback clears
 * that flag, and its second forwards to onNavigateToPLP.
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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

@Composable
fun VIPStatusDetailsRoute(
    onNavigateUp: () -> Unit,
    onNavigateToPLP: () -> Unit,
    model: VIPStatusDetailsViewModel = koinViewModel()
) {
    // Collection follows the lifecycle, so it pauses while the screen is below STARTED. Each new
    // state value triggers recomposition of this route.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    CommerceSurface(
        Modifier
            .fillMaxSize()
            .background(Color.White),
    ) {
        // The error check comes first, so a state with both an error and isLoading set shows only
        // the error screen. The non-null error is cast to ApplicationGlobalError before being
        // passed on.
        if (uiState.error != null) {
            ErrorScreen(
                VIPStatusDetailsScreenVIPStatusDetailsRouteClosure1x1,
                VIPStatusDetailsScreenVIPStatusDetailsRouteClosure1x2,
                uiState.error as ApplicationGlobalError
            )
        } else {
            // Reached only when error is null, so the spinner and the content never appear
            // together with the error screen.
            if (uiState.isLoading) {
                // The test tag lets UI tests find the spinner. clearAndSetSemantics replaces the
                // spinner's own semantics with those set by the given closure.
                LoadingSpinner(
                    Modifier
                        .testTag("loadingSpinner")
                        .clearAndSetSemantics(VIPStatusDetailsScreenVIPStatusDetailsRouteClosure1x3)
                )
            } else {
                // This nested surface uses the same full-size white modifiers as the outer one.
                // Its content passes both navigation callbacks unchanged to the content closure.
                CommerceSurface(
                    Modifier
                        .fillMaxSize()
                        .background(Color.White),
                    content = { VIPStatusDetailsScreenVIPStatusDetailsRouteClosure1x4(onNavigateUp, onNavigateToPLP)() }
                )
            }
        }
    }
}

@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun VIPStatusDetailsScreen(
    onNavigateUp: () -> Unit,
    onNavigateToPLP: () -> Unit,
    modifier: Modifier = Modifier
) {
    // remember keeps the flag across recompositions but not across configuration changes. It
    // starts false, so the sheet is hidden on first display.
    val isBottomSheetOpen = remember { mutableStateOf(false) }
    if (isBottomSheetOpen.value) {
        // The first callback hides the sheet by resetting the flag. The second calls
        // onNavigateToPLP without resetting the flag.
        LineSelectorBottomSheet(
            {
                isBottomSheetOpen.value = false
            },
            { onNavigateToPLP() },
        )
    }

    Column(
        modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The transparent container lets the column's white background show through. Only the back
        // icon takes the brand primary colour.
        CenterAlignedTopAppBar(
            title = {
                androidx.compose.material3.Text(text = "Magenta Status")
            },
            navigationIcon = {
                IconButton(onClick = onNavigateUp) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = "Back"
                    )
                }
            },
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = Color.Transparent,
                navigationIconContentColor = TMOTheme.colors.brand.primary400
            )
        )

        // Padding is applied before verticalScroll, so the horizontal inset stays fixed outside
        // the scrolling area.
        Column(
            Modifier
                .padding(horizontal = TMO_SCREEN_PADDING)
                .verticalScroll(rememberScrollState())
        ) {
            // The button is always enabled. Each click sets the flag to true, which recomposes the
            // screen and opens the bottom sheet.
            TMOPrimaryButton(
                text = "Reserve Now",
                onClick = {
                    isBottomSheetOpen.value = true
                },
                modifier = Modifier
                    .semantics(properties = VIPStatusDetailsScreenVIPStatusDetailsScreenClosure3x2x1)
                    .fillMaxWidth()
                    .padding(top = PADDING_35, bottom = TMO_SCREEN_PADDING),
                enabled = true
            )
        }
    }
}
