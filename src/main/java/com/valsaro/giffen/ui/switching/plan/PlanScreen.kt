/*
 * Builds the plan selection screen in Jetpack Compose from the state held by PlanViewModel. Plan
 * forwards loading and full-screen error changes to the host through callbacks, keeps the error
 * banner in step with a view model flag, and sends a line-count analytics call on each resume. It
 * places the plan content above a bottom action column, lays an error banner and an animated
 * remove-line view over it, and shows one shared modal bottom sheet whose content is picked from a
 * remembered flag and view model state. Taps reach the view model through closure objects built
 * from the view model and those flags, and the get and set helpers at the end read and write the
 * flags.
 */
package com.valsaro.giffen.ui.switching.plan

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.snap
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.valsaro.giffen.R
import com.valsaro.giffen.ui.appcomponent.BannerError
import com.valsaro.giffen.ui.appcomponent.BannerValue
import com.valsaro.giffen.ui.appcomponent.CenterChipRowScrollable
import com.valsaro.giffen.ui.appcomponent.ChipRowFixWidth
import com.valsaro.giffen.ui.appcomponent.GiffenTopBarState
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.HtmlText
import com.valsaro.giffen.ui.appcomponent.ProspectModalBottomSheet
import com.valsaro.giffen.ui.appcomponent.TmoFilledButtonRoundedPrimary
import com.valsaro.giffen.ui.appcomponent.giffenVerticalGradient
import com.valsaro.giffen.ui.appcomponent.observeAsState
import com.valsaro.giffen.ui.appcomponent.rememberBannerState
import com.valsaro.giffen.ui.appcomponent.topRoundedCornerShapeLarge
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.ui.theme.tmoSpaceB7

/**
 * Entry composable for the screen. It owns two remembered flags and the banner state, and passes
 * the flags to the closure objects so that their tap handlers and the bottom sheet below share one
 * source of truth. Because the flags use remember rather than rememberSaveable, both go back to
 * false when the composition is recreated, for example after a configuration change.
 */
