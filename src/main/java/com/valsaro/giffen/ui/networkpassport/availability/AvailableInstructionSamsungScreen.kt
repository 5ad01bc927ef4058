/*
 * Renders the Samsung eSIM instruction screen: a scrolling column with a title, an HTML
 * description, a green "available" section and a red "not available" section (each a label pill,
 * HTML text and a horizontal pager), plus a fixed bottom bar with a filled button and an
 * underlined link row. The route composable reads everything from
 * AvailableInstructionSamsungScreenViewModel and forwards its loading and full-screen-error state
 * to the host through effects. Pager pages come from two lambdas invoked during composition, not
 * from the slider lists inside the AEM model. Each page is drawn by SamsungScreenPagerItem, and a
 * preview builds the screen from a hand-made AEM model.
 */
package com.valsaro.giffen.ui.networkpassport.availability

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.accompanist.pager.rememberPagerState
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.networkpassport.AvailableInstructionScreenAEMModel
import com.valsaro.giffen.core.aem.model.networkpassport.PixelScreen
import com.valsaro.giffen.core.aem.model.networkpassport.SamsungScreen
import com.valsaro.giffen.core.aem.model.networkpassport.SliderContent
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.TmoFilledButton
import com.valsaro.giffen.ui.appcomponent.TmoHorizontalPager
import com.valsaro.giffen.ui.appcomponent.HtmlText
import com.valsaro.giffen.ui.appcomponent.roundedCornerShapeLarge
import com.valsaro.giffen.ui.appcomponent.roundedCornerShapeMedium
import com.valsaro.giffen.ui.networkpassredesign.instruction.AvailableInstructionSamsungScreenViewModel
import com.valsaro.giffen.ui.networkpassredesign.instruction.AvailableInstructionSamsungScreenViewModel.AvailableInstructionSamsungScreenState
import com.valsaro.giffen.ui.networkpassredesign.instruction.AvailableInstructionSamsungScreenViewModel.PagerItemState
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.gray_surface
import com.valsaro.giffen.ui.theme.green
import com.valsaro.giffen.ui.theme.tmoSpaceB0
import com.valsaro.giffen.ui.theme.tmoSpaceB1
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7

/**
 * Stateless screen body: all text comes from the optional AEM model inside the state, and every
 * missing field falls back to an empty string, so a null model yields a blank layout instead of a
 * crash.
 */
