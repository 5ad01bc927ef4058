/*
 * Shows an autopay details page: a scrolling summary with a title, a description and an optional
 * plan card, above a footer with a primary button and an optional underlined link.
 * AutoPayDetailsScreen reads loading and error values from the view model and reports them to the
 * host through two callbacks. It hides the content while loading and slides and fades it in when
 * loading ends. AutoPayDetailsView places the scrolling content and the footer in a
 * ConstraintLayout, and PlanCardDetailsContent draws the summary from plain values taken out of
 * AutoPayDetailsState.
 */
package com.valsaro.giffen.ui.switching.autopay

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.switch.PlanAEMContent
import com.valsaro.giffen.core.plan.dto.EligiblePlan
import com.valsaro.giffen.ui.appcomponent.TmoFilledButtonRoundedPrimary
import com.valsaro.giffen.ui.appcomponent.giffenVerticalGradient
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.switching.plan.PlanCard
import com.valsaro.giffen.ui.theme.tmoSpaceB3
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.giffen.ui.theme.tmoSpaceB7A

/**
 * Draws no loading indicator or error view itself; it only passes the view model's loading flag
 * and error state up, so the host decides how to show them.
 */
@Composable
fun AutoPayDetailsScreen(
    modifier: Modifier,
    viewModel: AutoPayDetailsViewModel,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState?) -> Unit
) {
    // Keyed on onShow, so the whole error state is sent again only when onShow changes; a change
    // to other error fields while onShow stays the same is not sent.
    LaunchedEffect(viewModel.fullScreenErrorState.onShow) {
        onFullScreenError(viewModel.fullScreenErrorState)
    }

    // Keyed on the flag itself, so the host hears it once on first composition and again each time
    // it flips between true and false.
    LaunchedEffect(viewModel.onLoading) {
        onLoading(viewModel.onLoading)
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .giffenVerticalGradient(),
        contentAlignment = Alignment.TopStart
    ) {
        // Content is shown only when onLoading is false, so while loading the gradient background
        // is all that is drawn; the enter slide and the fade run together.
        AnimatedVisibility(
            visible = !viewModel.onLoading,
            enter = slideInVertically(initialOffsetY = AutoPayDetailsScreenAutoPayDetailsScreenClosure3x1) + fadeIn()
        ) {
            AutoPayDetailsView(
                modifier = modifier,
                autoPayDetailsState = viewModel.autoPayDetailsState,
                onContinue = AutoPayDetailsScreenAutoPayDetailsScreenClosure3x2x1(viewModel),
                onLinkButton = AutoPayDetailsScreenAutoPayDetailsScreenClosure3x2x2(viewModel),
                planAEMContent = viewModel.planAEMContent
            )
        }
    }
}

/**
 * Draws only from the state it is given; taps leave through onContinue and onLinkButton, so it
 * does not need the view model.
 */
