/*
 * Builds a stepped eligibility screen in Jetpack Compose, with all of its data read from an
 * EligibleStepViewModel. EligibleStepScreen forwards the view model's loading and full-screen
 * error state to the host, publishes the top bar state, and wraps the page in a modal bottom
 * sheet. EligibleStepMainContent draws the page: a Lottie animation, a numbered step circle, the
 * title, an optional link row and a progress bar. Tapping the link row runs the screen's sheet
 * callback. The sheet body, EligibleStepBottomSheet, reads the same view state's content fields,
 * so the page and the sheet stay in step with whatever the view model currently holds.
 */
package com.valsaro.giffen.ui.networkpassport.eligibility

import androidx.compose.foundation.background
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
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valsaro.giffen.R
import com.valsaro.giffen.ui.appcomponent.BottomSheetTopBarState
import com.valsaro.giffen.ui.appcomponent.BulletList
import com.valsaro.giffen.ui.appcomponent.GiffenTopBarState
import com.valsaro.giffen.ui.appcomponent.HtmlText
import com.valsaro.giffen.ui.appcomponent.LinkText
import com.valsaro.giffen.ui.appcomponent.ModalBottomSheet
import com.valsaro.giffen.ui.appcomponent.giffenVerticalGradient
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.tmoSpaceB0
import com.valsaro.giffen.ui.theme.tmoSpaceB1
import com.valsaro.giffen.ui.theme.tmoSpaceB3
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import kotlinx.coroutines.launch

/**
 * Hosts one eligibility step. The caller supplies the callbacks that report loading, errors and
 * top bar changes upward, so this function only reads view model state and never owns it.
 */
@Composable
fun EligibleStepScreen(
    modifier: Modifier,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit,
    viewModel: EligibleStepViewModel,
    setTopBar: (GiffenTopBarState) -> Unit
) {
    // The effect is keyed on the boolean value, so onLoading is called once on entry and then only
    // when the flag flips, not on every recomposition.
    LaunchedEffect(key1 = viewModel.onLoading) {
        onLoading(viewModel.onLoading)
    }
    // The key is only onShow, so the whole error state is forwarded when that flag changes. Edits
    // to other fields of the state while onShow keeps its value are not passed on.
    LaunchedEffect(key1 = viewModel.fullScreenErrorState.onShow) {
        onFullScreenError(viewModel.fullScreenErrorState)
    }
    val scope = rememberCoroutineScope()
    // The sheet starts hidden, and skipHalfExpanded removes the half-open stop, so the sheet moves
    // only between Hidden and Expanded.
    val bottomSheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )
    // Launches, in the screen's coroutine scope, the block built from the sheet state and the view
    // model. Sheet state calls suspend, so they cannot run directly in a click handler.
    val onShowElibibleStepBS: () -> Unit = {
        scope.launch(block = EligibleStepScreenEligibleStepScreenOnShowElibibleStepBSClosure1x1(bottomSheetState, viewModel))
    }
    // targetValue turns to Expanded as soon as the sheet starts animating open, before it settles.
    // derivedStateOf makes readers recompose only when this boolean changes, not on every
    // animation frame.
    val onBottomSheetTopBarEnable by remember {
        derivedStateOf { bottomSheetState.targetValue == ModalBottomSheetValue.Expanded }
    }
    // Launches the block built from the sheet state in the same scope. It is handed to the top bar
    // as its close action.
    val hideBottomSheet: () -> Unit = {
        scope.launch(block = EligibleStepScreenEligibleStepScreenClosure4x1(bottomSheetState))
    }

    // This runs on every recomposition of the screen, so the host receives a new top bar state
    // whenever the sheet flag or the step changes. The back action is offered only past the first
    // step: step 1 gives null, step 2 gives backPressAction.
    setTopBar(
        GiffenTopBarState(
            bottomSheetTopBarState = BottomSheetTopBarState(
                isShown = onBottomSheetTopBarEnable,
                onCloseBottomSheet = hideBottomSheet
            ),
            backAction = if (viewModel.currentStep > 1) viewModel::backPressAction else null
        )
    )

    // The sheet fields come from the same nullable content object as the page. With no content,
    // title and body fall back to empty strings, while heading, list, link and url stay null, so
    // the sheet skips those sections.
    ModalBottomSheet(
        sheetContent = {
            EligibleStepBottomSheet(
                modifier = modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                title = viewModel.eligibleStepViewState.eligibleStepAEMContent?.bottomSheetTitle ?: "",
                heading = viewModel.eligibleStepViewState.eligibleStepAEMContent?.bottomSheetHeading,
                contentList = viewModel.eligibleStepViewState.eligibleStepAEMContent?.bottomSheetList,
                contentText = viewModel.eligibleStepViewState.eligibleStepAEMContent?.bottomSheetContent ?: "",
                link = viewModel.eligibleStepViewState.eligibleStepAEMContent?.bottomSheetLink,
                url = viewModel.eligibleStepViewState.eligibleStepAEMContent?.bottomSheetLinkUrl
            )
        },
        sheetState = bottomSheetState
    ) {
        // A single reference pinned to the parent's top places the main content at the top of the
        // screen.
        ConstraintLayout(
            modifier = modifier
                .fillMaxSize()
        ) {
            // Create references for the composables
            val device = createRef()

            // Top Lottie animation and its white background
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(device) {
                        top.linkTo(parent.top)
                    }
            ) {
                EligibleStepMainContent(
                    modifier = Modifier,
                    onEligibleStepBSAction = onShowElibibleStepBS,
                    viewModel = viewModel
                )
            }
        }
    }
}

