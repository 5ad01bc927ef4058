/*
 * Builds an instruction screen with text from a state object and two swipeable pagers, one fed by
 * the available-pager data and one by the not-available data. The route composable reads a view
 * model and forwards its loading flag and full-screen error state to the caller through launched
 * effects. It then hands the screen only a state snapshot plus function references. The screen
 * stacks headings, HTML descriptions and both pagers in a scrolling column above a bottom bar
 * pinned by a constraint layout. Every page is drawn by the shared pager item composable, and
 * missing texts render as empty strings.
 */
package com.valsaro.giffen.ui.networkpassredesign.instruction

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.giffen.R
import com.valsaro.giffen.ui.appcomponent.CustomTMOButtonLink
import com.valsaro.giffen.ui.appcomponent.HtmlText
import com.valsaro.giffen.ui.appcomponent.redesign.TmoHorizontalPager
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState

/**
 * Each LaunchedEffect reruns only when its key differs from the previous composition, so each
 * callback fires once on first composition and then once per change, for example onLoading(true)
 * and later onLoading(false) when the flag flips.
 */
@Composable
fun ESimAvailabilitySamsungRoute(
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit,
    availableInstructionSamsungScreenViewModel: AvailableInstructionSamsungScreenViewModel,
) {

    //Collect loading state from the view model
    LaunchedEffect(
        key1 = availableInstructionSamsungScreenViewModel.onLoading
    ) { onLoading(availableInstructionSamsungScreenViewModel.onLoading) }

    //Collect screen error state from the view model
    LaunchedEffect(
        key1 = availableInstructionSamsungScreenViewModel.fullScreenErrorState.onShow
    ) { onFullScreenError(availableInstructionSamsungScreenViewModel.fullScreenErrorState) }

    // The state getter runs on every recomposition of the route, and the pager getters and click
    // handlers are passed as bound references, so the screen calls back into this same view model
    // instance without holding it.
    ESimAvailabilitySamsungScreen(
        availableInstructionSamsungScreenState = availableInstructionSamsungScreenViewModel.getAvailableInstructionSamsungScreenState(),
        getAvailablePagerData = availableInstructionSamsungScreenViewModel::getAvailablePagerData,
        getNotAvailablePagerData = availableInstructionSamsungScreenViewModel::getNotAvailablePagerData,
        onDoNotMyKnowSimAvailabilityClicked = availableInstructionSamsungScreenViewModel::onDoNotMyKnowSimAvailabilityClicked,
        onKnowMySimAvailabilityClicked = availableInstructionSamsungScreenViewModel::onKnowMySimAvailabilityClicked
    )
}

