/*
 * Renders a screen asking whether the device has an e-SIM option: a scrollable body with a title
 * and description, and a footer with a divider and two full-width buttons, placed by a
 * ConstraintLayout. All visible text comes from the state's AEM model, and each field falls back
 * to an empty string when the model is null, so the screen still lays out without content.
 * AvailableConfirmScreenRoute ties the screen to AvailableConfirmScreenViewModel: it passes the
 * view model's loading and full-screen error state up to the caller through launched effects and
 * routes both button clicks back to the view model. A preview renders the screen with sample text.
 */
package com.valsaro.giffen.ui.networkpassredesign.availability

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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.giffen.core.aem.model.networkpassport.AvailableConfirmScreenAEMModel
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState

@Composable
fun AvailableConfirmScreen(
    availableConfirmScreenState: AvailableConfirmScreenViewModel.AvailableConfirmScreenState,
    onMyESimAvailableClicked: () -> Unit,
    onMyESimNotAvailableClicked: () -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(TMOTheme.colors.fill.backgroundPrimary),
    ) {
        // Body and footer are laid out through these two references; the body's constraint block
        // is built from the footer reference, so the body's placement can depend on the footer.
        val (body, footer) = createRefs()

        // The body scrolls on its own, and the footer is a separate column outside this scroll, so
        // long text does not push the buttons along with it. The constraint block is remembered
        // with footer as its key, so it is rebuilt only when that reference changes, not on every
        // recomposition.
        Column(
            modifier = Modifier
                .background(TMOTheme.colors.fill.backgroundPrimary)
                .fillMaxWidth()
                .padding(horizontal = TMOTheme.spacing.size20)
                .verticalScroll(rememberScrollState())
                .constrainAs(
                    body,
                    remember(footer) { AvailableConfirmScreenAvailableConfirmScreenClosure1x1x1(footer) }
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null AEM model shows an empty title instead of failing; the same fallback applies
            // to the description and both button labels.
            Text(
                availableConfirmScreenState.availableConfirmScreenAEMModel?.title ?: "",
                modifier = Modifier.padding(top = TMOTheme.spacing.size24),
                style = TMOTheme.types.headerH8Bold,
            )

            Spacer(
                modifier = Modifier.height(TMOTheme.spacing.size8)
            )

            Text(
                availableConfirmScreenState.availableConfirmScreenAEMModel?.description ?: "",
                style = TMOTheme.types.bodyMdRegular,
            )
        }

        // The footer's constraint block is passed as an existing value and takes no references,
        // unlike the body's block.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(footer, AvailableConfirmScreenAvailableConfirmScreenClosure1x3),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TMODivider()

            Spacer(
                modifier = Modifier.height(TMOTheme.spacing.size16)
            )

            // The primary action reports that an e-SIM option is available, through the callback
            // the caller supplies.
            TMOPrimaryButton(
                availableConfirmScreenState.availableConfirmScreenAEMModel?.ctaESimAvailableText
                    ?: "",
                onMyESimAvailableClicked,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = TMOTheme.spacing.size20,
                    )
            )

            Spacer(
                modifier = Modifier.height(TMOTheme.spacing.size16)
            )

            // Horizontal padding of size20 matches the primary button and the body; the extra
            // bottom padding of size24 sets the gap under the last button.
            TMOSecondaryButton(
                availableConfirmScreenState.availableConfirmScreenAEMModel?.ctaESimNotAvailableText
                    ?: "",
                onMyESimNotAvailableClicked,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = TMOTheme.spacing.size20,
                        end = TMOTheme.spacing.size20,
                        bottom = TMOTheme.spacing.size24,
                    )
            )
        }
    }
}

/**
 * Fills every AEM field with sample text and passes no-op click handlers, so the layout can be
 * checked in the editor without a view model.
 */
@Composable
@Preview(showBackground = true)
fun AvailableConfirmScreenPreview() {
    TMOThemeMagenta {
        AvailableConfirmScreen(
            AvailableConfirmScreenViewModel.AvailableConfirmScreenState(
                AvailableConfirmScreenAEMModel(
                    ctaESimAvailableText = "ok",
                    ctaESimNotAvailableText = "cancel",
                    description = "Your device supports e-SIM. You can add an e-SIM to your device!",
                    title = "Is there an e-SIM option on your device?"
                )
            ),
            {},
            {}
        )
    }
}

@Composable
fun AvailableConfirmScreenRoute(
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit,
    availableConfirmScreenViewModel: AvailableConfirmScreenViewModel
) {
    // Keyed on the loading flag, this effect runs on first composition and again only when the
    // flag's value changes, so the caller hears each change once rather than on every
    // recomposition.
    LaunchedEffect(availableConfirmScreenViewModel.onLoading) {
        onLoading(availableConfirmScreenViewModel.onLoading)
    }
    // Keyed on onShow alone: the error state is passed on only when onShow changes, so changes to
    // other fields of the error state while onShow stays the same do not reach the caller.
    LaunchedEffect(availableConfirmScreenViewModel.fullScreenErrorState.onShow) {
        onFullScreenError(availableConfirmScreenViewModel.fullScreenErrorState)
    }
    // Method references send both button clicks straight to the view model, so the screen itself
    // holds no click logic.
    AvailableConfirmScreen(
        availableConfirmScreenState = availableConfirmScreenViewModel.availableConfirmScreenState,
        onMyESimAvailableClicked = availableConfirmScreenViewModel::onMyESimAvailableClicked,
        onMyESimNotAvailableClicked = availableConfirmScreenViewModel::onMyESimNotAvailableClicked,
    )
}
