/*
 * Renders a vertically scrolling instruction screen with two options, each shown as a badge, a
 * description and a horizontal pager of cards, above a fixed bottom area with a filled button and
 * an underlined link. The route composable reads loading and error values from the view model and
 * reports them to its caller through LaunchedEffect. It then passes the view model's state object,
 * pager-data getters and click handlers into the stateless screen. The two pager card composables
 * share one card layout: a single accessibility description for the whole card, an image, and a
 * status row whose icon and colour depend on the exact message text.
 */
package com.valsaro.giffen.ui.networkpassport.availability

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.accompanist.pager.rememberPagerState
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.HtmlText
import com.valsaro.giffen.ui.appcomponent.TmoFilledButton
import com.valsaro.giffen.ui.appcomponent.TmoHorizontalPager
import com.valsaro.giffen.ui.appcomponent.roundedCornerShapeLarge
import com.valsaro.giffen.ui.appcomponent.roundedCornerShapeMedium
import com.valsaro.giffen.ui.networkpassredesign.instruction.AvailableInstructionPixelScreenViewModel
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
import com.valsaro.giffen.R

/**
 * Stateless screen. Every text comes from availableInstructionPixelAEM through safe calls with an
 * empty-string fallback, so a null AEM object or any null nested field still lays out the full
 * screen with blank text. Pager lists are fetched by calling the getter lambdas during
 * composition.
 */
