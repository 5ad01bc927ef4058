/*
 * Builds the welcome screen of the switching flow in Jetpack Compose. Welcome reads
 * WelcomeViewModel, forwards its loading and full-screen error state to the caller through
 * LaunchedEffect, and hands the content and navigation callbacks to WelcomeContent. WelcomeContent
 * lays out a scrolling top area (image, title, and a description with an inline link) above a
 * bottom column of two actions that stays fixed. It also holds the local flag that shows
 * CompatibilityOverlay. TextWithInnerLink splits the description around the link text and makes
 * the link work both with TalkBack and with taps or the Enter key. Null content fields show as
 * empty text.
 */
package com.valsaro.giffen.ui.switching.welcome

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.valsaro.giffen.R
import com.valsaro.giffen.ui.appcomponent.ProspectModalBottomSheet
import com.valsaro.giffen.ui.appcomponent.TmoFilledButtonRoundedPrimary
import com.valsaro.giffen.ui.appcomponent.giffenVerticalGradient
import com.valsaro.giffen.ui.appcomponent.topRoundedCornerShapeLarge
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7

/**
 * Bottom sheet with the compatibility title and description. WelcomeContent composes it only while
 * its flag is true, and its onDismissRequest clears that flag. Null title or description fields
 * render as empty text.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CompatibilityOverlay(
    modifier: Modifier = Modifier,
    welcomeState: WelcomeViewModel.WelcomeState,
    onDismissRequest: () -> Unit
) {
    // skipPartiallyExpanded = true makes the sheet open straight to full height instead of
    // stopping at a half-expanded position.
    ProspectModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ) {
        // The column scrolls vertically, so long description text stays reachable inside the
        // sheet.
        Column(
            modifier = modifier
                .padding(start = tmoSpaceB7, end = tmoSpaceB7)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(tmoSpaceB7))

            // BOTTOM_SHEET_TITLE
            Text(
                modifier = Modifier.padding(bottom = tmoSpaceB4),
                text = welcomeState.compatibilityBSTitle ?: "",
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.headlineLarge,
            )

            // BOTTOM_SHEET_DESCRIPTION
            Text(
                modifier = Modifier.padding(bottom = tmoSpaceB4),
                text = welcomeState.compatibilityBSDesc ?: "",
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

/**
 * Draws the text with linkText underlined and tagged as a link. When TalkBack is on, the whole
 * text is one clickable node. Otherwise only taps on the link span, or the Enter key while the
 * text is focused, call onClick.
 */
@Composable
internal fun TextWithInnerLink(
    text: String,
    linkText: String,
    onClick: () -> Unit,
    linkClickAnnouncement: String,
    isTalkbackEnabled: Boolean
) {
    val annotatedText = buildAnnotatedString {
        // Splits the text around the link text, for example "Check here now" with linkText "here"
        // gives ["Check ", " now"].
        val temp: List<String> = text.split(linkText)
        append(temp[0])
        // A size of 1 means linkText was not found, so the text is shown plain with no link.
        if (temp.size > 1) {
            withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                // The "link" tag and the linkText item are what the tap handler below searches for
                // at the tapped offset.
                pushStringAnnotation(tag = "link", annotation = linkText)
                append(linkText)
                pop()
            }
            append(temp[1])
        }
    }
    // With TalkBack on, a span is hard to target, so the whole Text becomes clickable and
    // onClickLabel is announced as the action.
    if (isTalkbackEnabled) {
        Text(
            text = annotatedText,
            modifier = Modifier.clickable(
                onClickLabel = linkClickAnnouncement,
                onClick = onClick
            ),
        )
    } else {
        // isFocused drives the 8% black background, which is the only visible focus cue for
        // keyboard or D-pad users.
        var isFocused by remember { mutableStateOf(false) }
        ClickableText(
            text = annotatedText,
            modifier = Modifier
                .background(
                    if (isFocused) Color.Black.copy(alpha = 0.08f) else Color.Transparent,
                )
                .padding(bottom = tmoSpaceB4)
                .onPreviewKeyEvent {
                    // Enter calls onClick and returns true to consume the event. Any other key
                    // returns false so it keeps propagating.
                    if (it.key == Key.Enter) {
                        onClick()
                        true
                    } else {
                        false
                    }
                }
                .onFocusChanged {
                    // Updates the highlight state; focusable() further down is what lets this text
                    // receive focus at all.
                    isFocused = it.isFocused
                }
                .focusable(),
            style = MaterialTheme.typography.bodyLarge.copy(textAlign = TextAlign.Left),
            onClick = { offset ->
                annotatedText.getStringAnnotations(
                    tag = "link",
                    start = offset,
                    end = offset
                ).firstOrNull()?.let {
                    // The lookup uses start = end = the tapped offset, so it only finds the link
                    // span when the tap lands inside it. Taps elsewhere return no annotation and
                    // do nothing.
                    if (it.item == linkText) {
                        onClick()
                    }
                }
            }
        )
    }
}

