/*
 * Builds the introduction step of the network pass redesign in Compose. It shows a scrollable
 * splash image, a title, a subtitle, four feature rows and terms text above a footer that holds
 * the eligibility button and a help link. IntroductionScreen is the stateful entry point. It reads
 * the network operator name once and forwards loading and full-screen error flags from both view
 * models to the host callbacks. It also sends analytics on resume, then passes
 * IntroductionMainContent the introduction state and method references from the eligibility view
 * model. IntroductionMainContent only renders, and the one state it owns is whether the help
 * bottom sheet is open.
 */
package com.valsaro.giffen.ui.networkpassredesign

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.core.designsystem.view.link.TMOLink
import com.valsaro.core.designsystem.view.listitem.TMOListItemDecoration
import com.valsaro.core.designsystem.view.listitem.TMOPlainListItem
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.CheckEligibleAEMModel
import com.valsaro.giffen.core.aem.model.networkpassport.SplashAEMContent
import com.valsaro.giffen.ui.appcomponent.observeAsState
import com.valsaro.giffen.ui.networkpassredesign.IntroductionViewModel.IntroductionState
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.pr.androidcommon.sim.TmoSimTelephonyManager

@Composable
internal fun IntroductionMainContent(
    modifier: Modifier = Modifier,
    introductionState: IntroductionState,
    checkESIMEligibility: (Context) -> Unit,
    analyticsCheckEligibleOverlay: () -> Unit
) {
    // The flag is kept as a MutableState object as well as through the delegate below, because the
    // link's click handler needs the state object itself while this composable reads and resets it
    // through the delegate.
    val helpBottomSheetOpenState = remember { mutableStateOf(false) }
    var isHelpBottomSheetOpen by helpBottomSheetOpenState
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(TMOTheme.colors.fill.backgroundPrimary)
    ) {
        // The scroll area is constrained against the footer reference, and its constraint block is
        // remembered with footer as the key, so it is rebuilt only when that reference changes.
        val (scrollArea, footer) = createRefs()

        // Only this column scrolls, so long text moves under a footer that stays outside the
        // scroll container.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .constrainAs(
                    scrollArea,
                    remember(footer) { IntroductionScreenIntroductionMainContentClosure1x1x1(footer) }
                )
        ) {
            Image(
                painter = painterResource(R.drawable.image_np_splash),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )

            Spacer(modifier = Modifier.height(TMOTheme.spacing.size32))

            Column(
                modifier = Modifier.padding(
                    start = TMOTheme.spacing.size20,
                    end = TMOTheme.spacing.size20
                )
            ) {
                // A null aemContent renders empty strings instead of removing views, so the layout
                // keeps the same shape, and the four feature rows below still show their icons
                // with empty labels.
                val title: String = introductionState.aemContent?.title ?: ""
                Text(
                    text = title,
                    style = TMOTheme.types.headerH8Bold
                )

                Spacer(modifier = Modifier.height(TMOTheme.spacing.size20))

                val subTitle: String = introductionState.aemContent?.subTitle ?: ""
                Text(
                    text = subTitle,
                    style = TMOTheme.types.bodyMdRegular
                )

                Spacer(modifier = Modifier.height(TMOTheme.spacing.size24))

                TMOPlainListItem(
                    label = introductionState.aemContent?.feature01 ?: "",
                    decoration = TMOListItemDecoration.Icon(icon = TMOIcon.SIGNAL)
                )

                TMOPlainListItem(
                    label = introductionState.aemContent?.feature02 ?: "",
                    decoration = TMOListItemDecoration.Icon(icon = TMOIcon.MOBILE)
                )

                TMOPlainListItem(
                    label = introductionState.aemContent?.feature03 ?: "",
                    decoration = TMOListItemDecoration.Icon(icon = TMOIcon.USAGE_OUTLINED)
                )

                TMOPlainListItem(
                    label = introductionState.aemContent?.feature04 ?: "",
                    decoration = TMOListItemDecoration.Icon(icon = TMOIcon.BARCHART)
                )

                // Terms come from introductionState.terms, not aemContent, so either can be null
                // on its own and each falls back to an empty string.
                Text(
                    text = introductionState.terms?.termsText ?: "",
                    modifier = Modifier
                        .padding(top = TMOTheme.spacing.size16),
                    color = TMOTheme.colors.text_secondary,
                    style = TMOTheme.types.bodyXsRegular
                )

                Spacer(modifier = Modifier.height(TMOTheme.spacing.size16))
            }
        }

        // The footer is placed by IntroductionScreenIntroductionMainContentClosure1x3, which is
        // passed directly rather than remembered like the scroll area's block.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(footer, IntroductionScreenIntroductionMainContentClosure1x3),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TMODivider()

            // The click handler is built from checkESIMEligibility and the Context read from
            // LocalContext, so the eligibility check receives the current Android context when the
            // button is pressed.
            TMOPrimaryButton(
                text = introductionState.eligibleCheckContent?.ctaText ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = TMOTheme.spacing.size20,
                        top = TMOTheme.spacing.size24,
                        end = TMOTheme.spacing.size20
                    ),
                onClick = IntroductionScreenIntroductionMainContentClosure1x4x1(checkESIMEligibility, context)

            )

            // This handler receives the coroutine scope, the overlay analytics callback and the
            // open-state object, which is how a link click can set isHelpBottomSheetOpen without a
            // lambda here.
            TMOLink(
                label = introductionState.eligibleCheckContent?.ctaBottomSheetText ?: "",
                modifier = Modifier
                    .padding(
                        vertical = TMOTheme.spacing.size16,
                    ).align(Alignment.CenterHorizontally),
                onClick = IntroductionScreenIntroductionMainContentClosure1x4x2(
                    coroutineScope,
                    analyticsCheckEligibleOverlay,
                    helpBottomSheetOpenState
                ),
            )
        }
    }

    // The sheet sits outside ConstraintLayout, so it is not placed by the constraints. If
    // eligibleCheckContent is null, the flag can be true while nothing is shown, and dismissing
    // only clears the flag.
    if (isHelpBottomSheetOpen) {
        introductionState.eligibleCheckContent?.apply {
            PhoneEligibilityBottomSheet(
                bottomSheetContentTitle = bottomSheetTitle,
                bottomSheetContentBody = bottomSheetDesc,
                onDismissRequest = { isHelpBottomSheetOpen = false }
            )
        }
    }
}