/**
 * Holds no state of its own beyond the two remembered pager states and the scroll state; all text
 * comes from the passed state and every action goes through the passed callbacks.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ESimAvailabilitySamsungScreen(
    availableInstructionSamsungScreenState: AvailableInstructionSamsungScreenViewModel.AvailableInstructionSamsungScreenState,
    getAvailablePagerData: () -> List<AvailableInstructionSamsungScreenViewModel.PagerItemState>,
    getNotAvailablePagerData: () -> List<AvailableInstructionSamsungScreenViewModel.PagerItemState>,
    onDoNotMyKnowSimAvailabilityClicked: (Context) -> Unit,
    onKnowMySimAvailabilityClicked: () -> Unit,
) {

    // Read here because the don't-know callback takes a Context and it is handed down to the
    // bottom bar.
    val context = LocalContext.current
    // Page count is read through a lambda, so the pager sees a new list size on recomposition; the
    // list fetched again further down must have the same size, otherwise a page index such as 2 on
    // a two-item list would be out of range.
    val instructionPagerState = rememberPagerState(pageCount = { getAvailablePagerData().size })
    // A separate state keeps each pager on its own current page, so swiping one leaves the other
    // where it was.
    val simInfoPagerState = rememberPagerState(pageCount = { getNotAvailablePagerData().size })

    // Two children share this layout: the scrolling column and the bottom bar, with the column's
    // bottom tied to the bar's top so content never sits under the bar.
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val (instructionFrame, navBar) = createRefs()
        Column(
            modifier = Modifier
                .padding(horizontal = TMOTheme.spacing.size20)
                .fillMaxWidth()
                .background(TMOTheme.colors.fill.backgroundPrimary)
                .verticalScroll(rememberScrollState())
                .constrainAs(instructionFrame) {
                    top.linkTo(parent.top)
                    bottom.linkTo(navBar.top)
                    // preferredWrapContent lets the column take its content height but no more
                    // than the space between the parent top and the bar, so long content scrolls
                    // inside the column instead of pushing the bar off screen.
                    height = Dimension.preferredWrapContent
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // The title and the four section texts fall back to an empty string when the content
            // object or its nested screen section is null, so the layout and its paddings still
            // render before content arrives.
            Text(
                modifier = Modifier.padding(top = TMOTheme.spacing.size40),
                text = availableInstructionSamsungScreenState.availableInstructionSamsungAEM?.title
                    ?: "",
                style = TMOTheme.types.headerH8Bold
            )
            // HtmlText takes a plain float size, so the theme's font size is passed as its numeric
            // value.
            HtmlText(
                modifier = Modifier.padding(
                    top = TMOTheme.spacing.size8,
                    bottom = TMOTheme.spacing.size40
                ),
                text = availableInstructionSamsungScreenState.availableInstructionSamsungAEM?.samsungScreen?.description
                    ?: "",
                textSize = TMOTheme.types.bodyMdRegular.fontSize.value,
            )

            Text(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(bottom = TMOTheme.spacing.size8),
                text = availableInstructionSamsungScreenState.availableInstructionSamsungAEM?.samsungScreen?.availableText
                    ?: "",
                style = TMOTheme.types.headerH9Bold,
                color = TMOTheme.colors.text_primary
            )
            HtmlText(modifier = Modifier.padding(bottom = TMOTheme.spacing.size8),
                text = availableInstructionSamsungScreenState.availableInstructionSamsungAEM?.samsungScreen?.availableDescription
                    ?: "",
                textSize = TMOTheme.types.bodyMdRegular.fontSize.value,
                color = TMOTheme.colors.brand.grayscale1000
            )

            // Show Instructions Pager
            val availableInstructionPages = getAvailablePagerData()
            // Count and item lambda both use the list fetched just above, while the current page
            // is tracked by instructionPagerState.
            TmoHorizontalPager(
                modifier = Modifier.fillMaxWidth(),
                count = availableInstructionPages.size,
                contentPadding = PaddingValues(horizontal = TMOTheme.spacing.size16),
                pagerState = instructionPagerState,
                pagerContent = { SamsungScreenPagerItem(availableInstructionPages[it]) }
            )

            Text(modifier = Modifier.padding(
                top = TMOTheme.spacing.size40,
                bottom = TMOTheme.spacing.size8
            ),
                text = availableInstructionSamsungScreenState.availableInstructionSamsungAEM?.samsungScreen?.notAvailableText
                    ?: "",
                style = TMOTheme.types.headerH9Bold
            )
            HtmlText(
                modifier = Modifier,
                text = availableInstructionSamsungScreenState.availableInstructionSamsungAEM?.samsungScreen?.notAvailableDescription
                    ?: "",
                textSize = TMOTheme.types.bodyMdRegular.fontSize.value,
                color = TMOTheme.colors.brand.grayscale1000
            )
            // Show esim not available slider
            val notAvailableInstructionPages = getNotAvailablePagerData()
            // Same pattern as the first pager, fed by the not-available data and its own pager
            // state.
            TmoHorizontalPager(
                modifier = Modifier.fillMaxWidth(),
                count = notAvailableInstructionPages.size,
                contentPadding = PaddingValues(horizontal = TMOTheme.spacing.size16),
                pagerState = simInfoPagerState,
                pagerContent = { SamsungScreenPagerItem(notAvailableInstructionPages[it]) }
            )
            // Leaves a gap between the last pager and the bottom edge of the scroll area.
            Spacer(modifier = Modifier.height(TMOTheme.spacing.size24))
        }
        // Anchored to the parent's bottom and both sides so it spans the full width, with a shadow
        // setting it apart from content scrolling above; its content comes from a helper built
        // with the constraint scope, the bar ref, the state, both callbacks and the context, then
        // invoked at once.
        Surface(
            modifier = Modifier.constrainAs(navBar) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            shadowElevation = TMOTheme.spacing.size4
        ) {
            // Primary "don't know" button and the tertiary "know" link, as in the Pixel screen
            ESimAvailibilitySamsungScreenESimAvailabilitySamsungScreenClosure1x4(
                this@ConstraintLayout,
                navBar,
                availableInstructionSamsungScreenState,
                onKnowMySimAvailabilityClicked,
                onDoNotMyKnowSimAvailabilityClicked,
                context
            ).invoke()
        }
    }
}

/**
 * Full-width text link labelled with the state's link string, or empty when that is missing;
 * tapping it calls the know-availability callback with no arguments.
 */