/**
 * Adapts WelcomeViewModel to WelcomeContent and reports loading and error state upward to the
 * caller.
 */
@Composable
internal fun Welcome(
    modifier: Modifier,
    welcomeViewModel: WelcomeViewModel,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit
) {
    // Keyed on onShow, so the current error state is forwarded on first composition and again each
    // time onShow changes.
    LaunchedEffect(welcomeViewModel.fullScreenErrorState.onShow) {
        onFullScreenError(welcomeViewModel.fullScreenErrorState)
    }

    // Runs again whenever the loading value changes, which keeps the caller's loading indicator in
    // step with the view model.
    LaunchedEffect(welcomeViewModel.onLoading) {
        onLoading(welcomeViewModel.onLoading)
    }

    // The navigation actions are passed as method references, so taps go straight to the view
    // model.
    WelcomeContent(
        modifier = modifier,
        welcomeState = welcomeViewModel.welcomeState,
        navigateToCompatibilityCheck = welcomeViewModel::navigateToCompatibilityCheck,
        navigateToNewPhone = welcomeViewModel::navigateToNewPhone,
        isTalkbackEnabled = welcomeViewModel.talkbackEnabledState,
    )
}

/**
 * Wraps an empty body in the app theme, so the preview shows only the themed background.
 */
@Preview(showBackground = true, showSystemUi = false)
@Composable
fun WelcomeComponentsPreview() {
    GiffenTmoTheme {
    }
}

/**
 * Full welcome layout. isShowCompatibilityBottomSheet is local UI state: the description link sets
 * it to true, and dismissing the sheet sets it back to false.
 */
