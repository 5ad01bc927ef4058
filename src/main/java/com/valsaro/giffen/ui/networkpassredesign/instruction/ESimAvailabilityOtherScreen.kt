/*
 * Lays out a scrollable instruction screen that explains, in two illustrated pagers, how to check
 * whether a device supports eSIM, with a pinned footer holding two actions.
 * ESimAvailabilityOtherRoute reads loading, error, text and pager data from
 * AvailableInstructionOtherScreenViewModel and passes them to ESimAvailabilityOtherScreen as plain
 * values, getters and callbacks. The screen renders the AEM-driven texts, fills one pager with
 * InstructionPagerItem pages and the other with SimInfoPagerItem pages, and sends footer clicks
 * back to the view model. Every text field falls back to an empty string, so a missing AEM model
 * still yields the full layout with blank labels.
 */
package com.valsaro.giffen.ui.networkpassredesign.instruction

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.giffen.R
import com.valsaro.giffen.ui.appcomponent.HtmlText
import com.valsaro.giffen.ui.appcomponent.redesign.TmoHorizontalPager
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState

/**
 * Connects the view model to the stateless screen: two effects forward loading and error changes
 * to the host, and the content is built from the view model's current state and method references.
 */
@Composable
fun ESimAvailabilityOtherRoute(
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit,
    availableInstructionOtherScreenViewModel: AvailableInstructionOtherScreenViewModel
) {
    // Keyed on the loading flag itself, so the host is told once on first composition and again
    // every time the flag flips, for example true while fetching and then false.
    LaunchedEffect(availableInstructionOtherScreenViewModel.onLoading) {
        onLoading(availableInstructionOtherScreenViewModel.onLoading)
    }

    // Keyed only on onShow, so a new error state that keeps the same onShow value is not
    // forwarded; the whole state object is handed over, not just the flag.
    LaunchedEffect(key1 = availableInstructionOtherScreenViewModel.fullScreenErrorState.onShow) {
        onFullScreenError.invoke(availableInstructionOtherScreenViewModel.fullScreenErrorState)
    }

    // Pager data is passed as getters rather than lists so the screen reads the view model's data
    // when it composes and when the pager states ask for their page counts.
    ESimAvailabilityOtherScreen(
        state = availableInstructionOtherScreenViewModel.availableInstructionOtherScreenState,
        getInstructionPagerData = { availableInstructionOtherScreenViewModel.instructionPagerData },
        getMultiSimInstructionPagerData = { availableInstructionOtherScreenViewModel.multiSimInstructionPagerData },
        onDoNotMyKnowSimAvailabilityClicked = availableInstructionOtherScreenViewModel::onDoNotMyKnowSimAvailabilityClicked,
        onKnowMySimAvailabilityClicked = availableInstructionOtherScreenViewModel::onKnowMySimAvailabilityClicked,
    )
}

