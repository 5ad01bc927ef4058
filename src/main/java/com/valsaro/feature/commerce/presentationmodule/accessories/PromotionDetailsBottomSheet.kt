/*
 * Shows a promotion's details in a modal bottom sheet whose drag handle can also be worked from a
 * keyboard. PromotionDetailsBottomSheet hosts the sheet and hands one interaction source, its
 * focus state, a coroutine scope and the sheet state to the drag handle. The sheet body holds a
 * header row, a banner with the promotion name and an HTML description drawn by a classic
 * TextView. On the handle, an Enter key press goes through keyClickInteraction and
 * handleInteractionSource, which emit press and release interactions. Releasing the key then calls
 * onDragHandleKeyboardClick, which expands the sheet or dismisses it.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import android.widget.TextView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.extensions.tmoNativeFocusBackground
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.accessories.model.FrpPromotion

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The sheetState given to ModalBottomSheet is the same object the drag handle drives, so a
 * keyboard toggle moves the sheet that is on screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PromotionDetailsBottomSheet(
    analyticsEvent: (AccessoriesViewModel.AnalyticsEvent) -> Unit,
    uiState: AccessoriesUiState,
    promotion: FrpPromotion?,
    onDismissRequest: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState()
) {
    // expand and partialExpand are suspend functions, so they run in this composition-bound scope,
    // which is cancelled when the sheet leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // One interaction source feeds both focusable and the Enter press handling, so isFocused
    // reflects keyboard focus on the handle and drives its focus background.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        // Keyboard-focusable drag handle that toggles the sheet state
        dragHandle = {
            KeyboardAccessibleBottomSheetDragHandle(
                interactionSource = interactionSource,
                isFocused = isFocused,
                scope = coroutineScope,
                sheetState = sheetState,
                sheetContentDescription = "sheetContentDescription",
                onDismissRequest = onDismissRequest
            )
        },
        sheetState = sheetState
    ) {
        PromotionDetailsSheetContents(analyticsEvent, uiState, promotion, onDismissRequest)
    }
}

@Composable
private fun PromotionDetailsSheetContents(
    analyticsEvent: (AccessoriesViewModel.AnalyticsEvent) -> Unit,
    uiState: AccessoriesUiState,
    promotion: FrpPromotion?,
    onDismissRequest: () -> Unit
) {
    // Written on every composition of the contents; with a null promotion the template renders the
    // name as "null".
    uiState.promotionModalName = "Promo Details - ${promotion?.promoName}"
    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(
                horizontal = TMOTheme.spacing.size8,
                vertical = TMOTheme.spacing.size8
            ),
            horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.End),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // minimumInteractiveComponentSize enlarges the touch target to the Material minimum
            // even though the icon is drawn at size20.
            Image(
                painter = rememberTMOIconPainter(TMOIcon.CHEVRON_LEFT),
                contentDescription = "Back",
                modifier = Modifier
                    .size(TMOTheme.spacing.size20)
                    .clickable { onDismissRequest() }
                    .minimumInteractiveComponentSize()
                    .weight(.1f)

            )
            Text(
                text = "${uiState.accessoriesAemContent?.promotionDetailScreen?.pageTitleLabel ?: ""}",
                modifier = Modifier.fillMaxWidth().weight(.9f),
                style = TMOTheme.types.bodyXxlStrong,
                textAlign = TextAlign.Center
            )
            Image(
                painter = painterResource(id = R.drawable.tdds_icon_close_circle_outlined),
                contentDescription = "Close",
                modifier = Modifier
                    .width(TMOTheme.spacing.size12)
                    .height(TMOTheme.spacing.size12)
                    .clickable { onDismissRequest() }
                    .weight(.1f)
            )
        }
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(TMOTheme.spacing.size80)
                .background(TMOTheme.colors.brand.grayscale200),
            contentAlignment = Alignment.Center
        ) {
            // Limited to two lines so the name fits inside the fixed size80 banner.
            Text(
                text = promotion?.promoName ?: "",
                modifier = Modifier.padding(
                    horizontal = TMOTheme.spacing.size20,
                    vertical = TMOTheme.spacing.size12
                ).fillMaxWidth(),
                style = TMOTheme.types.headlineMdStrong,
                maxLines = 2,
                textAlign = TextAlign.Start
            )
        }
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size16))
        uiState.promotionModalName = "Promo Details - ${promotion?.promoName}"
        // The long description may carry HTML markup, so it is drawn through HtmlText rather than
        // a Compose Text.
        HtmlText(
            text = promotion?.longDescription ?: "",
            modifier = Modifier.fillMaxWidth().padding(
                horizontal = TMOTheme.spacing.size24
            )
        )
    }
}

/**
 * Creates the TextView once in factory and runs update on recomposition. Each update parses the
 * text again in compact mode, so block elements are split by single line breaks; an empty string
 * leaves the view blank.
 */
@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            TextView(context)
        },
        update = { view ->
            view.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT))
        }
    )
}

/**
 * Renders only the sheet contents with empty promotion fields and a default UI state, so the title
 * and banner show empty text.
 */
@Preview
@Composable
fun PreviewMyScreen() {
    PromotionDetailsSheetContents(
        analyticsEvent = {},
        uiState = AccessoriesUiState(),
        promotion = FrpPromotion("", "", ""),
        onDismissRequest = {}
    )
}

