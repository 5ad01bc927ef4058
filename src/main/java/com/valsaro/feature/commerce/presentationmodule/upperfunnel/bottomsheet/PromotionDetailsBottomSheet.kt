/*
 * Shows a Material 3 modal bottom sheet that describes a promotion for the first applicable
 * device, with a drag handle that keyboard users can focus and work with the Enter key.
 * PromotionDetailsBottomSheet creates one MutableInteractionSource and one SheetState and hands
 * both to the sheet and to its drag handle, so focus, press feedback and keyboard expand or
 * collapse all act on the same sheet. On the handle, Enter runs through enterClickInteraction and
 * keyClickInteraction. These emit press and release interactions through handleInteractionSource,
 * then call onDragHandleKeyboardClick on key up to expand, dismiss or partially expand the sheet.
 * The sheet body shows a header, a device promo card, offer criteria, links, an action button and
 * legal text.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.bottomsheet

import android.view.KeyEvent
import android.widget.TextView

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement.SpaceBetween
import androidx.compose.foundation.layout.Arrangement.Start
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Alignment.Companion.TopStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.center
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toOffset
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

import com.valsaro.core.designsystem.extensions.tmoNativeFocusBackground
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.ui.MarkdownText
import com.valsaro.core.ui.getMarkdownFromString
import com.valsaro.core.ui.getMarkdownTaggedUrl
import com.valsaro.feature.commerce.domainmodule.cart.model.ApplicableDevices
import com.valsaro.feature.commerce.domainmodule.cart.model.PromotionDetails
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAsyncImage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Callers may pass their own SheetState to control or observe the sheet from outside; otherwise a
 * remembered default state is used.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PromotionDetailsBottomSheet(
    onDismissRequest: () -> Unit,
    onLearnMoreClick: () -> Unit,
    promotionDetails: PromotionDetails,
    state: SheetState = rememberModalBottomSheetState(),
) {
    // The scope is tied to this composition, so expand or partialExpand calls launched from the
    // drag handle's key handler are cancelled once the sheet leaves composition.
    val scope = rememberCoroutineScope()

    // Remembered so the same source survives recomposition; the handle's focusable emits focus
    // interactions into it, and the Enter handler emits press interactions into it.
    val bottomSheetDragHandleInteractionSource = remember { MutableInteractionSource() }
    // Changes whenever the handle gains or loses focus, which recomposes the handle so
    // tmoNativeFocusBackground can draw or remove its focus background.
    val isDragHandleFocused by bottomSheetDragHandleInteractionSource.collectIsFocusedAsState()

    // The same `state` object goes to the sheet and to the drag handle, so keyboard-driven expand
    // and partialExpand move the sheet the user is looking at.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = state,
        dragHandle = {
            KeyboardAccessibleBottomSheetDragHandle(
                interactionSource = bottomSheetDragHandleInteractionSource,
                isFocused = isDragHandleFocused,
                scope = scope,
                sheetState = state,
                sheetContentDescription = "sheetContentDescription",
                onDismissRequest = onDismissRequest,
            )
        },
    ) {
        // Receives a non-null PromotionDetails here, although the contents function also accepts
        // null for other callers.
        PromotionDetailsSheetContents(
            promotionDetails = promotionDetails,
            onDismissRequest = onDismissRequest,
            onLearnMoreClick = onLearnMoreClick,
        )
    }
}

/**
 * Renders nothing when promotionDetails is null, when its applicableDevices is null, or when that
 * list is empty; only the first device's data is shown and any later entries are ignored.
 */
