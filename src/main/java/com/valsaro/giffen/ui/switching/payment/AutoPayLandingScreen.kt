/*
 * Renders the autopay intent step of the switching flow from an AutoPayLandingViewModel:
 * AutoPayLandingScreen reads the view model's loading, error and view state, reports the first two
 * to its host, and hands the view state to the stateless AutoPayLandingView. AutoPayLandingView
 * lays out the step progress bar above a scrolling column built by LandingPageContent, followed by
 * opt-in and opt-out buttons that call straight into the view model. The bottom sheet's open flag
 * lives in AutoPayLandingScreen and travels down as a value plus a setter. The terms link row
 * opens the sheet, and dismissing the sheet sets the flag back to false.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout

import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.giffen.R
import com.valsaro.giffen.ui.appcomponent.ProspectModalBottomSheet
import com.valsaro.giffen.ui.appcomponent.TmoBottomSheetContentTitle
import com.valsaro.giffen.ui.appcomponent.TmoFilledButtonRoundedPrimary
import com.valsaro.giffen.ui.appcomponent.TmoOutlinedButtonRoundedSecondary
import com.valsaro.giffen.ui.appcomponent.SwitchingStepProgressBar
import com.valsaro.giffen.ui.appcomponent.HtmlText
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.switching.payment.AutoPayLandingViewModel.LandingViewState
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.giffen.util.extension.aemReplaceFirst

@Composable
fun AutoPayLandingScreen(
    modifier: Modifier,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (fullScreenErrorState: FullScreenErrorState) -> Unit,
    landingViewModel: AutoPayLandingViewModel
) {

    // Keyed on onShow, this effect runs on first composition and again only when onShow changes,
    // forwarding the whole error state to the host; recompositions with an unchanged onShow do not
    // resend it.
    LaunchedEffect(key1 = landingViewModel.fullScreenErrorState.onShow){
        onFullScreenError(landingViewModel.fullScreenErrorState)
    }

    // Runs on first composition, so the host always receives the initial loading value, then again
    // on each change of onLoading.
    LaunchedEffect(key1 = landingViewModel.onLoading) {
        onLoading(landingViewModel.onLoading)
    }

    // Held with remember rather than rememberSaveable, so the sheet's open state resets to closed
    // if the composition is recreated, for example on configuration change.
    var bottomSheetOpen by remember { mutableStateOf(false) }

    val landingViewState = landingViewModel.landingViewState
    AutoPayLandingView(
        modifier = modifier,
        viewState = landingViewState,
        navigateToAutoPayOptIn = landingViewModel::navigateToAutoPayOptIn,
        navigateToAutoPayOptOut = landingViewModel::navigateToAutoPayOptOut,
        bottomSheetOpen = bottomSheetOpen,
        toggleBottomSheet = { bottomSheet -> bottomSheetOpen = bottomSheet }
    )
}

/**
 * Stateless: every input arrives as a parameter, which lets the preview below drive it with plain
 * values.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AutoPayLandingView(
    modifier: Modifier = Modifier,
    viewState: LandingViewState,
    navigateToAutoPayOptIn: () -> Unit,
    navigateToAutoPayOptOut: () -> Unit,
    bottomSheetOpen: Boolean,
    toggleBottomSheet: (openBS: Boolean) -> Unit
) {
    ConstraintLayout(modifier = modifier.fillMaxSize()) {

        val (stepBar, contentRef) = createRefs()
        // The progress bar is pinned at step 4 of the switching flow regardless of the view state.
        SwitchingStepProgressBar(modifier = Modifier.constrainAs(stepBar, AutoPayLandingScreenAutoPayLandingViewClosure1x1), currentStep = 4)

        // The column is constrained relative to stepBar through
        // AutoPayLandingScreenAutoPayLandingViewClosure1x2x1, and it scrolls on its own, so the
        // step bar stays put while the content moves.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .constrainAs(contentRef, AutoPayLandingScreenAutoPayLandingViewClosure1x2x1(stepBar)),
        ) {
            // The openBottomSheet callback is built from toggleBottomSheet by
            // AutoPayLandingScreenAutoPayLandingViewClosure1x3x1x1 rather than passed through
            // directly.
            LandingPageContent(
                modifier = Modifier
                    .fillMaxWidth(),
                openBottomSheet = AutoPayLandingScreenAutoPayLandingViewClosure1x3x1x1(toggleBottomSheet),
                uiState = viewState,
            )

            // When aemContent is null both buttons render with empty labels but stay clickable.
            TmoFilledButtonRoundedPrimary(
                text = viewState.aemContent?.autoPayIntentPrimaryButtonText ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = tmoSpaceB7, end = tmoSpaceB7, top = tmoSpaceB5),
                onClick = navigateToAutoPayOptIn
            )

            TmoOutlinedButtonRoundedSecondary(
                text = viewState.aemContent?.autoPayIntentSecondaryButtonText ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = tmoSpaceB7, end = tmoSpaceB7, top = tmoSpaceB5),
                onClick = navigateToAutoPayOptOut
            )
        }

    }

    // The sheet sits outside the ConstraintLayout and is composed only while the flag is true.
    // skipPartiallyExpanded opens it straight to full height.
    if (bottomSheetOpen) {
        ProspectModalBottomSheet(
            onDismissRequest = { toggleBottomSheet(false) },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ) {
            // Reuses the modifier given to AutoPayLandingView, then adds full size and a separate
            // scroll state for the terms text.
            AutoPayTermsAndConditionsBottomSheet(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
                title = viewState.aemAutopayTerms?.title ?: "",
                contentText = viewState.aemAutopayTerms?.termsText ?: "",
            )
        }
    }
}

/**
 * Stacks the sheet title, the terms body rendered through HtmlText with horizontal padding, and a
 * bottom spacer so the last line is not flush with the sheet edge.
 */
