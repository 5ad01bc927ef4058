/*
 * Draws an instruction screen: a scrolling column of headings and descriptions taken from the
 * state's content, two horizontal pagers of image cards with a status line, and a shadowed footer
 * surface laid out against the column. The route composable reads a view model, forwards its
 * loading flag and full-screen error state to the host through callbacks, and passes its state,
 * two pager-data suppliers and two click handlers into the stateless screen composable. Each
 * pager's page count and page content are both produced by calling those supplier lambdas, so the
 * lists are read when needed rather than captured once. The card composables collapse their
 * children into a single accessibility description and pick a critical or positive icon and color
 * for their status line.
 */
package com.valsaro.giffen.ui.networkpassredesign.instruction

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.giffen.R
import com.valsaro.giffen.ui.appcomponent.CustomTMOButtonLink
import com.valsaro.giffen.ui.appcomponent.HtmlText
import com.valsaro.giffen.ui.appcomponent.redesign.TmoHorizontalPager
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState

/**
 * Bridges the view model to the stateless screen. Each LaunchedEffect restarts only when its key
 * changes, so a host callback fires on first composition and again on each change of its key, not
 * on every recomposition.
 */
@Composable
fun ESimAvailabilityPixelRoute(
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit,
    availableInstructionPixelScreenViewModel: AvailableInstructionPixelScreenViewModel
) {
    // Keyed on the loading flag itself, so flipping it from false to true or back relaunches the
    // effect and reports the new value.
    LaunchedEffect(availableInstructionPixelScreenViewModel.onLoading) {
        onLoading(availableInstructionPixelScreenViewModel.onLoading)
    }
    // Keyed on onShow rather than on the whole error state, so the host receives the error object
    // only when that flag changes; edits to other fields while onShow stays the same are not
    // forwarded.
    LaunchedEffect(availableInstructionPixelScreenViewModel.fullScreenErrorState.onShow) {
        onFullScreenError(availableInstructionPixelScreenViewModel.fullScreenErrorState)
    }
    // State is read during composition, while the pager suppliers are wrapped in lambdas so the
    // screen fetches the lists on demand; the click handlers are passed as bound function
    // references.
    ESimAvailabilityPixelScreen(
        state = availableInstructionPixelScreenViewModel.getAvailableInstructionPixelScreenState(),
        getInstructionPagerData = { availableInstructionPixelScreenViewModel.getInstructionPagerData() },
        getMultiSimInstructionPagerData = { availableInstructionPixelScreenViewModel.getMultiSimInstructionPagerData() },
        onDoNotMyKnowSimAvailabilityClicked = availableInstructionPixelScreenViewModel::onDoNotMyKnowSimAvailabilityClicked,
        onKnowMySimAvailabilityClicked = availableInstructionPixelScreenViewModel::onKnowMySimAvailabilityClicked
    )
}

/**
 * Everything shown comes from state or the supplier lambdas; the only local state is the two pager
 * positions and the column's scroll offset.
 */