/**
 * The whole column scrolls, so the fixed 350 dp animation plus the text and progress bar can
 * exceed the screen height.
 */
@Composable
fun EligibleStepMainContent(modifier: Modifier, onEligibleStepBSAction: () -> Unit, viewModel: EligibleStepViewModel) {
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Remembered across recompositions, so the count survives step changes instead of
        // resetting to 1.
        var iterations by remember { mutableStateOf(1) }

        val composition by rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(viewModel.eligibleStepViewState.lottieResource)
        )
        // The effect runs once on entry and again whenever currentStep changes. The count
        // therefore becomes 2 on first display and 3 after the first step change, giving
        // LottieAnimation a new iterations value for each step.
        LaunchedEffect(viewModel.currentStep) {
            iterations++
        }
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .fillMaxWidth()
                .height(350.dp)
                .giffenVerticalGradient(),
            iterations = iterations,
            contentScale = ContentScale.FillHeight
        )

        // Bottom white to fill the space between the Lottie animation and the title
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .padding(
                    start = tmoSpaceB7,
                    end = tmoSpaceB7
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // circle
            Spacer(modifier = Modifier.height(tmoSpaceB4))
            // The step number is shown as text, while accessibility services receive a "Step n of
            // total" description, for example "Step 2 of 4" when aemSteps holds four entries.
            numberedCircle(
                text = viewModel.currentStep.toString(),
                contentDescription = "Step ${viewModel.currentStep} of ${viewModel.eligibleStepViewState.aemSteps?.size}",
                textColor = Color.White,
                backgroundColor = MaterialTheme.colorScheme.primary
            )

            // Title text
            Spacer(modifier = Modifier.height(tmoSpaceB4))

            Text(
                text = viewModel.eligibleStepViewState.eligibleStepAEMContent?.title ?: "",
                style = MaterialTheme.typography.headlineSmall
            )

            // Underlined body text at the bottom, for the current view's body
            Spacer(modifier = Modifier.height(tmoSpaceB4))

            // clickableRow returns Unit, which is non-null, so the 21 dp spacer is used only when
            // topLink itself is null. This keeps vertical space where the link row would be.
            viewModel.eligibleStepViewState.eligibleStepAEMContent?.topLink?.let {
                clickableRow(
                    it,
                    onEligibleStepBSAction
                )
            } ?: Spacer(modifier = Modifier.height(21.dp))
        }

        // Bottom progress bar
        Spacer(modifier = Modifier.height(tmoSpaceB4))
        EligibleStepProgressBar(step = viewModel.currentStep)
    }
}