/**
 * Stateless body of the screen; everything it shows comes from state and the two getters, and the
 * only outputs are the two click callbacks.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ESimAvailabilityOtherScreen(
    state: AvailableInstructionOtherScreenViewModel.AvailableInstructionOtherScreenState,
    getInstructionPagerData: () -> List<AvailableInstructionOtherScreenViewModel.PagerItemState>,
    getMultiSimInstructionPagerData: () -> List<AvailableInstructionOtherScreenViewModel.PagerItemState>,
    onDoNotMyKnowSimAvailabilityClicked: (context: Context) -> Unit,
    onKnowMySimAvailabilityClicked: () -> Unit,
) {
    val context = LocalContext.current

    // The page-count lambda calls the getter, so the pager's count follows the list size; with an
    // empty list the pager has zero pages.
    val instructionPagerState = rememberPagerState { getInstructionPagerData.invoke().size }
    val simInfoPagerState = rememberPagerState { getMultiSimInstructionPagerData.invoke().size }

    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        // scrollRef is the scrolling content and footerRef the button area; linking the content's
        // bottom to the footer's top keeps the buttons pinned while only the content above
        // scrolls.
        val (scrollRef, footerRef) = createRefs()
        val availableInstructionScreenAEMModel = state.availableInstructionOtherAEM

        Column(
            modifier = Modifier
                .padding(
                    horizontal = TMOTheme.spacing.size20
                )
                .fillMaxWidth()
                .background(TMOTheme.colors.fill.backgroundPrimary)
                .verticalScroll(rememberScrollState())
                .constrainAs(scrollRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(footerRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // fillToConstraints makes the column take exactly the height between the
                    // parent top and the footer, which gives verticalScroll a bounded viewport to
                    // scroll within.
                    height = Dimension.fillToConstraints
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null AEM model gives an empty title here and empty strings in every field below,
            // so the layout never fails on missing content.
            Text(
                text = availableInstructionScreenAEMModel?.title ?: "",
                modifier = Modifier.padding(top = TMOTheme.spacing.size40),
                style = TMOTheme.types.headerH8Bold
            )
            // The description goes through HtmlText so markup in the AEM string is rendered; its
            // size comes from the bodyMdRegular type so it matches the plain texts around it.
            HtmlText(
                modifier = Modifier.padding(
                    top = TMOTheme.spacing.size8,
                    bottom = TMOTheme.spacing.size40
                ),
                text = state.availableInstructionOtherAEM?.pixelScreen?.description ?: "",
                textSize = TMOTheme.types.bodyMdRegular.fontSize.value
            )
            Text(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(bottom = TMOTheme.spacing.size8),
                text = state.availableInstructionOtherAEM?.pixelScreen?.option1Title ?: "",
                style = TMOTheme.types.headerH9Bold,
                color = TMOTheme.colors.text_primary,
            )
            Text(
                modifier = Modifier
                    .padding(bottom = TMOTheme.spacing.size24),
                text = state.availableInstructionOtherAEM?.pixelScreen?.option1Description ?: "",
                style = TMOTheme.types.bodyMdRegular.copy(
                    color = TMOTheme.colors.brand.grayscale1000
                ),
            )
            // The list is read once per composition and indexed by page number below; passing its
            // size as count keeps pageNo within 0 until size.
            val instructionPagerData = getInstructionPagerData.invoke()
            // First pager: one InstructionPagerItem per entry, with 16 of horizontal content
            // padding so neighbouring pages can peek in at the edges.
            TmoHorizontalPager(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(
                    horizontal = (TMOTheme.spacing.size16),
                ),
                count = instructionPagerData.size,
                pagerState = instructionPagerState,
            ) { pageNo ->
                val item = instructionPagerData[pageNo]

                InstructionPagerItem(
                    pagerItemState = item,
                )
            }
            Text(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(bottom = TMOTheme.spacing.size8),
                text = state.availableInstructionOtherAEM?.pixelScreen?.option2Title ?: "",
                style = TMOTheme.types.headerH9Bold
            )
            Text(
                modifier = Modifier
                    .padding(bottom = TMOTheme.spacing.size8),
                text = state.availableInstructionOtherAEM?.pixelScreen?.option2Description ?: "",
                style = TMOTheme.types.bodyMdRegular.copy(
                    color = TMOTheme.colors.brand.grayscale1000
                ),
            )
            // Read once per composition; the pager below looks items up by index in this same
            // list.
            val multiSimPagerData = getMultiSimInstructionPagerData.invoke()
            // Unlike the first pager, no count is given here; the pages are driven by
            // simInfoPagerState, whose count lambda reads the multi-SIM list size.
            TmoHorizontalPager(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(
                    horizontal = TMOTheme.spacing.size16
                ),
                pagerState = simInfoPagerState,
            ) { pageNo ->
                val item = multiSimPagerData[pageNo]

                SimInfoPagerItem(
                    pagerItemState = item
                )
            }
            // Leaves room under the last pager so its content does not sit directly against the
            // footer divider.
            Spacer(modifier = Modifier.height(TMOTheme.spacing.size24))
        }

        // Footer column anchored to the parent bottom and stretched to full width; its measured
        // height sets where the scrolling content ends.
        Column(
            modifier = Modifier
                .background(TMOTheme.colors.fill.backgroundPrimary)
                .constrainAs(footerRef) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The divider visually separates the pinned footer from the scrolling content above
            // it.
            TMODivider()
            // The click passes the composition's Context captured from LocalContext, because the
            // view model handler takes a Context parameter.
            TMOPrimaryButton(
                text = state.availableInstructionOtherAEM?.ctaButtonText ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = TMOTheme.spacing.size20,
                        vertical = TMOTheme.spacing.size24
                    ),
                onClick = {
                    onDoNotMyKnowSimAvailabilityClicked.invoke(context)
                },
            )

            // Secondary link placed under the primary button, sharing the same state object for
            // its text.
            ESimAvailabilityOtherTertiaryCTA(state, onKnowMySimAvailabilityClicked)
        }
    }
}

/**
 * Text link with a trailing chevron that calls onKnowMySimAvailabilityClicked; its label is the
 * AEM link field, empty when missing.
 */
@Composable
fun ESimAvailabilityOtherTertiaryCTA(
    state: AvailableInstructionOtherScreenViewModel.AvailableInstructionOtherScreenState,
    onKnowMySimAvailabilityClicked: () -> Unit,
){
    // Clickable is applied to the whole row with the Button role, so the text and chevron form a
    // single touch target announced as a button.
    Row(
        modifier = Modifier
            .padding(bottom = TMOTheme.spacing.size24)
            .clickable(
                role = Role.Button, onClick = {
                    onKnowMySimAvailabilityClicked.invoke()
                }
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = state.availableInstructionOtherAEM?.link ?: "",
            textAlign = TextAlign.Start,
            style = TMOTheme.types.bodyLgRegular.copy(
                color = TMOTheme.colors.brand.primary400
            )
        )
        // The chevron has no content description because the text beside it already labels the
        // action; it sits at the bottom of the row.
        Icon(
            painter = rememberTMOIconPainter(icon = TMOIcon.CHEVRON_RIGHT_SMALL),
            modifier = Modifier.align(Alignment.Bottom),
            contentDescription = null,
            tint = TMOTheme.colors.brand.primary400,
        )
    }
}