@Composable
fun ESimAvailabilityPixelScreen(
    state: AvailableInstructionPixelScreenViewModel.AvailableInstructionPixelScreenState,
    getInstructionPagerData: () -> List<AvailableInstructionPixelScreenViewModel.PagerItemState>,
    getMultiSimInstructionPagerData: () -> List<AvailableInstructionPixelScreenViewModel.PagerItemState>,
    onDoNotMyKnowSimAvailabilityClicked: (context: Context) -> Unit,
    onKnowMySimAvailabilityClicked: () -> Unit
) {
    // Read during composition so it can be handed to the footer content together with the handler
    // that takes a Context parameter.
    val context = LocalContext.current
    // The page-count lambda calls the supplier whenever the pager asks for its count, so the count
    // follows the list's current size; an empty list gives zero pages.
    val instructionPagerState = rememberPagerState { getInstructionPagerData().size }
    // A separate pager state, so swiping one carousel leaves the other's position untouched.
    val simInfoPagerState = rememberPagerState { getMultiSimInstructionPagerData().size }

    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        // One reference per child; the column's constraint object receives the footer's reference
        // so the column can be placed relative to the footer.
        val (columnRef, surfaceRef) = createRefs()
        // Padding comes before background, so the side margins stay outside the painted area;
        // verticalScroll makes all the content below scroll inside the constrained column.
        Column(
            modifier = Modifier
                .padding(horizontal = TMOTheme.spacing.size20)
                .fillMaxWidth()
                .background(TMOTheme.colors.fill.backgroundPrimary)
                .verticalScroll(rememberScrollState())
                .constrainAs(
                    columnRef,
                    ESimAvailibilityPixelScreenESimAvailabilityPixelScreenClosure1x1x1(surfaceRef)
                )
        ) {

            //Main Header
            Text(
                text = state.availableInstructionPixelAEM?.title ?: "",
                modifier = Modifier.padding(top = TMOTheme.spacing.size40),
                style = TMOTheme.types.headerH8Bold
            )

            // The description goes through HtmlText so markup in it is rendered; textSize takes
            // the bare number of the body style's font size, e.g. 16.sp becomes 16f.
            HtmlText(
                modifier = Modifier.padding(
                    top = TMOTheme.spacing.size8,
                    bottom = TMOTheme.spacing.size40
                ),
                text = state.availableInstructionPixelAEM?.pixelScreen?.description ?: "",
                textSize = TMOTheme.types.bodyMdRegular.fontSize.value
            )

            //Option 1 - Header
            Text(
                text = state.availableInstructionPixelAEM?.pixelScreen?.option1Title ?: "",
                modifier = Modifier
                    .wrapContentSize()
                    .padding(bottom = TMOTheme.spacing.size8),
                color = TMOTheme.colors.text_primary,
                style = TMOTheme.types.headerH9Bold
            )

            //Option 1 - SubHeader
            Text(
                text = state.availableInstructionPixelAEM?.pixelScreen?.option1Description ?: "",
                modifier = Modifier.padding(bottom = TMOTheme.spacing.size24),
                style = TMOTheme.types.bodyMdRegular.copy(
                    color = TMOTheme.colors.brand.grayscale1000
                )
            )

            //Pager
            TmoHorizontalPager(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(
                    horizontal = TMOTheme.spacing.size16
                ),
                pagerState = instructionPagerState,
                pagerContent = { slot1 -> ESimAvailibilityPixelScreenESimAvailabilityPixelScreenClosure1x2x1(getInstructionPagerData())(this, slot1) }
            )

            //Option 2 - Header
            Text(
                text = state.availableInstructionPixelAEM?.pixelScreen?.option2Title ?: "",
                modifier = Modifier
                    .wrapContentSize()
                    .padding(bottom = TMOTheme.spacing.size8),
                style = TMOTheme.types.headerH9Bold
            )
            //Option 2 - SubHeader
            Text(
                text = state.availableInstructionPixelAEM?.pixelScreen?.option2Description ?: "",
                modifier = Modifier.padding(bottom = TMOTheme.spacing.size8),
                style = TMOTheme.types.bodyMdRegular.copy(
                    color = TMOTheme.colors.brand.grayscale1000
                )
            )

            //Pager
            TmoHorizontalPager(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(
                    horizontal = TMOTheme.spacing.size16
                ),
                pagerState = simInfoPagerState,
                pagerContent = { slot1 -> ESimAvailibilityPixelScreenESimAvailabilityPixelScreenClosure1x2x2(getMultiSimInstructionPagerData())(this, slot1) }
            )
            // Bottom gap after the second pager, so the last card is not flush against the end of
            // the column when scrolled fully down.
            Spacer(modifier = Modifier.height(TMOTheme.spacing.size24))
        }

        //Footer
        Surface(
            modifier = Modifier
                .constrainAs(surfaceRef, ESimAvailibilityPixelScreenESimAvailabilityPixelScreenClosure1x3),
            shadowElevation = TMOTheme.spacing.size4,
            content = { ESimAvailibilityPixelScreenESimAvailabilityPixelScreenClosure1x4(
                state,
                onKnowMySimAvailabilityClicked,
                onDoNotMyKnowSimAvailabilityClicked,
                context
            )() }
        )
    }
}

/**
 * Full-width link button labelled with the state's link text, blank when absent; a tap calls
 * onKnowMySimAvailabilityClicked. The horizontal and bottom paddings are two chained modifiers,
 * which add up the same as a single padding call.
 */
@Composable
fun ESimAvailabilityPixelTertiaryCTA(
    state: AvailableInstructionPixelScreenViewModel.AvailableInstructionPixelScreenState,
    onKnowMySimAvailabilityClicked: () -> Unit
) {
    CustomTMOButtonLink(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = TMOTheme.spacing.size20)
            .padding(bottom = TMOTheme.spacing.size24),
        text = state.availableInstructionPixelAEM?.link ?: "",
        onClick = onKnowMySimAvailabilityClicked
    )
}

/**
 * Card for one instruction page: optional title, full-width image, and an optional status line
 * whose icon and color are chosen by the esimNotAvailable flag.
 */