@Composable
fun AvailableInstructionPixelScreen(
    availableInstructionPixelScreenState: AvailableInstructionPixelScreenViewModel.AvailableInstructionPixelScreenState,
    getInstructionPagerData: () -> List<AvailableInstructionPixelScreenViewModel.PagerItemState>,
    getMultiSimInstructionPagerData: () -> List<AvailableInstructionPixelScreenViewModel.PagerItemState>,
    onDoNotMyKnowSimAvailabilityClicked: (Context) -> Unit,
    onKnowMySimAvailabilityClicked: () -> Unit,
) {
    // Read here because a composition local can't be read inside a click callback; the button
    // hands it to onDoNotMyKnowSimAvailabilityClicked, which needs a Context.
    val context = LocalContext.current
    // Each pager gets its own remembered state, so it keeps its current page across
    // recompositions. Sharing one state would make both pagers show the same page index.
    val instructionPagerState = rememberPagerState()
    val simInfoPagerState = rememberPagerState()
    // Brings the state object's members into scope, which is how availableInstructionPixelAEM
    // resolves below.
    with(availableInstructionPixelScreenState) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // The scrolling content is constrained against bottomRef, and the bottom column has
            // its own constraint block. This is how the two regions are placed against each other
            // inside the ConstraintLayout.
            val (contentRef, bottomRef) = createRefs()
            // Only this column scrolls; the bottom column with the button and link sits outside it
            // and does not scroll with the content.
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(gray_surface)
                    .verticalScroll(rememberScrollState())
                    .constrainAs(contentRef, AvailableInstructionPixelScreenAvailableInstructionPixelScreenClosure1x1x1(bottomRef)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Padding order is start, top, end, bottom. The bottom is B0 because the
                // description below supplies its own B5 top padding.
                Text(
                    text = availableInstructionPixelAEM?.title ?: "",
                    style = MaterialTheme.typography.headlineLarge,
                    modifier = Modifier.padding(
                        tmoSpaceB7,
                        tmoSpaceB7,
                        tmoSpaceB7,
                        tmoSpaceB0,
                    ),
                )
                // HtmlText takes a plain number, so this passes the raw value of bodyLarge's
                // TextUnit without its unit.
                HtmlText(
                    text = availableInstructionPixelAEM?.pixelScreen?.description ?: "",
                    textSize = MaterialTheme.typography.bodyLarge.fontSize.value,
                    modifier = Modifier.padding(
                        tmoSpaceB7,
                        tmoSpaceB5,
                        tmoSpaceB7,
                        tmoSpaceB7,
                    ),
                )
                // Option badge. The padding comes before clip and background, so it acts as an
                // outer margin and only the inner area is drawn as a rounded pill. wrapContentSize
                // shrinks the pill to fit its title.
                Column(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(
                            tmoSpaceB7,
                            tmoSpaceB0,
                            tmoSpaceB7,
                            tmoSpaceB4,
                        )
                        .clip(roundedCornerShapeLarge)
                        .background(MaterialTheme.colorScheme.primary),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The B2 horizontal and B1 vertical padding sit inside the coloured pill,
                    // around the title text.
                    Text(
                        text = availableInstructionPixelAEM?.pixelScreen?.option1Title ?: "",
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(tmoSpaceB2, tmoSpaceB1),
                        color = MaterialTheme.colorScheme.onPrimary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }

                Text(
                    text = availableInstructionPixelAEM?.pixelScreen?.option1Description ?: "",
                    modifier = Modifier.padding(tmoSpaceB7, tmoSpaceB0, tmoSpaceB7, tmoSpaceB7),
                    style = MaterialTheme.typography.bodyLarge,
                )

                // Fetched again on every recomposition of this column. The page count is the list
                // size, so an empty list gives a pager with zero pages.
                val instructionPagerItems = getInstructionPagerData()
                TmoHorizontalPager(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(gray_surface),
                    count = instructionPagerItems.size,
                    contentPadding = PaddingValues(horizontal = tmoSpaceB4),
                    pagerState = instructionPagerState,
                    pagerContent = { slot1 -> AvailableInstructionPixelScreenAvailableInstructionPixelScreenClosure1x2x2(instructionPagerItems)(this, slot1) },
                )

                // Same badge pattern as the first option, but with B4 top padding because a pager,
                // not a text, sits directly above it.
                Column(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(
                            tmoSpaceB7,
                            tmoSpaceB4,
                            tmoSpaceB7,
                            tmoSpaceB4,
                        )
                        .clip(roundedCornerShapeLarge)
                        .background(MaterialTheme.colorScheme.primary),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = availableInstructionPixelAEM?.pixelScreen?.option2Title ?: "",
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(tmoSpaceB2, tmoSpaceB1),
                        color = MaterialTheme.colorScheme.onPrimary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }

                Text(
                    text = availableInstructionPixelAEM?.pixelScreen?.option2Description ?: "",
                    modifier = Modifier.padding(tmoSpaceB7, tmoSpaceB0, tmoSpaceB7, tmoSpaceB7),
                    style = MaterialTheme.typography.bodyLarge,
                )

                // The second pager is built like the first. It uses simInfoPagerState, so its
                // paging is independent of the instruction pager.
                val multiSimInstructionPagerItems = getMultiSimInstructionPagerData()
                TmoHorizontalPager(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(gray_surface),
                    count = multiSimInstructionPagerItems.size,
                    contentPadding = PaddingValues(horizontal = tmoSpaceB4),
                    pagerState = simInfoPagerState,
                    pagerContent = { slot1 -> AvailableInstructionPixelScreenAvailableInstructionPixelScreenClosure1x2x4(multiSimInstructionPagerItems)(this, slot1) },
                )
            }

            // The white background keeps the scrolling content behind it hidden where the two
            // regions meet.
            Column(
                Modifier
                    .background(Color.White)
                    .constrainAs(bottomRef, AvailableInstructionPixelScreenAvailableInstructionPixelScreenClosure1x3),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                HorizontalDivider()

                // The click lambda is built from the handler and the captured context. The button
                // label falls back to empty text like the other AEM fields.
                TmoFilledButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(tmoSpaceB5),
                    text = availableInstructionPixelAEM?.ctaButtonText ?: "",
                    onClick = AvailableInstructionPixelScreenAvailableInstructionPixelScreenClosure1x4x1(
                        onDoNotMyKnowSimAvailabilityClicked,
                        context
                    ),
                )

                // Padding is applied before clickable, so the touch target covers only the text
                // and icon, not the surrounding padding. Role.Button makes accessibility services
                // announce the row as a button.
                Row(
                    Modifier
                        .padding(tmoSpaceB5, tmoSpaceB0, tmoSpaceB5, tmoSpaceB5)
                        .clickable(
                            role = Role.Button,
                            onClick = AvailableInstructionPixelScreenAvailableInstructionPixelScreenClosure1x4x2x1(onKnowMySimAvailabilityClicked),
                        ),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Text(
                        text = availableInstructionPixelAEM?.link ?: "",
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodyLarge,
                        textDecoration = TextDecoration.Underline,
                        textAlign = TextAlign.Start,
                    )
                    // The null contentDescription keeps the arrow silent for screen readers, since
                    // the link text already names the action. Aligning it to Bottom sets it
                    // against the text baseline area, while the row aligns to Top.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Bottom),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                }
            }
        }
    }
}

/**
 * Connects the view model to the stateless screen and reports loading and full-screen error
 * changes to the host through the two callbacks.
 */
@Composable
fun AvailableInstructionPixelScreenRoute(
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit,
    availableInstructionPixelScreenViewModel: AvailableInstructionPixelScreenViewModel,
) {
    // The effect is keyed on the loading flag, so it runs on first composition and again each time
    // the flag's value changes, passing the current value along.
    LaunchedEffect(availableInstructionPixelScreenViewModel.onLoading) {
        onLoading(availableInstructionPixelScreenViewModel.onLoading)
    }

    // Keyed only on onShow, so the error state is reported again only when that flag changes.
    // Edits to other fields of the error state alone don't trigger a new report.
    LaunchedEffect(availableInstructionPixelScreenViewModel.fullScreenErrorState.onShow) {
        onFullScreenError(availableInstructionPixelScreenViewModel.fullScreenErrorState)
    }

    // The state is fetched again on each recomposition of the route. The pager getters and
    // handlers are passed as method references, so the screen calls into the view model directly.
    AvailableInstructionPixelScreen(
        availableInstructionPixelScreenState = availableInstructionPixelScreenViewModel.getAvailableInstructionPixelScreenState(),
        getInstructionPagerData = availableInstructionPixelScreenViewModel::getInstructionPagerData,
        getMultiSimInstructionPagerData = availableInstructionPixelScreenViewModel::getMultiSimInstructionPagerData,
        onDoNotMyKnowSimAvailabilityClicked = availableInstructionPixelScreenViewModel::onDoNotMyKnowSimAvailabilityClicked,
        onKnowMySimAvailabilityClicked = availableInstructionPixelScreenViewModel::onKnowMySimAvailabilityClicked,
    )
}