/**
 * The padding sits before drawBehind in the modifier chain, so the drawn circle can spread into
 * that padding around the digit.
 */
@Composable
fun numberedCircle(
    text: String,
    contentDescription: String,
    textColor: Color,
    backgroundColor: Color
) {
    Text(
        text = text,
        modifier = Modifier
            .padding(tmoSpaceB5)
            .semantics {
                this.contentDescription = contentDescription
            }
            .drawBehind {
                // drawCircle centres on the text bounds by default. A radius equal to the larger
                // side makes the circle twice that wide, so a 20 by 30 px glyph box gets a 60 px
                // circle that fully encloses the number.
                drawCircle(color = backgroundColor, radius = this.size.maxDimension)
            },
        color = textColor,
        style = MaterialTheme.typography.headlineMedium
    )
}

/**
 * Each optional section, and the spacer above it, is drawn only when its argument is non-null. An
 * empty string still counts as present.
 */
@Composable
fun EligibleStepBottomSheet(
    modifier: Modifier,
    title: String,
    heading: String? = null,
    contentList: List<String>? = null,
    contentText: String? = null,
    link: String? = null,
    url: String? = null
) {
    Column(
        modifier = modifier.padding(
            start = tmoSpaceB7,
            end = tmoSpaceB7
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title
        Spacer(modifier = Modifier.height(tmoSpaceB6))
        Text(
            text = title,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.headlineLarge
        )

        // Heading
        heading?.let {
            Spacer(modifier = Modifier.height(tmoSpaceB5))
            Text(
                text = it,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyLarge
            )
        }

        // Content List
        contentList?.let {
            Spacer(modifier = Modifier.height(tmoSpaceB5))
            // The list is inset from the start by tmoSpaceB3 so bullets sit indented under the
            // heading.
            BulletList(
                modifier = Modifier.padding(start = tmoSpaceB3, end = tmoSpaceB0),
                list = it
            )
        }

        // Content Text
        contentText?.let {
            Spacer(modifier = Modifier.height(tmoSpaceB5))
            // HtmlText takes a plain float size, so the typography's sp value is passed as its raw
            // number.
            HtmlText(
                modifier = Modifier.padding(start = tmoSpaceB3, end = tmoSpaceB0),
                text = it,
                textSize = MaterialTheme.typography.bodyLarge.fontSize.value
            )
        }

        // Link
        link?.let {
            // The link text is used both as the title and as linkUrl, while the separate url goes
            // to publisherContent. Because toString is called on a nullable value, a null url is
            // passed as the string "null".
            LinkText(
                title = it,
                linkUrl = it,
                publisherContent = url.toString(),
                iconId = R.drawable.ic_arrow_right_16dp,
                textSize = MaterialTheme.typography.bodyLarge.fontSize.value
            )
        }

        // Bottom spacing keeps the last section clear of the sheet's lower edge when scrolled to
        // the end.
        Spacer(modifier = Modifier.height(tmoSpaceB7))
    }
}

@Composable
fun clickableRow(text: String, onClick: () -> Unit) {
    // Role.Button makes accessibility services announce the row as a button. The click area covers
    // both the text and the arrow.
    Row(
        modifier = Modifier
            .clickable(
                role = Role.Button,
                onClick = onClick
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A trailing space is appended to the text, adding a gap between the underlined text and
        // the arrow icon.
        Text(
            "$text ",
            style = MaterialTheme.typography.bodyLarge,
            textDecoration = TextDecoration.Underline,
            color = MaterialTheme.colorScheme.primary
        )
        // The arrow is drawn only beside non-empty text. Color.Unspecified keeps the drawable's
        // own colours, and the null description marks it as decorative.
        if (text.isNotEmpty()) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier.padding(start = tmoSpaceB1)
            )
        }
    }
}