@Composable
fun ESimAvailbilityTertiaryCTA(
    onKnowMySimAvailabilityClicked: () -> Unit,
    availableInstructionSamsungScreenState: AvailableInstructionSamsungScreenViewModel.AvailableInstructionSamsungScreenState,
) {
    CustomTMOButtonLink(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = TMOTheme.spacing.size20)
        .padding(bottom = TMOTheme.spacing.size24),
        text = availableInstructionSamsungScreenState.availableInstructionSamsungAEM?.link ?: "",
        onClick = onKnowMySimAvailabilityClicked
    )
}

@Preview(showBackground = true, showSystemUi = false)
@Composable
fun UnlockedSamsungInstructionScreenPreview() {
    TMOThemeMagenta {
    }
}

/**
 * Draws one pager page: a header row with icon and title, the step image, and a status row whose
 * icon and colour depend on esimNotAvailable.
 */
@Composable
fun SamsungScreenPagerItem(
    pagerItemState: AvailableInstructionSamsungScreenViewModel.PagerItemState,
) {
    // Pages shorter than 350dp are stretched to that height with their content centred vertically,
    // so pages with less content are not shorter than the rest.
    Column(
        modifier = Modifier
            .defaultMinSize(minHeight = 350.dp)
            .background(TMOTheme.colors.fill.backgroundPrimary)
            .padding(
                horizontal = TMOTheme.spacing.size40,
                vertical = TMOTheme.spacing.size24
            )
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the children's own semantics, so a screen reader
                // announces the whole page as one node with this description, or an empty one when
                // it is null.
                contentDescription = pagerItemState.contentDescription ?: ""
            },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Tint Unspecified keeps the drawable's own colours; the icon has no description
            // because the page-level description covers it.
            Icon(
                painter = painterResource(id = pagerItemState.switchIconRes),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = TMOTheme.spacing.size8)
                    .align(Alignment.Top),
                tint = Color.Unspecified
            )
            Text(
                modifier = Modifier.padding(
                    start = TMOTheme.spacing.size8,
                    end = TMOTheme.spacing.size8,
                    bottom = TMOTheme.spacing.size8
                ),
                text = pagerItemState.title ?: "",
                style = TMOTheme.types.headerH9Bold
            )
        }

        // FillWidth scales the image to the column width and derives its height from the aspect
        // ratio.
        Image(
            painter = painterResource(id = pagerItemState.imageSourceId),
            contentDescription = null,
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    start = TMOTheme.spacing.size4,
                    end = TMOTheme.spacing.size8
                ),
            contentScale = ContentScale.FillWidth
        )
        // With esimNotAvailable true the row shows the alert icon and the message below uses the
        // critical colour; with false it shows the green check and the positive colour.
        val drawableRes = if (pagerItemState.esimNotAvailable) R.drawable.ic_alert_16dp else R.drawable.ic_hub_green_check_circle_16dp
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = TMOTheme.spacing.size24),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = drawableRes),
                contentDescription = null,
                tint = Color.Unspecified
            )
            // A null message renders as empty text, leaving only the status icon in the row.
            Text(modifier = Modifier.padding(
                start = TMOTheme.spacing.size8,
            ),
                text = pagerItemState.message ?: "",
                color = if (pagerItemState.esimNotAvailable) TMOTheme.colors.brand.statusCritical300 else TMOTheme.colors.brand.statusPositive300,
                style = TMOTheme.types.bodyLgRegular)
        }
    }
}