@ExperimentalMaterial3Api
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
fun Plan(
    setTopBar: (topBarState: GiffenTopBarState) -> Unit,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit,
    modifier: Modifier,
    planViewModel: PlanViewModel
) {

    // When the sheet is open, true selects the full terms content; it is checked before the other
    // cases in the when block below.
    val onFullTermBS = remember { mutableStateOf(false) }
    // Controls whether the modal bottom sheet is in composition at all; the sheet's dismiss
    // handler sets it back to false.
    val bottomSheetOpen = remember { mutableStateOf(false) }
    // The lambda runs on banner value changes. When the banner reaches Hidden, the view model's
    // display flag is reset so the effect below sees false and a later true can show the banner
    // again. The lambda returns true for every value.
    val planErrorBanner =
        rememberBannerState { bannerValue ->
            if (bannerValue == BannerValue.Hidden) {
                planViewModel.resetPlanErrorBannerDisplay()
            }
            true
        }

    // Runs on first composition and again each time onShow changes, handing the whole error state
    // object to the host.
    LaunchedEffect(key1 = planViewModel.fullScreenErrorState.onShow) {
        onFullScreenError(planViewModel.fullScreenErrorState)
    }

    // Sends the loading flag to the host on first composition and each time it flips, so the host
    // follows the view model.
    LaunchedEffect(key1 = planViewModel.onLoading) {
        onLoading(planViewModel.onLoading)
    }

    // Keeps the banner in step with the view model flag. The isVisible checks prevent calling show
    // on a visible banner or hide on a hidden one. Show and hide run in this effect's coroutine,
    // which is cancelled if the flag changes again before they finish.
    LaunchedEffect(key1 = planViewModel.planState.onPlanErrorBannerDisplay) {
        if (planViewModel.planState.onPlanErrorBannerDisplay) {
            if (!planErrorBanner.isVisible) {
                planErrorBanner.show()
            }
        } else {
            if (planErrorBanner.isVisible) {
                planErrorBanner.hide()
            }
        }
    }


    // The owner's lifecycle becomes a State holding the latest event, so each lifecycle change
    // recomposes this function and can restart the effect below.
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycleState: State<Lifecycle.Event?> = lifecycleOwner.lifecycle.observeAsState()

    // Restarts whenever the latest event changes. Only ON_RESUME triggers the analytics call, so
    // coming back to the screen after a pause sends it again, while events such as ON_PAUSE do
    // nothing.
    LaunchedEffect(key1 = lifecycleState.value) {
        if (lifecycleState.value == Lifecycle.Event.ON_RESUME) {
            planViewModel.analyticsChooseNumberOfLines()
        }
    }

    val planScreenMainLayoutModifier = modifier
        .fillMaxSize()
    ConstraintLayout(
        planScreenMainLayoutModifier,
    ) {
        // Four references: the main content, the bottom action column, the error banner and the
        // remove-line overlay.
        val (planScreenRef, bottomViewRef, planErrorBannerRef, removeLineViewRef) = createRefs()
        // Scrolling is attached only after a line is chosen; before that the content has a fixed
        // height. The scroll state is remembered inside this branch, so clearing the selection
        // discards it and a later selection starts again at the top.
        val planScrollModifier =
            if (planViewModel.planState.isLineSelected) Modifier.verticalScroll(
                rememberScrollState()
            ) else Modifier
        // Its height is the space between the parent's top and the bottom column's top, so content
        // never sits under the Continue button and compare row.
        PlanMainLayout(
            modifier = Modifier
                .fillMaxSize()
                .then(planScrollModifier)
                .constrainAs(planScreenRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(bottomViewRef.top)// the content will
                    // end here
                    height = Dimension.fillToConstraints
                },
            planViewModel = planViewModel,
            onBottomSheetEnable = planViewModel.planState.onComparePlanEnable,
            onComparePlanBSOpenAction = PlanScreenPlanClosure5x2(planViewModel, onFullTermBS, bottomSheetOpen),
            onFullTermBSOpenAction = PlanScreenPlanClosure5x3(planViewModel, onFullTermBS, bottomSheetOpen),
            onClicked = PlanScreenPlanClosure5x4(planViewModel, onFullTermBS, bottomSheetOpen),
        )
        // Pinned to the parent's bottom and painted with the background color. While no line is
        // selected it has no children, so the main content extends to the bottom of the screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(bottomViewRef) {
                    bottom.linkTo(parent.bottom)
                }
                .background(MaterialTheme.colorScheme.background),

            horizontalAlignment = Alignment.CenterHorizontally,

        ) {
            // The Continue button, the compare link and the spacer appear together only while a
            // line is selected. Texts missing from the AEM content fall back to empty strings.
            if (planViewModel.planState.isLineSelected) {
                HorizontalDivider()
                // Continue button
                TmoFilledButtonRoundedPrimary(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(tmoSpaceB5),
                    text = planViewModel.planState.aemContent?.primaryButton ?: "",
                    onClick = PlanScreenPlanClosure5x6x1(planViewModel)
                )

                //Compare plans row
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .clickable(
                            onClickLabel = "link",
                            onClick = PlanScreenPlanClosure5x6x2(planViewModel, onFullTermBS, bottomSheetOpen)
                        )
                ) {
                    Text(
                        text = planViewModel.planState.aemContent?.compareText
                            ?: "",
                        style = MaterialTheme.typography.bodySmall,
                        textAlign = TextAlign.Start,
                        color = MaterialTheme.colorScheme.primary,
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
                        contentDescription = null, // decorative element
                        tint = Color.Unspecified,
                    )
                }
                Spacer(modifier = Modifier.height(25.dp))

                // This effect is inside the isLineSelected branch, so it runs only when the
                // Continue section enters composition. That is when the user is asked to choose a
                // plan.
                LaunchedEffect(key1 = planViewModel.planState.isLineSelected, block = PlanScreenPlanClosure5x6x4(planViewModel))
            }
        }

        // Declared after the main content, so it is drawn over the top of the plan content instead
        // of pushing it down. Its showing and hiding come from planErrorBanner and the effect
        // above.
        BannerError(
            modifier = Modifier.constrainAs(planErrorBannerRef) {
                top.linkTo(parent.top)
            },
            bannerState = planErrorBanner,
            errorText = planViewModel.planState.aemContent?.noSelectionError ?: "",
        )

        // The remove-line view slides up from a full height below its final place while fading in.
        // On close, the snap spec removes it at once with no visible fade. The content lambda
        // builds a closure from the ConstraintLayout scope, its reference, setTopBar and the view
        // model, then calls it with this AnimatedVisibility scope.
        AnimatedVisibility(
            visible = planViewModel.removeLineState.onRemoveLineViewOpen,
            enter = slideInVertically { it } + fadeIn(),
            exit = fadeOut(animationSpec = snap()),
            content = { PlanScreenPlanClosure5x9(this@ConstraintLayout, removeLineViewRef, setTopBar, planViewModel)(this) }
        )

    }

    // The sheet exists only while the open flag is true. Reading the flag here makes this block
    // recompose whenever the flag changes.
    if (getBottomSheetOpen(bottomSheetOpen)) {
        // Dismissing clears only the open flag; onFullTermBS keeps its value.
        // skipPartiallyExpanded makes the sheet open fully, with no half-expanded stop.
        ProspectModalBottomSheet(
            onDismissRequest = { bottomSheetOpen.value = false },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        ) {
            // Cases are tried in order: full terms first, then the broadband content when the view
            // model asks for it, then the plan comparison. The last condition is always true
            // inside this block, so it acts as the default.
            when {
                getOnFullTermBS(onFullTermBS) -> {
                    // Only the first full-terms entry is used. With no entry, the title is "Full
                    // terms" and the body is empty.
                    val fullTerm = planViewModel.planState.aemPlanTermRes?.planFullTerms?.firstOrNull()
                    val title = fullTerm?.title ?: "Full terms"
                    val termsText = planViewModel.planState.aemPlanTermRes?.planFullTerms?.firstOrNull()
                        ?.termsText ?: ""
                    PlanFullTermBS(
                        fullTermTitle = title,
                        fullTermText = termsText,
                    )
                }
                (planViewModel.filteredViewBroadbandState.showContent) -> {
                    // Shown in place of the comparison whenever showContent is true and the
                    // full-terms flag is false.
                    viewBroadbandBottomSheetContent(planViewModel.filteredViewBroadbandState)
                }

                (getBottomSheetOpen(bottomSheetOpen)) -> {
                    // This reuses the modifier passed into Plan, so any modifiers the host put on
                    // the screen also apply to the sheet content.
                    PlanCompareBottomSheetContent(
                        modifier = modifier
                            .fillMaxSize()
                            .padding(start = tmoSpaceB4, end = tmoSpaceB4),
                        comparePlanState = planViewModel.comparePlanState,
                        planOneDropdownClick = PlanScreenPlanClosure7x1(planViewModel),
                        planTwoDropdownClick = PlanScreenPlanClosure7x2(planViewModel),
                        bs = planViewModel.planState.aemContent?.comparePlansBS,
                        aemComparePlanTermText = planViewModel.planState.aemComparePlanTermText ?: "",
                    )
                }
            }
        }
    }

}