@Composable
fun AutoPayDetailsView(
    modifier: Modifier = Modifier,
    autoPayDetailsState: AutoPayDetailsState,
    onContinue: () -> Unit,
    onLinkButton: () -> Unit,
    planAEMContent: PlanAEMContent?
) {
    ConstraintLayout(
        modifier = modifier.fillMaxSize()
    ) {
        // One reference is for the scrolling summary and one for the footer; the summary's
        // constraint block is built with footerRef, so its placement depends on where the footer
        // sits.
        val (planRef, footerRef) = createRefs()

        // verticalScroll lets a long description or plan card scroll inside the space the
        // constraints give it, while the footer stays in place.
        PlanCardDetailsContent(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .constrainAs(planRef, AutoPayDetailsScreenAutoPayDetailsViewClosure1x1x1(footerRef)),
            text = autoPayDetailsState.title,
            description = autoPayDetailsState.description,
            numberOfLines = autoPayDetailsState.numberOfLines,
            hasAutoPayDiscount = autoPayDetailsState.hasAutoPayDiscount,
            inThePostPolicyPeriod = autoPayDetailsState.inThePostPolicyPeriod,
            adjustedMonthlyPrice = autoPayDetailsState.adjustedMonthlyPrice,
            eligiblePlan = autoPayDetailsState.selectedPlan,
            planAEMContent = planAEMContent
        )
        // The footer's constraints come from the closure alone, not from planRef, so the footer
        // does not depend on how tall the summary is.
        Column(
            modifier = Modifier.constrainAs(footerRef, AutoPayDetailsScreenAutoPayDetailsViewClosure1x2),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TmoFilledButtonRoundedPrimary(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = tmoSpaceB7,
                        end = tmoSpaceB7,
                        bottom = tmoSpaceB3
                    ),
                text = autoPayDetailsState.buttonText,
                onClick = onContinue
            )

            // When linkButtonText is null the whole row is left out, and only the primary button
            // remains in the footer.
            autoPayDetailsState.linkButtonText?.let {
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(
                            bottom = tmoSpaceB5
                        )
                        .clickable(
                            role = Role.Button,
                            onClick = onLinkButton
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = it,
                        textAlign = TextAlign.Center,
                        textDecoration = TextDecoration.Underline,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    // The arrow is decorative, with a null contentDescription, so screen readers
                    // read only the link text; its tint is fixed black whatever the theme.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
                        contentDescription = null,
                        tint = Color.Black
                    )
                }
            }
        }
    }
}

/**
 * Lays out the title, the description and the plan card in a centered column, in that order and
 * with fixed spacing. Each value is passed through from AutoPayDetailsState by AutoPayDetailsView.
 */
@Composable
fun PlanCardDetailsContent(
    modifier: Modifier,
    text: String,
    description: String,
    numberOfLines: Int,
    hasAutoPayDiscount: Boolean,
    inThePostPolicyPeriod: Boolean,
    adjustedMonthlyPrice: Float?,
    eligiblePlan: EligiblePlan?,
    planAEMContent: PlanAEMContent?
) {
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = tmoSpaceB5, end = tmoSpaceB5),
            contentAlignment = Alignment.TopStart
        ) {}
        Spacer(Modifier.height(height = tmoSpaceB7))
        Text(
            text = text,
            modifier = Modifier.padding(start = tmoSpaceB7A, end = tmoSpaceB7A),
            style = MaterialTheme.typography.headlineLarge
        )
        Spacer(Modifier.height(height = tmoSpaceB4))

        Text(
            text = description,
            modifier = Modifier
                .padding(
                    start = tmoSpaceB7A, end = tmoSpaceB7A
                ),
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(Modifier.height(tmoSpaceB4))
        // The card appears only when a selected plan exists; when it is null the column ends with
        // the spacer after the description.
        eligiblePlan?.let {
            // The card gets no promo text. The line count, the autopay discount flag, the
            // post-policy flag and the adjusted price go to it unchanged, and a null
            // adjustedMonthlyPrice is passed on as null.
            PlanCard(
                modifier = Modifier.padding(start = tmoSpaceB4, top = tmoSpaceB4, end = tmoSpaceB4),
                index = 1,
                selectIndex = 100,
                onSelectAction = AutoPayDetailsScreenPlanCardDetailsContentClosure1x2x1,
                eligiblePlan = eligiblePlan,
                lineNumber = numberOfLines,
                promoText = null,
                aemContent = planAEMContent,
                hasAutoPayDiscount = hasAutoPayDiscount,
                adjustedMonthlyPrice = adjustedMonthlyPrice,
                inThePostPolicyPeriod = inThePostPolicyPeriod,
                onClicked = AutoPayDetailsScreenPlanCardDetailsContentClosure1x2x2
            )
        }
    }
}

@Preview
@Composable
fun PreviewAutoPayDetailsView() {
    TMOThemeMagenta {
    }
}