@Composable
fun PromotionDetailsSheetContents(
    promotionDetails: PromotionDetails?,
    onDismissRequest: () -> Unit,
    onLearnMoreClick: () -> Unit,
) {
    // firstOrNull turns an empty list into null, so the let block is skipped and no Column is
    // emitted at all.
    promotionDetails?.applicableDevices?.firstOrNull()?.let { applicableDevices ->
        Column(
            Modifier
                .fillMaxSize(),
        ) {
            val header = "Promotion Details"
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = TMOTheme.spacing.size16,
                        vertical = TMOTheme.spacing.size8,
                    ),
                verticalAlignment = CenterVertically,
                horizontalArrangement = SpaceBetween,
            ) {
                // weight(1f) gives the title all the width the close icon does not use, so the
                // text is centred within the space to the left of the icon rather than across the
                // whole row.
                Text(
                    text = header,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    textAlign = TextAlign.Center,
                    style = TMOTheme.types.bodyXxlStrong,
                )
                // Tapping the close icon calls the same onDismissRequest that the sheet uses for
                // its own dismissal, so the caller decides how the sheet goes away.
                Image(
                    painter = painterResource(id = com.valsaro.core.designsystem.R.drawable.tdds_icon_close_circle_outlined),
                    contentDescription = "Close",
                    modifier = Modifier
                        .width(TMOTheme.spacing.size12)
                        .height(TMOTheme.spacing.size12)
                        .clickable(onClick = onDismissRequest),
                )
            }
            Spacer(Modifier.height(TMOTheme.spacing.size8))
            // The grey band spans the full width, while the header inside it adds its own padding.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(TMOTheme.colors.brand.grayscale200),
                contentAlignment = Alignment.Center,
            ) {
                promotionalDetailsHeader(applicableDevices = applicableDevices)
            }
            Spacer(Modifier.height(TMOTheme.spacing.size24))
            Column(
                modifier = Modifier
                    .padding(start = TMOTheme.spacing.size20, end = TMOTheme.spacing.size20),
            ) {
                Text(
                    text = applicableDevices.promoOfferCriteriaTitle,
                    style = TMOTheme.types.bodyMdStrong,
                )
                // Each criterion gets an 8-step spacer before it, so the first item is separated
                // from the title; an empty list adds no spacers or text.
                applicableDevices.promoOfferCriteriaItems.forEach {
                    Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
                    Text(
                        text = it,
                        style = TMOTheme.types.bodySmNormal,
                    )
                }
                // The link is rendered with tag "NATIVE", and the click callback checks that tag,
                // so only a link reported with that tag triggers onLearnMoreClick.
                MarkdownText(
                    text = applicableDevices.learMoreLinkText,
                    style = TMOTheme.types.bodySmNormal,
                    linkColor = TMOTheme.colors.brand.primary400,
                    modifier = Modifier
                        .padding(top = TMOTheme.spacing.size8),
                    onLinkClicked = { tag ->
                        if (tag == "NATIVE") {
                            // Navigation is left to the caller; the sheet is not dismissed here.
                            onLearnMoreClick()
                        }
                    },
                    tag = "NATIVE",
                )
                // The offer button only calls onDismissRequest; this component has no separate
                // callback for taking the offer.
                TMOPrimaryButton(
                    text = applicableDevices.getOfferButtonTitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = TMOTheme.spacing.size24, bottom = TMOTheme.spacing.size24),
                    onClick = {
                        onDismissRequest()
                    },
                )
                MarkdownText(
                    text = applicableDevices.legalTermsFooterText,
                    style = TMOTheme.types.bodySmNormal,
                )
                // The FAQ markdown is used three ways: as the displayed text, as the source of the
                // tagged URL, and as the plain-text accessibility description.
                val markDownText = applicableDevices.faqLinkText
                val infoButtonLink =
                    getMarkdownTaggedUrl(markDownText)
                MarkdownText(
                    text = markDownText,
                    style = TMOTheme.types.bodyXsStrong,
                    color = TMOTheme.colors.text_primary,
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        // Screen readers announce the link as a button and read the string form of
                        // getMarkdownFromString's result in place of the raw markdown source.
                        role = Role.Button
                        contentDescription = getMarkdownFromString(markDownText)
                            .toString()
                    },
                    tag = "URL",
                    tagUrl = infoButtonLink,
                )
            }
        }
    }
}

/**
 * Turns key down and key up into a matching PressInteraction.Press and Release on the source, so
 * indications react to the keyboard as they do to touch. The caller keeps the active press, which
 * is read through activePressEvent and written through updateActivePressEvent. A repeated key down
 * while a press is active is ignored, and a key up with no active press emits nothing. Other event
 * types do nothing.
 */