@ExperimentalMaterial3Api
@ExperimentalFoundationApi
@Composable
@Preview(showBackground = true, showSystemUi = false)
fun PlanComponentsPreview() {
    GiffenTmoTheme { }
}

/**
 * Renders the body: a banner header, the line chips, and below them the discount chips, plan cards
 * and terms. Plan cards report taps through onClicked with an Int, and the full-terms link calls
 * onFullTermBSOpenAction. The body appears only after loading has ended and the plan data is
 * ready.
 */
@ExperimentalMaterial3Api
@ExperimentalFoundationApi
@Composable
fun PlanMainLayout(
    modifier: Modifier,
    planViewModel: PlanViewModel,
    onBottomSheetEnable: Boolean,
    onComparePlanBSOpenAction: () -> Unit,
    onFullTermBSOpenAction: () -> Unit,
    onClicked: (Int) -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
    ) {
        // Slides up by its own height while fading in; until then the outer Column is empty.
        AnimatedVisibility(
            visible = !planViewModel.onLoading && planViewModel.planState.onPlanDataReady,
            enter = slideInVertically { planScreenHeight -> planScreenHeight } + fadeIn(),
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                val content = planViewModel.planState.aemContent;
                PlanTopView(
                    modifier = Modifier.fillMaxWidth(),
                    title = content?.bannerImageText01 ?: "",
                    desc = content?.bannerImageText02 ?: "",
                )

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
                        val content = planViewModel.planState.aemContent;

                        // choose number of lines area
                        LineSelectionContent(
                            modifier = Modifier.background(MaterialTheme.colorScheme.background),
                            list = planViewModel.planState.lineNumberStringList,
                            selectIndex = planViewModel.planState.lineSelectIndex,
                            onSelectAction = PlanScreenPlanMainLayoutClosure1x2x1x1x1x1(planViewModel),
                            linesTitle = content?.linesNeededTitle ?: "",
                            moreLinesText = content?.needMoreLinesText01 ?: "",
                            callUsText = content?.needMoreLinesText02 ?: "",
                            callUsTel = content?.needMoreLinesLink ?: "",
                            callUsAnalyticsAction = PlanScreenPlanMainLayoutClosure1x2x1x1x1x2(planViewModel)
                        )

                        // Alpha changes only how the section is drawn. Before a line is chosen,
                        // the discount, plan and terms section still takes its full size in the
                        // layout, so nothing shifts when it becomes visible.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .alpha(
                                if (planViewModel.planState.isLineSelected) 1f else 0f
                            )
                        ) {
                            // The first discount label is dropped and the index is shifted by one
                            // to match. With labels [A, B, C] and discountSelectIndex 2, the chips
                            // are [B, C] with index 1, which still points at C;
                            // discountSelectIndex 0 becomes -1.
                            SelectADiscount(
                                modifier = Modifier.fillMaxWidth(),
                                list = planViewModel.planState.discountSegmentLabelList.drop(1),
                                selectIndex = planViewModel.planState.discountSelectIndex - 1,
                                onSelectAction = PlanScreenPlanMainLayoutClosure1x2x1x1x1x3x1(planViewModel),
                                discountNote = planViewModel.planState.discountSelectNotes,
                                title = planViewModel.planState.aemContent?.selectPlanCategoryTitle ?: "",
                            )

                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(MaterialTheme.colorScheme.surface),
                                horizontalAlignment = Alignment.Start
                            ) {
                                Spacer(modifier = Modifier.height(tmoSpaceB4))
                                // Heading for the plan cards, placed in a surface-colored block
                                // that sets the card area apart from the background-colored
                                // sections above.
                                Text(
                                    text = planViewModel.planState.aemContent?.selectPlanTitle ?: "",
                                    style = MaterialTheme.typography.headlineMedium,
                                    textAlign = TextAlign.Start,
                                    modifier = Modifier.padding(start = tmoSpaceB5)
                                )

                                // A null plan list renders no cards. Each card gets its position
                                // as index, and the selected index is -1 while planSelectAvailable
                                // is false. lineNumber turns the zero-based line index into a
                                // count: index 2 gives 3, and -1 also gives 1.
                                planViewModel.planState.currentEligiblePlans?.forEachIndexed { index, eligiblePlan ->
                                    PlanCard(
                                        modifier = Modifier.padding(
                                            start = tmoSpaceB2,
                                            top = tmoSpaceB4,
                                            end = tmoSpaceB2,
                                        ),
                                        index = index,
                                        selectIndex = if (planViewModel.planState.planSelectAvailable) {
                                            planViewModel.planState.planSelectIndex
                                        } else {
                                            -1
                                        },
                                        onSelectAction = PlanScreenPlanMainLayoutClosure1x2x1x1x1x3x2x1x1(planViewModel),
                                        eligiblePlan = eligiblePlan,
                                        lineNumber = if (planViewModel.planState.lineSelectIndex == -1) 1
                                        else planViewModel.planState.lineSelectIndex + 1,
                                        promoText = planViewModel.planState.promoText,
                                        aemContent = planViewModel.planState.aemContent,
                                        fccEnabled = planViewModel.planState.isFCCEnabled,
                                        hasAutoPayDiscount = eligiblePlan.linePlanDetails.getOrNull(0)
                                            ?.autoPayDiscountAmount?.let {
                                                // Only the first line detail counts. An amount of 5f
                                                // gives true, while 0f, a null amount or an empty
                                                // detail list give false.
                                                it > 0f
                                            } ?: false,
                                        adjustedMonthlyPrice = planViewModel.planState.adjustedMonthlyPrice,
                                        inThePostPolicyPeriod = planViewModel.planState.inThePostPolicyPeriod,
                                        onClicked = onClicked
                                    )
                                }
                            }

                            // Plan terms and full term link
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(MaterialTheme.colorScheme.surface)
                                    .padding(start = tmoSpaceB7, end = tmoSpaceB7),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Spacer(modifier = Modifier.height(35.dp))

                                // The summary terms are the first planTerms entry, rendered as
                                // HTML; with no entry, the text is empty.
                                HtmlText(
                                    modifier = Modifier.fillMaxWidth(),
                                    text = planViewModel.planState.aemPlanTermRes?.planTerms?.firstOrNull()
                                        ?.termsText ?: "",
                                )
                                Spacer(modifier = Modifier.height(tmoSpaceB2))
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    // The whole row, text and arrow together, is one tap target
                                    // announced as a button. Its label falls back to "See full
                                    // terms" when the AEM content has none.
                                    Row(
                                        modifier = Modifier
                                            .clickable(
                                                role = Role.Button,
                                                onClick = onFullTermBSOpenAction
                                            ),
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.Start,
                                    ) {
                                        Text(
                                            text = planViewModel.planState.aemPlanTermRes?.planTerms?.firstOrNull()
                                                ?.termsLinkText
                                                ?: "See full terms",
                                            style = MaterialTheme.typography.bodySmall,
                                            textAlign = TextAlign.Start,
                                            color = MaterialTheme.colorScheme.primary,
                                        )
                                        Icon(
                                            painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
                                            contentDescription = null, // decorative element
                                            tint = Color.Unspecified,
                                        )
                                    }
                                }
                                Spacer(modifier = Modifier.height(40.dp))
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Header banner with the title and description at the top start over a vertical gradient, and an
 * image at the bottom end. The Spacer is drawn last, so its background-colored strip with rounded
 * top corners covers the bottom edge of the header and joins it to the body below.
 */