@Composable
fun AvailableInstructionSamsungScreen(
    availableInstructionSamsungScreenState: AvailableInstructionSamsungScreenState,
    getAvailablePagerData: () -> List<PagerItemState>,
    getNotAvailablePagerData: () -> List<PagerItemState>,
    onDoNotMyKnowSimAvailabilityClicked: (Context) -> Unit,
    onKnowMySimAvailabilityClicked: () -> Unit,
) {
    // The context is read once per composition and captured for the button click, which takes a
    // Context argument.
    val context = LocalContext.current
    // Each pager has its own remembered state so swiping one does not move the other and each
    // keeps its page across recompositions.
    val instructionPagerState = rememberPagerState()
    val simInfoPagerState = rememberPagerState()
    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        // Two references split the screen: the scrolling instruction content and the bottom action
        // bar it is constrained against.
        val (instructionLayout, instructionBottomLayout) = createRefs()
        // The constraint block for the scrolling column is built from instructionBottomLayout, so
        // its placement is given relative to the bottom bar rather than to the screen bottom
        // alone.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(gray_surface)
                .verticalScroll(rememberScrollState())
                .constrainAs(
                    instructionLayout, AvailableInstructionSamsungScreenAvailableInstructionSamsungScreenClosure1x1x1(
                        instructionBottomLayout
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // title
            val title =
                availableInstructionSamsungScreenState.availableInstructionSamsungAEM?.title
                    ?: ""
            Text(
                modifier = Modifier.padding(
                    start = tmoSpaceB7,
                    top = tmoSpaceB7,
                    end = tmoSpaceB7,
                    bottom = tmoSpaceB5
                ),
                text = title,
                style = MaterialTheme.typography.headlineLarge
            )
            // sub title
            val samsungScreenDescription =
                availableInstructionSamsungScreenState.availableInstructionSamsungAEM?.samsungScreen?.description
                    ?: ""

            // The description goes through HtmlText rather than Text so markup in the AEM string
            // is not shown as raw tags; its size is taken from the bodyLarge style as a plain
            // float.
            HtmlText(
                modifier = Modifier.padding(
                    start = tmoSpaceB7,
                    top = tmoSpaceB0,
                    end = tmoSpaceB7,
                    bottom = tmoSpaceB7
                ),
                text = samsungScreenDescription,
                textSize = MaterialTheme.typography.bodyLarge.fontSize.value
            )
            // available label
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(
                        start = tmoSpaceB7,
                        top = tmoSpaceB0,
                        end = tmoSpaceB7,
                        bottom = tmoSpaceB4
                    )
                    .clip(roundedCornerShapeLarge)
                    .background(green),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Padding comes before clip and background in the outer Column, so the green fill
                // covers only the text and its B2/B1 inset, giving a pill that hugs the label.
                Text(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(horizontal = tmoSpaceB2, vertical = tmoSpaceB1),
                    text = availableInstructionSamsungScreenState.availableInstructionSamsungAEM?.samsungScreen?.availableText
                        ?: "",
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            HtmlText(
                modifier = Modifier.padding(
                    start = tmoSpaceB7,
                    top = tmoSpaceB0,
                    end = tmoSpaceB7,
                    bottom = tmoSpaceB7
                ),
                text = availableInstructionSamsungScreenState.availableInstructionSamsungAEM?.samsungScreen?.availableDescription
                    ?: "",
                textSize = MaterialTheme.typography.bodyLarge.fontSize.value
            )
            // available pager
            val pages = getAvailablePagerData()
            // getAvailablePagerData is called on every recomposition of this column; its list size
            // sets the page count, e.g. three items give three pages and an empty list gives a
            // pager with no pages.
            TmoHorizontalPager(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(gray_surface),
                count = pages.size,
                contentPadding = PaddingValues(horizontal = tmoSpaceB4),
                pagerState = instructionPagerState,
                pagerContent = { slot1 -> AvailableInstructionSamsungScreenAvailableInstructionSamsungScreenClosure1x2x2(pages)(this, slot1) }

            )
            // not available label
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(
                        start = tmoSpaceB7,
                        top = tmoSpaceB4,
                        end = tmoSpaceB7,
                        bottom = tmoSpaceB4
                    )
                    .clip(roundedCornerShapeLarge)
                    .background(MaterialTheme.colorScheme.error),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Same pill construction as the available label, but filled with the theme error
                // colour.
                Text(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(horizontal = tmoSpaceB2, vertical = tmoSpaceB1),
                    text = availableInstructionSamsungScreenState.availableInstructionSamsungAEM?.samsungScreen?.notAvailableText
                        ?: "",
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            HtmlText(
                modifier = Modifier.padding(
                    start = tmoSpaceB7,
                    top = tmoSpaceB0,
                    end = tmoSpaceB7,
                    bottom = tmoSpaceB7
                ),
                text = availableInstructionSamsungScreenState.availableInstructionSamsungAEM?.samsungScreen?.notAvailableDescription
                    ?: "",
                textSize = MaterialTheme.typography.bodyLarge.fontSize.value
            )
            // not available pager
            val notAvailableSamsungPages = getNotAvailablePagerData()
            // Uses simInfoPagerState, not instructionPagerState, so this pager scrolls
            // independently of the one above.
            TmoHorizontalPager(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(gray_surface),
                count = notAvailableSamsungPages.size,
                contentPadding = PaddingValues(horizontal = tmoSpaceB4),
                pagerState = simInfoPagerState,
                pagerContent = { slot1 -> AvailableInstructionSamsungScreenAvailableInstructionSamsungScreenClosure1x2x4(notAvailableSamsungPages)(this, slot1) }

            )
        }
        // The bottom bar sits outside the scroll, so the button and link stay put while the
        // instructions scroll behind the white background.
        Column(
            modifier = Modifier
                .background(Color.White)
                .constrainAs(
                    instructionBottomLayout,
                    AvailableInstructionSamsungScreenAvailableInstructionSamsungScreenClosure1x3
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Divider marks the boundary between the scrolling content and the fixed bar.
            HorizontalDivider()
            // The click handler is built from the callback together with the context captured
            // above, so the callback receives that Context when the button is pressed.
            TmoFilledButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(tmoSpaceB5), text =
                availableInstructionSamsungScreenState.availableInstructionSamsungAEM?.ctaButtonText
                    ?: "",
                onClick = AvailableInstructionSamsungScreenAvailableInstructionSamsungScreenClosure1x4x1(onDoNotMyKnowSimAvailabilityClicked, context)
            )
            // The whole row, not just the text, is the click target; Role.Button lets
            // accessibility services announce it as a button.
            Row(
                modifier = Modifier
                    .padding(
                        start = tmoSpaceB5,
                        top = tmoSpaceB0,
                        end = tmoSpaceB5,
                        bottom = tmoSpaceB5
                    )
                    .clickable(
                        role = Role.Button,
                        onClick = AvailableInstructionSamsungScreenAvailableInstructionSamsungScreenClosure1x4x2x1(onKnowMySimAvailabilityClicked)
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Link label from the AEM model, styled as a primary-coloured underlined text
                // link.
                Text(
                    text = availableInstructionSamsungScreenState.availableInstructionSamsungAEM?.link
                        ?: "",
                    color = MaterialTheme.colorScheme.primary,
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodyLarge
                )
                // The arrow has no content description, so only the link text is spoken;
                // align(Alignment.Bottom) overrides the row's Top alignment for this icon only.
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Bottom),
                    tint = MaterialTheme.colorScheme.primary
                )
            }
        }
    }

}

/**
 * Connects the view model to the stateless screen: state is read through a getter and the pager
 * lambdas and click handlers are passed as method references.
 */
@Composable
fun AvailableInstructionSamsungScreenRoute(
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit,
    availableInstructionSamsungScreenViewModel: AvailableInstructionSamsungScreenViewModel,
) {
    // Runs on first composition and again whenever onLoading changes, pushing the current flag up
    // to the host.
    LaunchedEffect(key1 = availableInstructionSamsungScreenViewModel.onLoading) {
        // Reports the value as read when the effect starts.
        onLoading(availableInstructionSamsungScreenViewModel.onLoading)
    }

    // Keyed on onShow only, so the whole error state is forwarded on first composition and on each
    // flip of onShow, including flips to false; changes to other fields of the state alone do not
    // re-run it.
    LaunchedEffect(key1 = availableInstructionSamsungScreenViewModel.fullScreenErrorState.onShow) {
        // The host receives the full state and has to check onShow itself.
        onFullScreenError(availableInstructionSamsungScreenViewModel.fullScreenErrorState)
    }

    // getAvailableInstructionSamsungScreenState() is called on each recomposition of the route, so
    // the screen always draws the view model's latest state.
    AvailableInstructionSamsungScreen(
        availableInstructionSamsungScreenState = availableInstructionSamsungScreenViewModel.getAvailableInstructionSamsungScreenState(),
        getAvailablePagerData = availableInstructionSamsungScreenViewModel::getAvailablePagerData,
        getNotAvailablePagerData = availableInstructionSamsungScreenViewModel::getNotAvailablePagerData,
        onDoNotMyKnowSimAvailabilityClicked = availableInstructionSamsungScreenViewModel::onDoNotMyKnowSimAvailabilityClicked,
        onKnowMySimAvailabilityClicked = availableInstructionSamsungScreenViewModel::onKnowMySimAvailabilityClicked
    )
}

/**
 * Draws one pager card: a step icon with a title, a full-width image and a status line whose icon
 * and colour depend on the message text.
 */
@Composable
fun SamsungScreenPagerItem(pagerItemState: PagerItemState) {
    // Modifier order matters: clip before background rounds the card corners, and padding after
    // background keeps the filled area around the content; the card is at least 350dp tall even
    // with short content.
    Column(
        modifier = Modifier
            .defaultMinSize(minHeight = 350.dp)
            .clip(roundedCornerShapeMedium)
            .background(MaterialTheme.colorScheme.onPrimary)
            .padding(tmoSpaceB7)
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the children's semantics, so screen readers announce
                // only this description, or an empty string when it is null.
                contentDescription = pagerItemState.contentDescription ?: ""
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The step icon is chosen from the item index.
            Icon(
                painter = painterResource(
                    id = when (pagerItemState.index) {
                        // Index 0 maps to the step one icon.
                        0 -> R.drawable.ic_switch_step_one_20dp
                        // Index 1 maps to step two; every other index, including 2, negative
                        // values or anything past 2, falls through to the step three icon.
                        1 -> R.drawable.ic_switch_step_two_20dp
                        else -> R.drawable.ic_switch_step_three_20dp
                    }
                ),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = tmoSpaceB2)
                    .align(Alignment.Top),
                tint = Color.Unspecified
            )
            // A null title renders as empty text; the zero top padding keeps it level with the
            // step icon.
            Text(
                modifier = Modifier.padding(
                    start = tmoSpaceB2,
                    top = 0.dp,
                    end = tmoSpaceB2,
                    bottom = tmoSpaceB2
                ),
                text = pagerItemState.title ?: "",
                style = MaterialTheme.typography.headlineSmall
            )
        }
        // imageSourceId must be a drawable resource id, since painterResource loads it directly;
        // FillWidth scales the image to the card width and keeps its aspect ratio.
        Image(
            painter = painterResource(id = pagerItemState.imageSourceId),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = tmoSpaceB1, top = 0.dp, end = tmoSpaceB2, bottom = 0.dp),
            contentScale = ContentScale.FillWidth
        )
        // Only an exact, case-sensitive match of the literal "eSIM not available" picks the alert
        // icon; any other message, including null or different casing, gets the green check.
        val drawableImage =
            if (pagerItemState.message == "eSIM not available") R.drawable.ic_alert_16dp
            else R.drawable.ic_hub_green_check_circle_16dp
        // The status row is centred horizontally under the image.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Unspecified tint keeps the drawable's own colours instead of tinting it.
            Icon(painter = painterResource(id = drawableImage), contentDescription = null, tint = Color.Unspecified)
            // The colour uses the same literal comparison as the icon above, so the icon and text
            // always switch together between error red and green.
            Text(
                modifier = Modifier.padding(start = tmoSpaceB2),
                text = pagerItemState.message ?: "",
                color = if (pagerItemState.message == "eSIM not available") MaterialTheme.colorScheme.error
                else green,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

/**
 * The preview fills the AEM model with sample strings so the layout can be checked in the IDE
 * without a view model.
 */
@Composable
@Preview(showBackground = true, showSystemUi = false)
fun UnlockedSamsungInstructionScreenPreview() {
    // Wrapped in the app theme so the typography, colour scheme and spacing match the running app.
    GiffenTmoTheme {
        // Both pager lambdas return empty lists, so each pager has a count of zero and shows no
        // pages; the slider content inside SamsungScreen never reaches them because the screen
        // takes pages only from the lambdas.
        AvailableInstructionSamsungScreen(
            availableInstructionSamsungScreenState = AvailableInstructionSamsungScreenState(
                AvailableInstructionScreenAEMModel(
                    title = "Authorize Samsung eSIM Transfer",
                    eSimAvailableText = "eSIM Available",
                    eSimNotAvailableText = "eSIM not available",
                    ctaButtonText = "I don't know my eSIM availability",
                    link = "Scan Instructions",
                    pixelScreen = PixelScreen("", "", "", "", "", "", "", "", "", "", ""),
                    samsungScreen = SamsungScreen(
                        description = "Follow these instructions to retrieve your eSIM installation data from Samsung server:",
                        availableText = "eSIM Available",
                        availableDescription = "<b>Click the dialer code below to retrieve your EID. </b>For further assistance, call Acme Wireless Service on <a href=\"tel:1-555-010-0199\" class=\"cmp-link\">1-555-010-0199</a>.",
                        availableSliderContent = listOf(
                            SliderContent("1", "Open camera and scan", "icon- mobile with slash through eSIM"),
                            SliderContent("2", "Follow onscreen instructions", "icon- mobile with slash through eSIM"),
                            SliderContent("3", "Look for confirmation", "icon- mobile with slash through eSIM")
                        ),
                        notAvailableText = "eSIM not available",
                        notAvailableDescription = "<b>Click on dialer code <b>to retrieve EID. We recommend using your SIM card PIN or a support system PIN to confirm being authorized to access this data, then continue from your computer or Smartphone to authorize your eSIM installation.</b>",
                        notAvailableSliderContent = listOf(
                            SliderContent("1", "Authorize the download", "icon- mobile with slash through eSIM"),
                            SliderContent("2", "Confirm installation", "icon- mobile with slash through eSIM"),
                            SliderContent("3", "Get activation code", "icon- mobile with slash through eSIM")
                        )
                    )
                )
            ),
            getAvailablePagerData = { listOf() },
            getNotAvailablePagerData = { listOf() },
            onDoNotMyKnowSimAvailabilityClicked = { },
            onKnowMySimAvailabilityClicked = { }
        )
    }

}