internal fun handleInteractionSource(
    interactionSource: MutableInteractionSource,
    event: androidx.compose.ui.input.key.KeyEvent,
    center: Offset,
    activePressEvent: PressInteraction.Press?,
    updateActivePressEvent: (PressInteraction.Press?) -> Unit,
) {
    when (event.type) {
        KeyEventType.KeyDown -> {
            if (activePressEvent == null) {
                // The press is placed at the component's centre, which the pointerInput block in
                // keyClickInteraction records.
                val press = PressInteraction.Press(center)
                // The press is stored before it is emitted, so the following key up finds it and
                // can release it.
                updateActivePressEvent(press)
                interactionSource.tryEmit(press)
            }
        }

        KeyEventType.KeyUp -> {
            activePressEvent?.let {
                // Release wraps the same Press object, which lets listeners pair it with the press
                // they saw and end that indication.
                interactionSource.tryEmit(PressInteraction.Release(it))
                updateActivePressEvent(null)
            }
        }
    }
}

/**
 * Generic implementation of a KeyEvent handler which will trigger onClick when pressing a given [keycode]
 *
 * @param enabled Enabled state of this [keyClickInteraction], used as a key of its pointer input.
 * @param interactionSource the [MutableInteractionSource] associated with this interation, so we can emit
 * press interactions
 * @param keycode the [KeyEvent.keyCode] to trigger [onClick]
 * @param onClick clickable action when the key is pressed
 */
fun Modifier.keyClickInteraction(
    keycode: Int,
    enabled: Boolean,
    interactionSource: MutableInteractionSource?,
    onClick: () -> Unit,
) = composed(
    factory = {
        var center by remember { mutableStateOf(Offset.Zero) }
        var pressInteraction by remember { mutableStateOf<PressInteraction.Press?>(null) }

        this
            .pointerInput(interactionSource, enabled) {
                // Key presses are emitted at the centre of the component.
                center = size.center.toOffset()
            }
            .onKeyEvent { keyEvent ->
                if (keyEvent.nativeKeyEvent.keyCode == keycode) {
                    // Without an interaction source there is no press feedback, but the click
                    // below still fires.
                    if (interactionSource != null) {
                        handleInteractionSource(
                            interactionSource,
                            keyEvent,
                            center,
                            pressInteraction,
                        ) { pressInteraction = it }
                    }
                    // The click fires on every key up of the matching key, even if this node never
                    // saw the key down, for example when focus arrived while the key was held.
                    if (keyEvent.type == KeyEventType.KeyUp) {
                        onClick()
                    }
                    // Both the key down and key up of the matching key are consumed, so ancestors
                    // do not also handle Enter; other keys return false and keep propagating.
                    true
                } else {
                    false
                }
            }
    },
)

/**
 * [keyClickInteraction] handling specifically for the ENTER key press.
 */
fun Modifier.enterClickInteraction(
    enabled: Boolean,
    interactionSource: MutableInteractionSource? = null,
    onClick: () -> Unit,
) = keyClickInteraction(
    keycode = KeyEvent.KEYCODE_ENTER,
    enabled = enabled,
    interactionSource = interactionSource,
    onClick = onClick,
)

/**
 * Lays out the device image on the left and a column on the right with the offer badge above the
 * promo title.
 */
@Composable
fun promotionalDetailsHeader(
    applicableDevices: ApplicableDevices,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = TMOTheme.spacing.size16,
                end = TMOTheme.spacing.size16,
                top = TMOTheme.spacing.size28,
                bottom = TMOTheme.spacing.size28,
            ),
        horizontalArrangement = SpaceBetween,
    ) {
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Start,
        ) {
            // The image has a fixed 85 dp height and a width capped at 142 dp; its null
            // contentDescription keeps it out of the accessibility tree.
            CommerceAsyncImage(
                imageUrl = applicableDevices.deviceImage,
                contentDescription = null,
                modifier = Modifier
                    .height(85.dp)
                    .widthIn(max = 142.dp)
                    .padding(end = TMOTheme.spacing.size8),
            )
            Column(
                verticalArrangement = SpaceBetween,
                modifier = Modifier
                    .padding(vertical = TMOTheme.spacing.size4),
                horizontalAlignment = Alignment.Start,
            ) {
                // The dark rounded container holds the star and offer label as one badge.
                Box(
                    modifier = Modifier
                        .background(
                            color = TMOTheme.colors.brand.grayscale1000,
                            shape = RoundedCornerShape(TMOTheme.spacing.size12),

                        ),
                    contentAlignment = TopStart,
                ) {
                    Row(
                        modifier = Modifier
                            .padding(TMOTheme.spacing.size8),
                        horizontalArrangement = Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The star has a null contentDescription, so it is decorative, and only
                        // the label text is announced.
                        val starPainter = painterResource(id = com.valsaro.feature.commerce.R.drawable.ic_star)
                        Icon(
                            painter = starPainter,
                            contentDescription = null,
                            tint = Color.White,
                        )
                        Text(
                            text = applicableDevices.promoOfferLabel,
                            color = Color.White,
                            modifier = Modifier.clearAndSetSemantics {
                                // clearAndSetSemantics drops the Text's own semantics and sets
                                // only this description, so the label is read exactly once.
                                contentDescription = applicableDevices.promoOfferLabel
                            },
                            style = TMOTheme.types.bodySmNormal,
                        )
                    }
                }
                // The test tag lets UI tests locate the promo title.
                Text(
                    text = applicableDevices.promoTitle,
                    color = TMOTheme.colors.text_primary,
                    modifier = Modifier
                        .padding(vertical = TMOTheme.spacing.size4)
                        .testTag("cartItemModel"),
                    style = TMOTheme.types.bodyMdStrong,
                )
            }
        }
    }
}