@Composable
fun PlanTopView(modifier: Modifier, title: String, desc: String) {

    Box(
        modifier = modifier
            .fillMaxWidth()
            .giffenVerticalGradient(),
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            painter = painterResource(id = R.drawable.image_plan_200dp),
            contentDescription = null, // decorative
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(bottom = tmoSpaceB6),
            contentScale = ContentScale.Fit,
        )

        Column(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = tmoSpaceB4, top = tmoSpaceB7, bottom = tmoSpaceB5),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.headlineLarge,
                textAlign = TextAlign.Start,
            )
            Text(
                modifier = Modifier.padding(top = tmoSpaceB4),
                text = desc,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Start,
            )
        }

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .align(alignment = Alignment.BottomCenter)
                .height(tmoSpaceB5)
                .clip(topRoundedCornerShapeLarge)
                .background(MaterialTheme.colorScheme.background)
        )
    }
}

/**
 * Shows a title, a centered scrolling chip row and a note area. The note area has a fixed
 * tmoSpaceB7 height, so an empty note leaves the same gap and the plan list below does not move
 * when notes change. selectIndex refers to positions in list as it is passed here.
 */
@ExperimentalFoundationApi
@ExperimentalMaterial3Api
@Composable
fun SelectADiscount(
    modifier: Modifier,
    list: List<String>,
    selectIndex: Int,
    onSelectAction: (index: Int) -> Unit,
    discountNote: String,
    title: String
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall,
        )
        CenterChipRowScrollable(
            modifier = Modifier
                .padding(top = tmoSpaceB4),
            list = list,
            selectIndex = selectIndex,
            onSelectAction = onSelectAction,
        )
        Column(
            modifier = Modifier
                .height(tmoSpaceB7)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // A blank note, including one made only of spaces, becomes null, and no Text is drawn.
            val notes: String? = discountNote.ifBlank {
                null
            }
            if (notes != null) Text(
                text = notes,
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Line-count chooser with a title, a fixed-width chip row and a call-us link for more lines. The
 * context is read from composition so the link can start the dial activity.
 */
@ExperimentalMaterial3Api
@Composable
fun LineSelectionContent(
    modifier: Modifier,
    list: List<String>,
    selectIndex: Int,
    onSelectAction: (index: Int) -> Unit,
    linesTitle: String,
    moreLinesText: String,
    callUsText: String,
    callUsTel: String,
    callUsAnalyticsAction: (String) -> Unit,
) {
    val context = LocalContext.current

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = linesTitle,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall,
        )

        // Selecting a chip calls onSelectAction with its index; the current selection comes in
        // through selectIndex and is not held here.
        ChipRowFixWidth(
            modifier = Modifier.padding(top = tmoSpaceB4),
            list = list,
            selectIndex = selectIndex,
            onSelectAction = onSelectAction,
        )

        Spacer(modifier = Modifier.height(tmoSpaceB4))

        // Tapping the call-us link opens the dialer with the given number
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = moreLinesText,
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Start,
            )
            Row(
                modifier = Modifier.clickable(
                    role = Role.Button
                ) {
                    // ACTION_DIAL opens the dialer with callUsTel filled in but does not place the
                    // call.
                    try {
                        ContextCompat.startActivity(
                            context,
                            Intent(Intent.ACTION_DIAL, Uri.parse(callUsTel)),
                            null
                        )
                    } catch (e: ActivityNotFoundException) {
                        // No dialer is available on this device
                    }
                    // Called after the try block, so the tap is reported whether or not a dialer
                    // was found.
                    callUsAnalyticsAction(callUsTel)
                },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Copies the bodySmall metrics one by one and adds an underline so the text reads
                // as a link.
                Text(
                    text = callUsText,
                    style = TextStyle(
                        fontWeight = MaterialTheme.typography.bodySmall.fontWeight,
                        fontSize = MaterialTheme.typography.bodySmall.fontSize,
                        lineHeight = MaterialTheme.typography.bodySmall.lineHeight,
                        letterSpacing = MaterialTheme.typography.bodySmall.letterSpacing,
                        textDecoration = TextDecoration.Underline
                    ),
                    textAlign = TextAlign.Start,
                    color = MaterialTheme.colorScheme.primary,
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_phone_16dp),
                    contentDescription = null, // decorative element
                    tint = Color.Unspecified,
                )
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Returns the flag's value. When called during composition, it subscribes the caller to changes,
 * so the sheet content recomposes when the flag flips.
 */
fun getOnFullTermBS(onFullTermState: MutableState<Boolean>): Boolean =
    onFullTermState.value

/**
 * Writes the flag; readers such as the when block in Plan then recompose.
 */
fun setOnFullTermBS(onFullTermState: MutableState<Boolean>, value: Boolean) {
    onFullTermState.value = value
}

/**
 * Same as getOnFullTermBS, for the sheet's open flag; Plan reads it both to show the sheet and as
 * its last content case.
 */
fun getBottomSheetOpen(bottomSheetOpenState: MutableState<Boolean>): Boolean =
    bottomSheetOpenState.value

/**
 * Writes the open flag. Setting it to false removes the ProspectModalBottomSheet from composition.
 */
fun setBottomSheetOpen(bottomSheetOpenState: MutableState<Boolean>, value: Boolean) {
    bottomSheetOpenState.value = value
}