/**
 * A pager card with an optional title, a full-width image and an optional status row. The status
 * row appears only when message is non-null.
 */
@Composable
fun InstructionPagerItem(
    pagerItemState: AvailableInstructionPixelScreenViewModel.PagerItemState,
) {
    with(pagerItemState) {
        Column(
            modifier = Modifier
                .wrapContentSize()
                .clip(roundedCornerShapeMedium)
                .background(MaterialTheme.colorScheme.onPrimary)
                .padding(tmoSpaceB7)
                .clearAndSetSemantics { contentDescription = pagerItemState.contentDescription ?: "" },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            title?.let { it ->
                Text(
                    text = it,
                    style = MaterialTheme.typography.headlineSmall,
                )
            }
            // The image is decorative because the card's own description replaces all child
            // semantics anyway. FillWidth scales it to the card width and keeps its aspect ratio.
            Image(
                painter = painterResource(id = imageSourceId),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier.fillMaxWidth(),
            )
            // The exact, case-sensitive text "eSIM not available" selects the alert icon and the
            // error colour. Any other non-null message, for example "eSIM available", gets the
            // green check icon and green text.
            message?.let { message ->
                val resourceId = if (pagerItemState.message == "eSIM not available") {
                    R.drawable.ic_alert_16dp
                } else {
                    R.drawable.ic_hub_green_check_circle_16dp
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    // Color.Unspecified leaves the drawable's own colours untouched instead of
                    // tinting it.
                    Icon(
                        painter = painterResource(id = resourceId),
                        contentDescription = null,
                        tint = Color.Unspecified,
                    )
                    val color = if (pagerItemState.message == "eSIM not available") {
                        MaterialTheme.colorScheme.error
                    } else {
                        green
                    }
                    Text(
                        text = message,
                        color = color,
                        style = MaterialTheme.typography.bodyLarge,
                        modifier = Modifier.padding(start = tmoSpaceB2),
                    )
                }
            }
        }
    }
}

/**
 * Differs from InstructionPagerItem in three ways: a 400dp minimum height, vertically centred
 * content, and a status row that is always shown. A null message therefore still shows the green
 * check icon with empty text, because null never equals "eSIM not available".
 */
@Composable
fun SimInfoPagerItem(
    pagerItemState: AvailableInstructionPixelScreenViewModel.PagerItemState,
) {
    with(pagerItemState) {
        Column(
            modifier = Modifier
                .defaultMinSize(minHeight = 400.dp)
                .clip(roundedCornerShapeMedium)
                .background(MaterialTheme.colorScheme.onPrimary)
                .padding(tmoSpaceB7)
                .clearAndSetSemantics { contentDescription = pagerItemState.contentDescription ?: "" },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            title?.let { it ->
                Text(
                    text = it,
                    style = MaterialTheme.typography.headlineSmall,
                    modifier = Modifier.padding(start = tmoSpaceB2, end = tmoSpaceB2, bottom = tmoSpaceB2),
                )
            }
            Image(
                painter = painterResource(id = imageSourceId),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = tmoSpaceB1, end = tmoSpaceB2),
            )

            // The same exact-text comparison as in InstructionPagerItem, applied here without a
            // null check on message.
            val resourceId = if (pagerItemState.message == "eSIM not available") {
                R.drawable.ic_alert_16dp
            } else {
                R.drawable.ic_hub_green_check_circle_16dp
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                Icon(
                    painter = painterResource(id = resourceId),
                    contentDescription = null,
                    tint = Color.Unspecified,
                )
                val color = if (pagerItemState.message == "eSIM not available") {
                    MaterialTheme.colorScheme.error
                } else {
                    green
                }
                Text(
                    text = message ?: "",
                    color = color,
                    style = MaterialTheme.typography.bodyLarge,
                    modifier = Modifier.padding(start = tmoSpaceB2),
                )
            }
        }
    }
}

/**
 * The opt-in is required because testTagsAsResourceId is marked experimental. The LazyColumn is
 * empty, so the preview shows only the themed scaffold and rounded background.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Preview(
    showBackground = true,
    showSystemUi = false,
)
@Composable
fun UnlockedPixelInstructionScreenPreview() {
    GiffenTmoTheme {
        Scaffold(
            modifier = Modifier.semantics {
                // Makes test tags visible as resource IDs to UI automation tools that read the
                // view hierarchy.
                testTagsAsResourceId = true
            },
        ) { innerPadding ->
            LazyColumn(
                modifier = Modifier
                    .background(
                        color = MaterialTheme.colorScheme.onSecondary,
                        shape = roundedCornerShapeMedium,
                    )
                    .padding(innerPadding)
                    .fillMaxHeight(),
            ) {
            }
        }
    }
}