/**
 * Shows HTML-formatted text through a platform TextView, since this Text composable is not used to
 * render HTML.
 */
@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
) {
    // The factory creates the TextView once; the update block re-applies the parsed text when the
    // composable recomposes.
    AndroidView(
        modifier = modifier,
        factory = { context -> TextView(context) },
    ) {
        // FROM_HTML_MODE_COMPACT separates block-level elements with single line breaks instead of
        // blank lines.
        it.text = HtmlCompat.fromHtml(
            text,
            HtmlCompat.FROM_HTML_MODE_COMPACT,
        )
    }
}

/**
 * Decides what Enter on the drag handle does. A Hidden or PartiallyExpanded sheet is expanded. Any
 * other state dismisses through onDismissRequest when it is given, or partially expands the sheet
 * when it is null. For example, an expanded sheet opened from PromotionDetailsBottomSheet is
 * dismissed, because that function always passes its callback.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal fun onDragHandleKeyboardClick(
    sheetState: SheetState,
    scope: CoroutineScope,
    onDismissRequest: (() -> Unit)?,
) {
    when {
        (sheetState.currentValue == SheetValue.Hidden) || (sheetState.currentValue == SheetValue.PartiallyExpanded) -> {
            // expand is a suspend function, so it has to run in the composition's coroutine scope
            // rather than directly from the key handler.
            scope.launch {
                sheetState.expand()
            }
        }

        else -> if (onDismissRequest != null) {
            onDismissRequest.invoke()
        } else {
            scope.launch {
                // Reached only when the handle was created without a dismiss callback; this is the
                // handle's default, which PromotionDetailsBottomSheet does not use.
                sheetState.partialExpand()
            }
        }
    }
}

/**
 * The drag handle stays focusable, announces a description, shows a focus background and reacts to
 * Enter. All of these share one interaction source, so focus and keyboard presses drive the same
 * visual state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun KeyboardAccessibleBottomSheetDragHandle(
    interactionSource: MutableInteractionSource,
    isFocused: Boolean,
    scope: CoroutineScope,
    sheetState: SheetState,
    sheetContentDescription: String,
    onDismissRequest: (() -> Unit)? = null,
) {
    // With the argument that PromotionDetailsBottomSheet passes, the text reads
    // "sheetContentDescription. Drag Handle. Actions Available".
    val dragHandleContentDescription =
        "$sheetContentDescription. Drag Handle. Actions Available"

    // The handle has to be focusable so it can receive the key events that enterClickInteraction
    // listens for; passing the shared source here makes its focus changes visible through
    // isFocused.
    BottomSheetDefaults.DragHandle(
        modifier = Modifier
            .focusable(
                enabled = true,
                interactionSource = interactionSource,
            )
            .semantics {
                contentDescription = dragHandleContentDescription
            }
            .tmoNativeFocusBackground(isFocused)
            .enterClickInteraction(
                enabled = true,
                interactionSource = interactionSource,
                onClick = {
                    onDragHandleKeyboardClick(
                        sheetState,
                        scope,
                        onDismissRequest,
                    )
                },
            ),
    )
}