@Composable
internal fun WelcomeContent(
    modifier: Modifier,
    welcomeState: WelcomeViewModel.WelcomeState,
    navigateToCompatibilityCheck: () -> Unit,
    navigateToNewPhone: () -> Unit,
    isTalkbackEnabled: Boolean
) {
    // aemContent may be null, so each field read from it falls back to an empty string.
    val welcomeContent = welcomeState.aemContent

    var isShowCompatibilityBottomSheet by remember { mutableStateOf(false) }

    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The top column runs from the parent's top to the bottom column's top. With
        // preferredWrapContent height, it wraps its content but is capped at that space, so it
        // scrolls instead of covering the buttons.
        ConstraintLayout(modifier = modifier.fillMaxSize()) {
            val (column, bottomRef) = createRefs()

            Column(
                modifier = Modifier
                    .giffenVerticalGradient()
                    .verticalScroll(state = rememberScrollState())
                    .constrainAs(column) {
                        top.linkTo(parent.top)
                        absoluteLeft.linkTo(parent.absoluteLeft)
                        bottom.linkTo(bottomRef.top)
                        height = Dimension.preferredWrapContent
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The description's link opens the compatibility sheet, and its TalkBack
                // announcement is built from the sheet title.
                Spacer(modifier = Modifier.height(tmoSpaceB4))

                // Top section with Welcome image and title
                WelcomeTopView(
                    modifier = Modifier.fillMaxWidth(),
                    title = welcomeContent?.title ?: ""
                )

                Spacer(modifier = Modifier.height(tmoSpaceB4))

                // Description section
                WelcomeSwitchContentV3(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(topRoundedCornerShapeLarge)
                        .background(Color.White),
                    subTitle = welcomeContent?.subTitleV3 ?: "",
                    desc = welcomeContent?.deviceCompatibilityDescription ?: "",
                    linkText = welcomeContent?.deviceCompatibilityLinkText ?: "",
                    linkClicked = { isShowCompatibilityBottomSheet = true },
                    linkClickAnnouncement = "learn about \"" + welcomeState.compatibilityBSTitle + "\"",
                    isTalkbackEnabled = isTalkbackEnabled
                )
            }

            // Bottom section with buttons
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(bottomRef) {
                        // Only the bottom edge is constrained, which keeps the action buttons
                        // pinned to the bottom of the screen.
                        bottom.linkTo(parent.bottom)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The primary action starts the compatibility check through the view model.
                TmoFilledButtonRoundedPrimary(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(tmoSpaceB5),
                    text = welcomeContent?.primaryButtonV3 ?: "",
                    onClick = navigateToCompatibilityCheck,
                )

                // Role.Button on the whole Row makes accessibility services treat the text and
                // arrow as a single button that calls navigateToNewPhone.
                Row(
                    modifier = Modifier
                        .padding(start = tmoSpaceB5, end = tmoSpaceB5, bottom = tmoSpaceB5)
                        .clickable(
                            role = Role.Button,
                            onClick = navigateToNewPhone,
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = welcomeContent?.secondaryButtonLinkText ?: "",
                        style = MaterialTheme.typography.titleMedium,
                        textAlign = TextAlign.Start,
                        textDecoration = TextDecoration.Underline,
                        color = MaterialTheme.colorScheme.primary
                    )
                    // The arrow is decorative, so contentDescription is null and the text supplies
                    // the spoken label.
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_right_16dp),
                        tint = MaterialTheme.colorScheme.primary,
                        contentDescription = null
                    )
                }
            }
        }
    }

    // The sheet is composed only while the flag is true; clearing the flag removes it from
    // composition.
    if (isShowCompatibilityBottomSheet) {
        CompatibilityOverlay(
            onDismissRequest = { isShowCompatibilityBottomSheet = false },
            welcomeState = welcomeState
        )
    }
}

/**
 * White card with a subtitle and the description that contains the link. The padding is applied
 * before clip and background, so the white shape is inset from the caller's bounds.
 */
@Composable
internal fun WelcomeSwitchContentV3(
    modifier: Modifier,
    subTitle: String,
    desc: String,
    linkText: String,
    linkClicked: () -> Unit,
    linkClickAnnouncement: String,
    isTalkbackEnabled: Boolean
) {
    Column(
        modifier = modifier
            .padding(start = tmoSpaceB7, top = tmoSpaceB5, end = tmoSpaceB7)
            .clip(topRoundedCornerShapeLarge)
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .padding(top = tmoSpaceB4, bottom = tmoSpaceB4),
            text = subTitle,
            textAlign = TextAlign.Left,
            style = MaterialTheme.typography.titleMedium
        )

        // Passes the link callback and TalkBack settings through unchanged.
        TextWithInnerLink(
            text = desc,
            linkText = linkText,
            onClick = linkClicked,
            linkClickAnnouncement = linkClickAnnouncement,
            isTalkbackEnabled = isTalkbackEnabled
        )
    }
}

/**
 * Emits the image and the title column directly into the caller's layout scope, a Column in
 * WelcomeContent, so they stack vertically. The same modifier is applied to both.
 */
@Composable
internal fun WelcomeTopView(
    modifier: Modifier,
    title: String
) {
    // ContentScale.FillWidth scales the image to the full width, and its height follows the
    // image's aspect ratio.
    Image(
        painter = painterResource(R.drawable.image_welcome_200dp),
        contentDescription = null,
        contentScale = ContentScale.FillWidth,
        modifier = modifier
            .fillMaxWidth()
            .padding(end = tmoSpaceB2)
    )

    Column(
        modifier = modifier
            .padding(start = tmoSpaceB7, top = tmoSpaceB2, end = tmoSpaceB7),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is centred, unlike the left-aligned description text below it.
        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.displayMedium
        )
    }
}