@Composable
fun AutoPayTermsAndConditionsBottomSheet(modifier: Modifier, title: String, contentText: String) {
    Column( modifier = modifier ) {
        TmoBottomSheetContentTitle(title)
        HtmlText(modifier = Modifier.padding(start = tmoSpaceB7, end = tmoSpaceB7), contentText)
        Spacer(Modifier.height(tmoSpaceB7))
    }
}

@Composable
fun LandingPageContent(modifier: Modifier, openBottomSheet: () -> Unit, uiState: LandingViewState) {
    Column(
        modifier = modifier
            .padding(start = tmoSpaceB7, end = tmoSpaceB7, top = tmoSpaceB6),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = uiState.aemContent?.autoPayIntentTitle ?: "",
            textAlign = TextAlign.Left,
            style = MaterialTheme.typography.headlineLarge,
        )

        // When inThePostPolicyPeriod is true the subtitle is autoPayIntentSubTitle, otherwise
        // autoPayIntentSubTitleV2; a null choice becomes "". The discount is then handed to
        // aemReplaceFirst as text, so a defaultAutoPayDiscount of 5 is passed as "5".
        Text(
            text = "${
                ((if (uiState.inThePostPolicyPeriod) uiState.aemContent?.autoPayIntentSubTitle else uiState.aemContent?.autoPayIntentSubTitleV2) ?: "")
                    .aemReplaceFirst("${uiState.defaultAutoPayDiscount}")
            }",
            textAlign = TextAlign.Left,
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier
                .padding(top = tmoSpaceB5)
        )

        Text(
            text = uiState.aemContent?.autoPayIntentText ?: "",
            textAlign = TextAlign.Left,
            style = MaterialTheme.typography.bodySmall,
            modifier = Modifier
                .padding(top = tmoSpaceB4)
        )

        // The whole row is the click target, with Role.Button for accessibility, so tapping either
        // the link text or the arrow invokes openBottomSheet.
        Row(
            modifier = Modifier
                .padding(top = tmoSpaceB5, bottom = tmoSpaceB6)
                .clickable(role = Role.Button, onClick = { openBottomSheet.invoke() }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = uiState.aemContent?.autoPayIntentTermsAndConditionsLinkText ?: "",
                textAlign = TextAlign.Left,
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodySmall,
                textDecoration = TextDecoration.Underline,
            )

            // A null contentDescription marks the arrow as decorative; the link text beside it
            // carries the meaning.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary,
            )
        }

    }
}


/**
 * Previews the closed-sheet layout with a default-constructed LandingViewState and no-op
 * callbacks.
 */
@[Preview Composable]
fun PreviewAutoPayLandingView() {
    TMOThemeMagenta {
        AutoPayLandingView(
            viewState = LandingViewState(),
            navigateToAutoPayOptIn = {},
            navigateToAutoPayOptOut = {},
            bottomSheetOpen = false,
            toggleBottomSheet = {}
        )
    }
}
