/*
 * Shows the confirmation step after a VIP reservation. The route composable reads the view model's
 * UI state as lifecycle-aware Compose state and picks one of three branches: an error screen, a
 * loading spinner, or the confirmation content. The content composable holds no state of its own.
 * It gets the state and two callbacks, and draws a top bar whose back arrow calls onNavigateUp
 * above a scrollable column of two buttons that both call onDone. Navigation is left entirely to
 * the caller through these callbacks.
 */
package com.valsaro.feature.commerce.presentationmodule.vip

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.presentationmodule.aal.PADDING_35
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.LoadingSpinner
import org.koin.androidx.compose.koinViewModel

/**
 * Connects the view model to the screen. Koin supplies the view model unless a caller passes one
 * in, and the caller decides what onNavigateUp and onDone do.
 */
@Composable
fun VIPReservationConfirmationRoute(
    onNavigateUp: () -> Unit,
    onDone: () -> Unit,
    model: VIPReservationConfirmationViewModel = koinViewModel()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and it
    // recomposes this function whenever a new state is emitted.
    val uiState = model.uiState.collectAsStateWithLifecycle()
    CommerceSurface(modifier = Modifier.fillMaxSize().background(Color.White)) {
        // The branches are checked in order, so an error wins even when isLoading is also true.
        // The content shows only when there is no error and loading has finished.
        when {
            // The error is cast to ApplicationGlobalError because that is the type ErrorScreen
            // takes.
            uiState.value.error != null ->
                ErrorScreen(
                    {},
                    {},
                    uiState.value.error as ApplicationGlobalError
                )
            // clearAndSetSemantics with an empty block means the spinner adds no accessibility
            // content of its own. The test tag lets UI tests locate it.
            uiState.value.isLoading -> LoadingSpinner(Modifier
                .testTag("loadingSpinner")
                .clearAndSetSemantics {})
            else -> CommerceSurface(modifier = Modifier.fillMaxSize().background(Color.White)) {
                // Passes the current state snapshot, so the screen recomposes with each new
                // emission collected above.
                VIPReservationConfirmationScreen(onNavigateUp, onDone, uiState.value)
            }
        }
    }
}

@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun VIPReservationConfirmationScreen(
    onNavigateUp: () -> Unit,
    onDone: () -> Unit,
    uiState: VIPReservationConfirmationUiState,
    modifier: Modifier = Modifier
) {
    // Stacks the top bar above the scrolling body, so the bar stays in place while the buttons
    // scroll.
    Column(
        modifier = modifier.fillMaxSize().background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CenterAlignedTopAppBar(
            title = {
                Text(
                    text = stringResource(R.string.vip_reservation_confirmation_title),
                    style = TMOTheme.types.titleSmNormal,
                    color = TMOTheme.colors.text_primary
                )
            },
            navigationIcon = {
                IconButton(onClick = onNavigateUp) {
                    // minimumInteractiveComponentSize enlarges the icon's layout to at least the
                    // Material minimum touch target.
                    Icon(
                        modifier = Modifier.minimumInteractiveComponentSize(),
                        painter = painterResource(com.valsaro.core.designsystem.view.R.drawable.ic_arrow_back),
                        contentDescription = ""
                    )
                }
            },
            colors =
            TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = Color.Transparent,
                navigationIconContentColor = TMOTheme.colors.brand.primary400
            )
        )

        // Only this inner column scrolls, and its horizontal padding insets both buttons from the
        // screen edges.
        Column(
            modifier = Modifier
                .padding(horizontal = TMO_SCREEN_PADDING)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Both buttons call onDone, so starting another reservation and finishing lead to the
            // same caller-defined navigation.
            TMOPrimaryButton(
                title = "Make another Reservation",
                onClick = {
                    onDone()
                },
                modifier = Modifier
                    .semantics { contentDescription = "Make another Reservation" }
                    .fillMaxWidth()
                    .padding(top = PADDING_35, bottom = TMO_SCREEN_PADDING),
                enabled = true
            )

            Spacer(Modifier.height(16.dp))
            // The secondary button sits 16 dp below the primary button's own bottom padding of
            // TMO_SCREEN_PADDING, so the total gap is the sum of the two.
            TMOSecondaryButton(
                title = "Done", modifier = Modifier
                    .semantics { contentDescription = "Done" }
                    .fillMaxWidth(),
                onClick = {
                    onDone()
                },
                enabled = true
            )
        }
    }
}