/**
 * Renders one page of the first pager: an optional title, a full-width image, and an optional
 * status line whose icon and color follow the esimNotAvailable flag.
 */
@Composable
fun InstructionPagerItem(
    pagerItemState: AvailableInstructionOtherScreenViewModel.PagerItemState,
) {
    // clearAndSetSemantics drops the children's semantics and replaces them with one description,
    // so a screen reader reads each page as a single item; a null description becomes empty.
    Column(
        modifier = Modifier
            .wrapContentSize()
            .padding(
                horizontal = TMOTheme.spacing.size40,
                vertical = TMOTheme.spacing.size24
            )
            .clearAndSetSemantics {
                contentDescription = pagerItemState.contentDescription ?: ""
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title is optional; with no title the image becomes the first element of the page.
        pagerItemState.title?.let { title ->
            Text(
                text = title,
                style = TMOTheme.types.bodySmRegular
            )
        }
        // FillWidth scales the image to the column width and keeps its aspect ratio, so taller
        // images make taller pages.
        Image(
            painter = painterResource(id = pagerItemState.imageSourceId),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        // The status row exists only when a message is present; for example esimNotAvailable true
        // gives the alert icon with statusCritical300 text, and false gives the green check with
        // statusPositive300.
        pagerItemState.message?.let {
            val icon = if (pagerItemState.esimNotAvailable) {
                R.drawable.ic_alert_16dp
            } else {
                R.drawable.ic_hub_green_check_circle_16dp
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // Color.Unspecified keeps the drawable's own colors instead of tinting it with the
                // content color.
                Icon(
                    painter = painterResource(id = icon),
                    tint = Color.Unspecified,
                    contentDescription = null,
                )

                Text(
                    modifier = Modifier.padding(start = TMOTheme.spacing.size8),
                    text = pagerItemState.message ?: "",
                    style = TMOTheme.types.bodyLgRegular.copy(
                        color = if (pagerItemState.esimNotAvailable) {
                            TMOTheme.colors.brand.statusCritical300
                        } else {
                            TMOTheme.colors.brand.statusPositive300
                        }
                    ),
                )
            }
        }

    }
}

/**
 * Renders one page of the second pager; it is laid out like InstructionPagerItem, but the status
 * row is always shown and its status comes from the message text instead of a flag.
 */
@Composable
fun SimInfoPagerItem(
    pagerItemState: AvailableInstructionOtherScreenViewModel.PagerItemState,
) {
    // A 400 minimum height with centered content gives shorter pages a common minimum height, with
    // their content centered vertically inside it.
    Column(
        modifier = Modifier
            .defaultMinSize(minHeight = 400.dp)
            .padding(
                vertical = TMOTheme.spacing.size40
            )
            .clearAndSetSemantics {
                // Same single-announcement accessibility as the first pager, with orEmpty turning
                // a null description into an empty string.
                contentDescription = pagerItemState.contentDescription.orEmpty()
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        pagerItemState.title?.let { title ->
            Text(
                modifier = Modifier.padding(
                    start = TMOTheme.spacing.size8,
                    end = TMOTheme.spacing.size8,
                    bottom = TMOTheme.spacing.size8
                ),
                text = title,
                style = TMOTheme.types.headerH6Bold
            )
        }
        Image(
            painter = painterResource(id = pagerItemState.imageSourceId),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = TMOTheme.spacing.size4,
                    end = TMOTheme.spacing.size8
                ),
            contentScale = ContentScale.FillWidth,
        )

        // The status is chosen by exact equality with "eSIM not available": that text gives the
        // alert icon, and any other text, including a null message, gives the green check.
        val icon = if (pagerItemState.message == "eSIM not available") {
            R.drawable.ic_alert_16dp
        } else {
            R.drawable.ic_hub_green_check_circle_16dp
        }
        // Rendered without a null check, so a null message still shows the icon next to an empty
        // text.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Icon(
                painter = painterResource(id = icon),
                tint = Color.Unspecified,
                contentDescription = null,
            )

            Text(
                modifier = Modifier.padding(start = TMOTheme.spacing.size8),
                text = pagerItemState.message ?: "",
                style = TMOTheme.types.bodyLgRegular.copy(
                    color = if (pagerItemState.message == "eSIM not available") {
                        TMOTheme.colors.brand.statusCritical300
                    } else {
                        TMOTheme.colors.brand.statusPositive300
                    }
                ),
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Preview(showBackground = true, showSystemUi = false)
@Composable
fun UnlockedOtherInstructionScreenPreview() {
    TMOThemeMagenta(
        content = {
        }
    )
}