@Composable
fun InstructionPagerItem(pagerItemState: AvailableInstructionPixelScreenViewModel.PagerItemState) {
    Column(
        modifier = Modifier
            .wrapContentSize()
            .padding(
                horizontal = TMOTheme.spacing.size40,
                vertical = TMOTheme.spacing.size24
            )
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the semantics of the title, image and status text and
                // exposes only this description to screen readers; a null description yields an
                // empty one instead of falling back to the child texts.
                contentDescription = pagerItemState.contentDescription ?: ""
            },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // When the title is null, nothing is emitted, so the image moves to the top of the card.
        pagerItemState.title?.let {
            Text(
                text = it,
                style = TMOTheme.types.bodySmRegular
            )
        }
        // FillWidth scales the image to the card width while keeping its aspect ratio, so its
        // height follows the drawable's proportions; its own description is null because the
        // parent's semantics replace it anyway.
        Image(
            modifier = Modifier.fillMaxWidth(),
            painter = painterResource(pagerItemState.imageSourceId),
            contentDescription = null,
            contentScale = ContentScale.FillWidth
        )

        // The whole status row exists only for a non-null message; with message = null the card
        // shows just the title and image.
        pagerItemState.message?.let { msg ->
            val iconId = if (pagerItemState.esimNotAvailable) {
                // Alert icon when esimNotAvailable is true, green check otherwise; the same flag
                // picks the text color below.
                R.drawable.ic_alert_16dp
            } else {
                R.drawable.ic_hub_green_check_circle_16dp
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Color.Unspecified leaves the drawable's own colors in place instead of tinting
                // it with the content color.
                Icon(
                    painter = painterResource(iconId),
                    contentDescription = null,
                    tint = Color.Unspecified,
                )

                // Mirrors the icon choice: critical color for esimNotAvailable = true, positive
                // for false.
                val color =
                    if (pagerItemState.esimNotAvailable) TMOTheme.colors.brand.statusCritical300
                    else TMOTheme.colors.brand.statusPositive300

                Text(
                    modifier = Modifier.padding(
                        start = TMOTheme.spacing.size8
                    ),
                    text = pagerItemState.message ?: "",
                    style = TMOTheme.types.bodyLgRegular.copy(
                        color = color
                    )
                )
            }
        }
    }
}

/**
 * Card for the second pager: at least 400 dp tall with its content centered vertically, so shorter
 * cards share one height floor. Unlike InstructionPagerItem, the status row is drawn in every case
 * and its styling depends on the message text rather than on a flag.
 */
@Composable
fun SimInfoPagerItem(
    pagerItemState: AvailableInstructionPixelScreenViewModel.PagerItemState
) {
    Column(
        modifier = Modifier
            .defaultMinSize(minHeight = 400.dp) // Sets min height
            .padding(vertical = TMOTheme.spacing.size40)
            .clearAndSetSemantics {
                // Same collapse as in InstructionPagerItem: one description for the whole card,
                // empty when null.
                contentDescription = pagerItemState.contentDescription ?: ""
            },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        pagerItemState.title?.let { title ->
            Text(
                text = title,
                modifier = Modifier
                    .padding(
                        start = TMOTheme.spacing.size8,
                        end = TMOTheme.spacing.size8,
                        bottom = TMOTheme.spacing.size8
                    ),
                style = TMOTheme.types.headerH6Bold
            )
        }

        // Builds the image modifier first and hands it in through let; start padding is 4 and end
        // padding 8, so the image sits slightly off center.
        Modifier
            .fillMaxWidth()
            .padding(start = TMOTheme.spacing.size4, end = TMOTheme.spacing.size8)
            .let { modifier ->
                Image(
                    modifier = modifier,
                    painter = painterResource(pagerItemState.imageSourceId),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth
                )
            }

        // Exact, case-sensitive comparison with the message: only the literal "eSIM not available"
        // gets the alert icon, and any other wording, including a null message, gets the green
        // check.
        val iconId = if (pagerItemState.message == "eSIM not available") {
            R.drawable.ic_alert_16dp
        } else {
            R.drawable.ic_hub_green_check_circle_16dp
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(iconId),
                contentDescription = null,
                tint = Color.Unspecified,
            )

            // Uses the same comparison as the icon, so icon and text color always agree.
            val color =
                if (pagerItemState.message == "eSIM not available") TMOTheme.colors.brand.statusCritical300
                else TMOTheme.colors.brand.statusPositive300

            // With a null message the row still renders, showing the check icon beside empty text.
            Text(
                modifier = Modifier.padding(
                    start = TMOTheme.spacing.size8
                ),
                text = pagerItemState.message ?: "",
                style = TMOTheme.types.bodyLgRegular.copy(
                    color = color
                )
            )
        }
    }
}


/**
 * Design-tool preview drawn on a plain background without the system bars.
 */
@Preview(showBackground = true, showSystemUi = false)
@Composable
fun UnlockedPixelInstructionScreenPreview() {
    // darkTheme = false fixes the light palette whatever the device setting is.
    TMOThemeMagenta(
        darkTheme = false
    ) {

    }
}