/**
 * Preview with sample text, empty feature labels, no terms and no-op callbacks, so nothing happens
 * when it is clicked.
 */
@Preview(backgroundColor = 0xFFFFFFFF, showBackground = true)
@Composable
fun IntroductionPreview() {
    TMOThemeMagenta {
        IntroductionMainContent(
            introductionState = IntroductionState(
                aemContent = SplashAEMContent(
                    title = "Check if this device can transfer",
                    subTitle = "Use the information from your available plans and devices.",
                    feature01 = "",
                    feature02 = "",
                    feature03 = "",
                    feature04 = ""
                ),
                eligibleCheckContent = CheckEligibleAEMModel(
                    title = "Check if this device can transfer",
                    ctaText = "Check if this device can transfer",
                    ctaBottomSheetText = "Why do I need to check eligibility?",
                    bottomDescText = "",
                    bottomSheetTitle = "Check eligibility",
                    bottomSheetDesc = "To transfer your eSIM line to this device, your phone must be on the eligible device list."
                ),
            ),
            checkESIMEligibility = { _ -> },
            analyticsCheckEligibleOverlay = {}
        )
    }
}

@Composable
internal fun IntroductionScreen(
    modifier: Modifier,
    introductionViewModel: IntroductionViewModel,
    eligibilityCheckViewModel: EligibleCheckViewModel,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState?) -> Unit
) {
    val context = LocalContext.current
    // Keyed on Unit, so it runs once each time this screen enters composition. The operator name
    // is trimmed before the view model saves it.
    LaunchedEffect(Unit) {
        val name = TmoSimTelephonyManager.getNetworkOperatorName(context).trim()
        introductionViewModel.saveCurrentNetworkCarrier(name)
    }

    // set full screen loading dismiss/show
    LaunchedEffect(introductionViewModel.onLoading) {
        // Keyed on the Boolean itself, so the effect restarts and reports on every change,
        // including the first value on first composition.
        onLoading(introductionViewModel.onLoading)
    }

    // set full screen error dismiss/show
    LaunchedEffect(introductionViewModel.fullScreenErrorState.onShow) {
        // Keyed on onShow rather than the state object, so a change to other fields while onShow
        // stays the same is not forwarded to the host.
        onFullScreenError(introductionViewModel.fullScreenErrorState)
    }

    // set full screen loading dismiss/show
    LaunchedEffect(eligibilityCheckViewModel.onLoading) {
        // Both view models report through the same onLoading callback, so the host receives
        // whichever value was reported last.
        onLoading(eligibilityCheckViewModel.onLoading)
    }

    // set full screen error dismiss/show
    LaunchedEffect(eligibilityCheckViewModel.fullScreenErrorState.onShow) {
        onFullScreenError(eligibilityCheckViewModel.fullScreenErrorState)
    }

    // analytics when the screen resumes
    val lifeCycleState = LocalLifecycleOwner.current.lifecycle.observeAsState()
    // observeAsState yields the latest lifecycle event, and each new event restarts this effect.
    // Step 1 analytics are sent on every ON_RESUME unless the introduction view model's
    // full-screen error is showing.
    LaunchedEffect(lifeCycleState.value) {
        if (lifeCycleState.value == Lifecycle.Event.ON_RESUME && !introductionViewModel.fullScreenErrorState.onShow) {
            introductionViewModel.analyticsCheckEligible(currentStep = 1)
        }
    }

    // Method references send button and link actions straight to the eligibility view model, while
    // the content is read from the introduction view model.
    IntroductionMainContent(
        modifier = modifier,
        introductionState = introductionViewModel.introductionState,
        checkESIMEligibility = eligibilityCheckViewModel::checkESIMEligibility,
        analyticsCheckEligibleOverlay = eligibilityCheckViewModel::analyticsCheckEligibleOverlay
    )
}