/**
 * The default bottom sheet drag handle made keyboard focusable, with a content description
 * and Enter-key toggling of the sheet state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun KeyboardAccessibleBottomSheetDragHandle(
    interactionSource: MutableInteractionSource,
    isFocused: Boolean,
    scope: CoroutineScope,
    sheetState: SheetState,
    sheetContentDescription: String,
    onDismissRequest: (() -> Unit)? = null
) {
    val dragHandleContentDescription = "$sheetContentDescription. Drag Handle. Actions Available"
    // focusable puts focus interactions on the shared source, and the Enter handler puts press
    // interactions on the same source.
    BottomSheetDefaults.DragHandle(
        modifier = Modifier
            .focusable(true, interactionSource)
            .semantics { contentDescription = dragHandleContentDescription }
            .tmoNativeFocusBackground(isFocused)
            .enterClickInteraction(true, interactionSource) {
                // Runs only once the Enter key is released, not on key down.
                onDragHandleKeyboardClick(sheetState, scope, onDismissRequest)
            }
    )
}

/**
 * Expands a hidden or partially expanded sheet; otherwise dismisses it, or partially expands it
 * when no dismiss callback is given.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun onDragHandleKeyboardClick(
    sheetState: SheetState,
    scope: CoroutineScope,
    onDismissRequest: (() -> Unit)?
) {
    // Example: the sheet is Expanded, so canExpand is false; this screen passes a dismiss
    // callback, so Enter closes the sheet instead of collapsing it.
    val canExpand = sheetState.currentValue == SheetValue.Hidden ||
        sheetState.currentValue == SheetValue.PartiallyExpanded
    if (canExpand) {
        // Launched because expand suspends while the sheet animates.
        scope.launch { sheetState.expand() }
    } else {
        if (onDismissRequest != null) {
            onDismissRequest.invoke()
        } else {
            // With no dismiss callback, an expanded sheet is moved back to its partial height.
            scope.launch { sheetState.partialExpand() }
        }
    }
}

/**
 * Binds the key click to Android's native Enter keycode, which keyClickInteraction compares with
 * the native key event's code.
 */
fun Modifier.enterClickInteraction(
    enabled: Boolean,
    interactionSource: MutableInteractionSource? = null,
    onClick: () -> Unit
): Modifier = keyClickInteraction(
    keycode = android.view.KeyEvent.KEYCODE_ENTER,
    enabled = enabled,
    interactionSource = interactionSource,
    onClick = onClick
)

/**
 * Emits press and release interactions for [keycode] to [interactionSource] and calls [onClick]
 * when the key is released.
 */
private fun Modifier.keyClickInteraction(
    keycode: Int,
    enabled: Boolean,
    interactionSource: MutableInteractionSource?,
    onClick: () -> Unit
) = composed {
    // Held per modifier instance through composed, so each handle keeps its own last pointer
    // offset and active press.
    var offsetValue by remember { mutableStateOf(Offset.Zero) }
    var pressValue by remember { mutableStateOf<PressInteraction.Press?>(value = null) }

    // The interaction source and enabled are restart keys, so the tap detector restarts when
    // either changes.
    pointerInput(interactionSource, enabled) {
        // Remember the last pointer position so key presses are shown at the same spot
        detectTapGestures(
            onPress = { offset ->
                offsetValue = offset
            }
        )
    }
        .onKeyEvent { keyEvent ->
            if (keyEvent.nativeKeyEvent.keyCode != keycode) return@onKeyEvent false
            // Without a source no press or release is emitted, but the click still fires on key
            // up.
            if (interactionSource != null) {
                handleInteractionSource(
                    interactionSource = interactionSource,
                    event = keyEvent,
                    center = offsetValue,
                    activePressEvent = pressValue
                ) { newPressValue ->
                    pressValue = newPressValue
                }
            }
            // Key down only starts the press, and the click happens on release, so holding Enter
            // fires once.
            if (keyEvent.type == KeyEventType.KeyUp) {
                onClick()
            }
            // Returning true consumes both down and up Enter events so they don't reach parent
            // handlers; other keys return false and pass on.
            true
        }
}

/**
 * Emits a press on key down and the matching release on key up.
 */
internal fun handleInteractionSource(
    interactionSource: MutableInteractionSource,
    event: KeyEvent,
    center: Offset,
    activePressEvent: PressInteraction.Press?,
    updateActivePressEvent: (PressInteraction.Press?) -> Unit,
) {
    // tryEmit is the non-suspending emit, so it can be called straight from the key callback.
    when (event.type) {
        KeyEventType.KeyDown -> {
            // A held key sends repeated KeyDown events; this guard keeps one press per hold,
            // because the stored press stays non-null until key up.
            if (activePressEvent == null) {
                PressInteraction.Press(center)
                    .also {
                        updateActivePressEvent(it)
                        interactionSource.tryEmit(it)
                    }
            }
        }

        KeyEventType.KeyUp -> {
            // A KeyUp with no stored press does nothing. Otherwise the release refers to the same
            // Press object, which lets indications pair the two.
            activePressEvent?.let {
                val endEvent = PressInteraction.Release(it)
                interactionSource.tryEmit(endEvent)
                // Clearing the stored press lets the next KeyDown start a new press.
                updateActivePressEvent(null)
            }
        }

        else -> {}
    }
}
