/*
 * Draws one row of a styled radio group and supplies design-time previews for it. The row shows a
 * radio indicator, an optional picture or payment-icon decoration, label, body and status text,
 * and an optional trailing text or button accessory. It is stateless: the caller passes `selected`
 * and `enabled` and updates its own state when `onClick` fires. Two remembered interaction sources
 * keep the row's press state, which drives the indicator, apart from the accessory button's focus
 * state, which drives its background. The preview helpers chain from
 * previewStyledRadioGroupByDecorationType to previewStyledRadioGroup to previewStyledRadioButton,
 * which maps enum choices to concrete arguments and finally calls TMOStyledRadioButton.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.extensions.spacebarClickInteraction
import com.valsaro.core.designsystem.extensions.tmoNativeFocusBackground
import com.valsaro.core.designsystem.media.TMOPaymentIcon
import com.valsaro.core.designsystem.media.rememberTMOPaymentIconPainter
import com.valsaro.core.designsystem.media.contentDescription
import com.valsaro.core.designsystem.preview.IPHONE_12_RESOURCE
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.preview.showToast
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonContentRow
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonSize
import com.valsaro.core.designsystem.view.selectable.radiobutton.TMORadioButtonIcon

/**
 * Selection never toggles here: a tap or spacebar press on the row only calls `onClick`, and the
 * look changes only when the caller recomposes with a new `selected`. The outer Row holds the
 * content row and, for a Button accessory only, a trailing button box. These are weighted 0.75 to
 * 0.25, so the button gets a quarter of the width. With no Button accessory the content row is the
 * only weighted child and takes the full width.
 */
@Composable
fun TMOStyledRadioGroupScope.TMOStyledRadioButton(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    body: String? = null,
    status: String? = null,
    decoration: TMOStyledRadioGroupDecoration? = null,
    accessory: TMOStyledRadioGroupAccessory? = null,
    labelContentDescription: String? = null,
    enabled: Boolean = true,
) {
    // The row's selectable, its spacebar handler and the pressed-state collector all share this
    // source. That is how a press on the row reaches the radio indicator. It is remembered so the
    // same source survives recomposition and the collected state is not lost.
    val radioButtonInteractionSource = remember { MutableInteractionSource() }
    // This source is used only when the accessory is a Button. It is shared by that button's
    // clickable, its spacebar handler and TMOTertiaryButtonContentRow. It is created on every call
    // either way.
    val accessoryButtonInteractionSource = remember { MutableInteractionSource() }
    // Focus is read only in the Button accessory branch, where it switches on
    // tmoNativeFocusBackground.
    val isFocused = accessoryButtonInteractionSource.collectIsFocusedAsState()
    // Reading `.value` during composition subscribes this row, so each press or release recomposes
    // the indicator with the new state.
    val isPressed = radioButtonInteractionSource.collectIsPressedAsState()
    // The label, the status line and the text accessory's label all share this colour. Body lines
    // always use supportPrimary, whether the row is enabled or not.
    val labelColor =
        if (enabled) com.valsaro.core.designsystem.theme.TMOTheme.colors.text.labelPrimary else com.valsaro.core.designsystem.theme.TMOTheme.colors.text.labelDisabled
    // The order of these modifiers matters. Min intrinsic height lets the children using
    // fillMaxHeight stretch to the tallest child. `semantics(true)` merges descendants, so
    // assistive tools treat the row as one radio node. Background and border are drawn with the
    // same 4dp rounded shape before the selectable ripple.
    val rowModifier = Modifier
        .fillMaxWidth()
        .height(IntrinsicSize.Min)
        .width(IntrinsicSize.Min)
        .semantics(true) {}
        .minimumInteractiveComponentSize()
        .then(
            Modifier
                .background(
                    color =
                    if (enabled) Color.Transparent else com.valsaro.core.designsystem.theme.TMOTheme.colors.fill.radioGroupDisabled,
                    shape = RoundedCornerShape(4.dp),
                )
                .border(
                    width = if (selected) 2.dp else 1.dp,
                    color =
                    if (enabled) {
                        // Border rules: width is 2dp when selected and 1dp otherwise, even when
                        // disabled. Colour is "on" when enabled and selected, "off" when enabled
                        // and unselected, and the disabled colour whenever `enabled` is false,
                        // whatever the selection.
                        if (selected) com.valsaro.core.designsystem.theme.TMOTheme.colors.border.radiogroupOnPrimary
                        else com.valsaro.core.designsystem.theme.TMOTheme.colors.border.radiogroupOffPrimary
                    } else com.valsaro.core.designsystem.theme.TMOTheme.colors.border.radiogroupOnDisabled,
                    shape = RoundedCornerShape(4.dp),
                )
                .selectable(
                    selected = selected,
                    interactionSource = radioButtonInteractionSource,
                    indication = rememberRipple(
                        color = com.valsaro.core.designsystem.theme.TMOTheme.colors.nativeFocusBackground,
                    ),
                    enabled = enabled,
                    role = Role.RadioButton,
                    onClick = { onClick() },
                )
                .spacebarClickInteraction(
                    enabled,
                    radioButtonInteractionSource,
                    { onClick() },
                ),
        )
    // Top alignment keeps the button accessory box level with the top of the content when the
    // content row is taller. The box still fills the height through fillMaxHeight.
    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The 16 spacing padding surrounds the indicator, decoration, text and any text accessory.
        // SpaceBetween pushes a Text accessory to the far end.
        Row(
            modifier = Modifier
                .weight(0.75f)
                .fillMaxHeight()
                .padding(com.valsaro.core.designsystem.theme.TMOTheme.spacing.size16),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Inside the content row this group and a Text accessory split the width 3:1. Without
            // a Text accessory this is the only weighted child and takes all of it.
            Row(
                modifier = Modifier.then(
                    Modifier
                        .weight(0.75f),
                ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The row's pressed state is passed here, so pressing anywhere on the row affects
                // the indicator.
                TMORadioButtonIcon(
                    selected = selected,
                    enabled = enabled,
                    isPressed = isPressed.value,
                )
                // Inside `run`, `this` is the decoration. An Image gets only size4 spacing before
                // it because its own 64dp square already sets it apart. A PaymentIcon gets size16.
                decoration?.run {
                    val paddingSize = if (this is TMOStyledRadioGroupDecoration.Image) {
                        com.valsaro.core.designsystem.theme.TMOTheme.spacing.size4
                    } else {
                        com.valsaro.core.designsystem.theme.TMOTheme.spacing.size16
                    }
                    Box(
                        modifier = Modifier
                            .padding(start = paddingSize),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The picture is drawn with a null content description, so it adds no
                        // spoken text to the merged row.
                        if (this is TMOStyledRadioGroupDecoration.Image) {
                            Image(
                                painter = this.image,
                                contentDescription = null,
                                modifier =
                                Modifier
                                    .size(64.dp),
                            )
                        } else if (this is TMOStyledRadioGroupDecoration.PaymentIcon) {
                            // The painter receives the row's `enabled` flag as `isActive`, so a
                            // disabled row asks for the inactive icon variant. Unlike the picture,
                            // this icon carries a content description from its enum value.
                            val painter = rememberTMOPaymentIconPainter(
                                paymentIcon = this.paymentIcon,
                                isActive = enabled,
                            )
                            Image(
                                painter = painter,
                                contentDescription = this.paymentIcon.contentDescription(),
                                modifier =
                                Modifier
                                    .size(
                                        width = 40.dp,
                                        height = 24.dp,
                                    ),
                            )
                        }
                    }
                }

                // Spacing after the decoration depends on its type. An Image gets size8. A
                // PaymentIcon or no decoration gets size16. So an Image row has size4 before and
                // size8 after the picture, while a payment-icon row has size16 on both sides.
                Column(
                    modifier = Modifier.padding(
                        start = when (decoration) {
                            is TMOStyledRadioGroupDecoration.Image -> com.valsaro.core.designsystem.theme.TMOTheme.spacing.size8
                            else -> com.valsaro.core.designsystem.theme.TMOTheme.spacing.size16
                        },
                    ),
                    verticalArrangement = Arrangement.spacedBy(com.valsaro.core.designsystem.theme.TMOTheme.spacing.size4),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The row merges descendants, so this description is what assistive tools read
                    // for the label. It falls back to the visible label when no override is given.
                    val modifier = Modifier.semantics { contentDescription = labelContentDescription ?: label }
                    Text(
                        text = label,
                        color = labelColor,
                        style = com.valsaro.core.designsystem.theme.TMOTheme.types.bodyMdStrong,
                        modifier = modifier,
                    )
                    // The body line is added only when non-null. A null body leaves no empty Text
                    // and no extra gap in the spacedBy column.
                    body?.let {
                        Text(
                            text = body,
                            color = com.valsaro.core.designsystem.theme.TMOTheme.colors.text.supportPrimary,
                            style = com.valsaro.core.designsystem.theme.TMOTheme.types.bodySmNormal,
                        )
                    }
                    // Status uses `labelColor`, so it greys out with the label when the row is
                    // disabled.
                    status?.let {
                        Text(
                            text = status,
                            color = labelColor,
                            style = com.valsaro.core.designsystem.theme.TMOTheme.types.bodySmStrong,
                        )
                    }
                }
            }
            // A Text accessory sits inside the content row, within the row's selectable area. It
            // has no click handling of its own, so tapping it selects the row.
            if (accessory is TMOStyledRadioGroupAccessory.Text) {
                // Padding comes before weight. The size16 start gap therefore counts inside this
                // box's quarter share rather than being added to it.
                Box(
                    modifier = Modifier
                        .then(
                            Modifier.padding(
                                start = com.valsaro.core.designsystem.theme.TMOTheme.spacing.size16,
                            ),
                        )
                        .then(
                            Modifier
                                .weight(0.25f),
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // End alignment plus TextAlign.End keeps both accessory lines flush right,
                    // even when they wrap to several lines.
                    Column(
                        horizontalAlignment = Alignment.End,
                        verticalArrangement = Arrangement.spacedBy(com.valsaro.core.designsystem.theme.TMOTheme.spacing.size4),
                    ) {
                        Text(
                            text = accessory.label,
                            color = labelColor,
                            style = com.valsaro.core.designsystem.theme.TMOTheme.types.bodyMdStrong,
                            textAlign = TextAlign.End,
                        )
                        // The accessory body is optional and is left out entirely when null.
                        accessory.body?.let {
                            Text(
                                text = it,
                                color = com.valsaro.core.designsystem.theme.TMOTheme.colors.text.supportPrimary,
                                style = com.valsaro.core.designsystem.theme.TMOTheme.types.bodySmNormal,
                                textAlign = TextAlign.End,
                            )
                        }
                    }
                }
            }
        }
        // A Button accessory is a sibling of the content row, outside the 16 spacing padding but
        // still inside the selectable outer Row. Its own clickable handles taps inside this box
        // and calls the accessory's `onClick`.
        if (accessory is TMOStyledRadioGroupAccessory.Button) {
            // A separate semantics node and the minimum touch size make the button its own
            // accessible, reachable target. The ripple is turned off (`indication = null`), and
            // focus feedback comes from tmoNativeFocusBackground instead. The spacebar handler
            // uses the row's `enabled` flag.
            val accessoryButtonModifier = Modifier
                .semantics {}
                .minimumInteractiveComponentSize()
                .then(Modifier.tmoNativeFocusBackground(isFocused.value))
                .then(
                    Modifier.clickable(
                        interactionSource = accessoryButtonInteractionSource,
                        indication = null,
                        onClick = { accessory.onClick() },
                    ),
                )
                .spacebarClickInteraction(
                    enabled,
                    accessoryButtonInteractionSource,
                    { accessory.onClick() },
                )
            // fillMaxHeight works here because the outer Row measures at min intrinsic height, so
            // the box matches the content row's height.
            Box(
                modifier = accessoryButtonModifier
                    .fillMaxHeight()
                    .weight(0.25f),
                contentAlignment = Alignment.Center,
            ) {
                // The content row gets the accessory's interaction source, so it sees the same
                // presses and focus as the surrounding clickable. Padding is top, bottom and end
                // only, because the content row already ends in its own padding.
                TMOTertiaryButtonContentRow(
                    accessory.label,
                    accessoryButtonInteractionSource,
                    Modifier
                        .padding(
                            top = com.valsaro.core.designsystem.theme.TMOTheme.spacing.size16,
                            bottom = com.valsaro.core.designsystem.theme.TMOTheme.spacing.size16,
                            end = com.valsaro.core.designsystem.theme.TMOTheme.spacing.size16,
                        )
                        .semantics {
                            // A custom accessibility text replaces the visible button label when
                            // one is given.
                            this.contentDescription = accessory.labelContentDescription ?: accessory.label
                        },
                    null,
                    size = TMOTertiaryButtonSize.SMALL,
                )
            }
        }
    }
}

/**
 * Scenario 1 Of Section : Button Accessory
 */
@androidx.compose.ui.tooling.preview.Preview(
    name = "Scenario 1: Single line",
    heightDp = 5800,
    group = "Styled Radio Buttons: Button Accessory",
)
/**
 * Shows every decoration type with a short single-line "Learn more" button accessory. The tall
 * heightDp fits all three groups of seven rows. PreviewParameter produces one rendering per
 * PreviewStyle value.
 */
@Composable
fun TMOStyledRadioButtonButtonAccessoryPreviewScenario1(
    @androidx.compose.ui.tooling.preview.PreviewParameter(
        com.valsaro.core.designsystem.preview.PreviewStyle::class,
    ) style: com.valsaro.core.designsystem.preview.PreviewStyle,
) {
    // All shared layout, headings and state come from the helper. Only the accessory kind changes
    // between the scenarios that use it.
    previewStyledRadioGroupByDecorationType(
        style = style,
        accessoryType = PreviewAccessoryType.BUTTON,
    )
}

/**
 * Scenario 2 Of Section : Button Accessory
 */
@Preview(
    name = "Scenario 2: Multi line",
    heightDp = 5800,
    group = "Styled Radio Buttons: Button Accessory",
)
/**
 * Same layout as Scenario 1, but with a long button label, to show how it wraps inside its
 * quarter-width box.
 */
@Composable
fun TMOStyledRadioButtonButtonAccessoryPreviewScenario2(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle,
) {
    previewStyledRadioGroupByDecorationType(
        style = style,
        accessoryType = PreviewAccessoryType.BUTTON_MULTILINE,
    )
}

/**
 * Scenario 3 Of Section : Button Accessory
 */
@Preview(name = "Scenario 3:", group = "Styled Radio Buttons: Button Accessory")
@Composable
fun TMOStyledRadioButtonButtonAccessoryPreviewScenario3(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle,
) {
    PreviewTheme(style = style) {
    }
}

/**
 * Scenario 4 Of Section : Button Accessory
 */
@Preview(
    name = "Scenario 4: Payment",
    heightDp = 5800,
    group = "Styled Radio Buttons: Button Accessory",
)
/**
 * Builds the group by hand instead of through the helpers, so each row can mix body, status,
 * enabled and accessibility overrides freely. Every row uses the same payment-icon decoration.
 */
@Composable
fun TMOStyledRadioButtonButtonAccessoryPreviewScenario4(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle,
) {
    // The context is read once in composition and captured by each button lambda, which calls
    // showToast later.
    val context = LocalContext.current
    PreviewTheme(style = style) {
        TMOStyledRadioGroup(modifier = Modifier.fillMaxWidth()) {
            // A single index is shared by all rows. The initial -1 matches no row, so nothing
            // starts selected. Tapping row 2 sets the index to 2 and recomposes, so row 2 turns on
            // and every other row turns off.
            var selectedState: Int by remember { mutableStateOf(-1) }
            TMOStyledRadioButton(
                label = "Widget",
                selected = selectedState == 0,
                onClick = { selectedState = 0 },
                body = null,
                status = null,
                decoration = TMOStyledRadioGroupDecoration.PaymentIcon(paymentIcon = TMOPaymentIcon.VISA),
                accessory = TMOStyledRadioGroupAccessory.Button(
                    label = "Learn more",
                    onClick = { showToast("Widget button", context) },
                ),
            )
            // Adds a body line to show how the text column grows beside the icon and button.
            TMOStyledRadioButton(
                label = "Widget",
                selected = selectedState == 1,
                onClick = { selectedState = 1 },
                body = "Conditions apply",
                status = null,
                decoration = TMOStyledRadioGroupDecoration.PaymentIcon(paymentIcon = TMOPaymentIcon.VISA),
                accessory = TMOStyledRadioGroupAccessory.Button(
                    label = "Learn more",
                    onClick = { showToast("Widget button", context) },
                ),
            )
            TMOStyledRadioButton(
                label = "Widget",
                selected = selectedState == 2,
                onClick = { selectedState = 2 },
                body = "Conditions apply",
                status = "In stock",
                decoration = TMOStyledRadioGroupDecoration.PaymentIcon(paymentIcon = TMOPaymentIcon.VISA),
                accessory = TMOStyledRadioGroupAccessory.Button(
                    label = "Learn more",
                    onClick = { showToast("Widget button", context) },
                ),
            )
            // Long body and status strings force wrapping. They check that min intrinsic height
            // stretches the button box to the full row height.
            TMOStyledRadioButton(
                label = "Widget",
                selected = selectedState == 3,
                onClick = { selectedState = 3 },
                body = "Conditions apply Conditions apply Conditions apply",
                status = "In stock Located at 123 Location Street",
                decoration = TMOStyledRadioGroupDecoration.PaymentIcon(paymentIcon = TMOPaymentIcon.VISA),
                accessory = TMOStyledRadioGroupAccessory.Button(
                    label = "Learn more",
                    onClick = { showToast("Widget button", context) },
                ),
            )
            // The row selectable is disabled here, so this row draws the disabled fill, border and
            // label colours.
            TMOStyledRadioButton(
                label = "Widget",
                selected = selectedState == 4,
                onClick = { selectedState = 4 },
                body = null,
                status = null,
                decoration = TMOStyledRadioGroupDecoration.PaymentIcon(paymentIcon = TMOPaymentIcon.VISA),
                accessory = TMOStyledRadioGroupAccessory.Button(
                    label = "Learn more",
                    onClick = { showToast("Widget button", context) },
                ),
                enabled = false,
            )
            // Overrides both accessibility texts. The row reads "Widget Payment Type" instead of
            // "Widget", and the button reads its longer description instead of "Let's go".
            TMOStyledRadioButton(
                label = "Widget",
                selected = selectedState == 5,
                onClick = { selectedState = 5 },
                body = null,
                status = null,
                decoration = TMOStyledRadioGroupDecoration.PaymentIcon(paymentIcon = TMOPaymentIcon.VISA),
                accessory = TMOStyledRadioGroupAccessory.Button(
                    label = "Let's go",
                    labelContentDescription = "Let's go: Learn more about this product",
                    onClick = { showToast("Widget button", context) },
                ),
                labelContentDescription = "Widget Payment Type",
            )
        }
    }
}

/**
 * Scenario 1 Of Section : No Accessory
 */
@androidx.compose.ui.tooling.preview.Preview(
    name = "Scenario 1: All Basic Variations",
    heightDp = 5800,
    group = "Styled Radio Buttons: No Accessory",
)
/**
 * Uses the shared helper with no accessory, so the content row takes the full width.
 */
@Composable
fun TMOStyledRadioButtonNoAccessoryPreviewScenario1(
    @androidx.compose.ui.tooling.preview.PreviewParameter(
        com.valsaro.core.designsystem.preview.PreviewStyle::class,
    ) style: com.valsaro.core.designsystem.preview.PreviewStyle,
) {
    previewStyledRadioGroupByDecorationType(
        style = style,
        accessoryType = PreviewAccessoryType.NONE,
    )
}

/**
 * Scenario 2 Of Section : No Accessory
 */
@Preview(
    name = "Scenario 2: Disabled and Selected",
    heightDp = 5800,
    group = "Styled Radio Buttons: No Accessory",
)
@Composable
fun TMOStyledRadioButtonNoAccessoryPreviewScenario2(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle,
) {
    PreviewTheme(style = style) {
    }
}

/**
 * Scenario 3 Of Section : No Accessory
 */
@Preview(
    name = "Scenario 3: Preselected Option",
    heightDp = 5800,
    group = "Styled Radio Buttons: No Accessory",
)
@Composable
fun TMOStyledRadioButtonNoAccessoryPreviewScenario3(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle,
) {
    PreviewTheme(style = style) {
    }
}

/**
 * Scenario 1 Of Section : Text Accessory
 */
@androidx.compose.ui.tooling.preview.Preview(
    name = "Scenario 1: Single line",
    heightDp = 5800,
    group = "Styled Radio Buttons: Text Accessory",
)
@Composable
fun TMOStyledRadioButtonTextAccessoryPreviewScenario1(
    @androidx.compose.ui.tooling.preview.PreviewParameter(
        com.valsaro.core.designsystem.preview.PreviewStyle::class,
    ) style: com.valsaro.core.designsystem.preview.PreviewStyle,
) {
    // The text accessory shows a single price line on every row.
    previewStyledRadioGroupByDecorationType(
        style = style,
        accessoryType = PreviewAccessoryType.LABEL_ONLY,
    )
}

/**
 * Scenario 2 Of Section : Text Accessory
 */
@Preview(
    name = "Scenario 2: Multi line",
    heightDp = 5800,
    group = "Styled Radio Buttons: Text Accessory",
)
@Composable
fun TMOStyledRadioButtonTextAccessoryPreviewScenario2(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle,
) {
    // The text accessory adds a "Conditions Apply" body under the price, so each row shows two
    // right-aligned lines.
    previewStyledRadioGroupByDecorationType(
        style = style,
        accessoryType = PreviewAccessoryType.LABEL_AND_BODY,
    )
}

/**
 * Maps compact preview enums to fixed strings, a decoration and an accessory, then forwards
 * everything to TMOStyledRadioButton. It must be composable because painterResource and
 * LocalContext are read here. For example, SINGLE_LINE label, null body, PAYMENT_ICON and
 * LABEL_ONLY give a short label, no body line, the payment icon and a "From $1,000" text
 * accessory.
 */
@Composable
internal fun TMOStyledRadioGroupScope.previewStyledRadioButton(
    labelType: PreviewStringType,
    selected: Boolean,
    onClick: () -> Unit,
    bodyType: PreviewStringType?,
    statusType: PreviewStringType?,
    decorationType: PreviewDecorationType,
    accessoryType: PreviewAccessoryType,
    labelContentDescription: String? = null,
    enabled: Boolean = true,
) {
    val label = when (labelType) {
        PreviewStringType.SINGLE_LINE -> "iPhone X"
        PreviewStringType.MULTI_LINE ->
            "Google Pixel 4 XL brought to you by Google"
    }
    // Body and status accept a null type, and the `null -> null` branch turns it into a missing
    // line.
    val body = when (bodyType) {
        PreviewStringType.SINGLE_LINE -> "Get this device today!"
        PreviewStringType.MULTI_LINE ->
            "Get this device today so that you can be the first one with it!"
        null -> null
    }
    val status = when (statusType) {
        PreviewStringType.SINGLE_LINE -> "In stock"
        PreviewStringType.MULTI_LINE ->
            "In stock at your favourite location in the city near you"
        null -> null
    }
    // The NONE case yields null, which the row treats as having no decoration.
    val decoration: TMOStyledRadioGroupDecoration? = when (decorationType) {
        PreviewDecorationType.IMAGE -> TMOStyledRadioGroupDecoration.Image(
            image = painterResource(id = IPHONE_12_RESOURCE),
        )
        PreviewDecorationType.PAYMENT_ICON -> TMOStyledRadioGroupDecoration.PaymentIcon(
            paymentIcon = TMOPaymentIcon.VISA,
        )
        PreviewDecorationType.NONE -> null
    }
    // Accessories
    val context = LocalContext.current
    // Each button accessory's toast combines the row's own label with " button", not the
    // accessory's label, so in the preview you can tell which row's button was pressed.
    val accessory: TMOStyledRadioGroupAccessory? = when (accessoryType) {
        PreviewAccessoryType.LABEL_ONLY ->
            TMOStyledRadioGroupAccessory.Text(
                label = "From $1,000",
            )
        PreviewAccessoryType.LABEL_AND_BODY ->
            TMOStyledRadioGroupAccessory.Text(
                label = "From $1,000",
                body = "Conditions Apply",
            )
        PreviewAccessoryType.BUTTON ->
            TMOStyledRadioGroupAccessory.Button(
                label = "Learn more",
                onClick = { showToast(label + " button", context) },
            )
        PreviewAccessoryType.BUTTON_MULTILINE ->
            TMOStyledRadioGroupAccessory.Button(
                label = "Learn more about this product",
                onClick = { showToast(label + " button", context) },
            )
        // This case lets a preview check that a custom accessibility text replaces the short
        // visible button label.
        PreviewAccessoryType.BUTTON_CUSTOM_CONTENT_DESCRIPTION ->
            TMOStyledRadioGroupAccessory.Button(
                label = "Let's go",
                labelContentDescription = "Let's go: Learn more about this product",
                onClick = { showToast(label + " button", context) },
            )
        PreviewAccessoryType.NONE -> null
    }

    TMOStyledRadioButton(
        label = label,
        selected = selected,
        onClick = onClick,
        body = body,
        status = status,
        decoration = decoration,
        accessory = accessory,
        labelContentDescription = labelContentDescription,
        enabled = enabled,
    )
}

/**
 * Draws seven rows that step through combinations of single- and multi-line label, body and status
 * for one decoration and accessory kind. Selection state lives inside the group lambda, so each
 * group remembers its own index.
 */
@Composable
private fun previewStyledRadioGroup(
    decorationType: PreviewDecorationType,
    accessoryType: PreviewAccessoryType,
) {
    TMOStyledRadioGroup(modifier = Modifier.fillMaxWidth()) {
        // -1 matches no row index from 0 to 6, so the group starts with nothing selected.
        var selectedState: Int by remember { mutableStateOf(-1) }
        previewStyledRadioButton(
            labelType = PreviewStringType.SINGLE_LINE,
            selected = selectedState == 0,
            onClick = { selectedState = 0 },
            bodyType = null,
            statusType = null,
            decorationType = decorationType,
            accessoryType = accessoryType,
        )
        previewStyledRadioButton(
            labelType = PreviewStringType.MULTI_LINE,
            selected = selectedState == 1,
            onClick = { selectedState = 1 },
            bodyType = null,
            statusType = null,
            decorationType = decorationType,
            accessoryType = accessoryType,
        )
        previewStyledRadioButton(
            labelType = PreviewStringType.SINGLE_LINE,
            selected = selectedState == 2,
            onClick = { selectedState = 2 },
            bodyType = PreviewStringType.SINGLE_LINE,
            statusType = null,
            decorationType = decorationType,
            accessoryType = accessoryType,

        )
        previewStyledRadioButton(
            labelType = PreviewStringType.MULTI_LINE,
            selected = selectedState == 3,
            onClick = { selectedState = 3 },
            bodyType = PreviewStringType.MULTI_LINE,
            statusType = null,
            decorationType = decorationType,
            accessoryType = accessoryType,
        )
        previewStyledRadioButton(
            labelType = PreviewStringType.SINGLE_LINE,
            selected = selectedState == 4,
            onClick = { selectedState = 4 },
            bodyType = PreviewStringType.SINGLE_LINE,
            statusType = PreviewStringType.SINGLE_LINE,
            decorationType = decorationType,
            accessoryType = accessoryType,
        )
        previewStyledRadioButton(
            labelType = PreviewStringType.MULTI_LINE,
            selected = selectedState == 5,
            onClick = { selectedState = 5 },
            bodyType = PreviewStringType.MULTI_LINE,
            statusType = PreviewStringType.MULTI_LINE,
            decorationType = decorationType,
            accessoryType = accessoryType,
        )
        // The last row is disabled and carries a short accessibility label, so the long visible
        // label is not what gets read out.
        previewStyledRadioButton(
            labelType = PreviewStringType.MULTI_LINE,
            selected = selectedState == 6,
            onClick = { selectedState = 6 },
            bodyType = PreviewStringType.MULTI_LINE,
            statusType = PreviewStringType.MULTI_LINE,
            decorationType = decorationType,
            accessoryType = accessoryType,
            labelContentDescription = "Google Pixel 4",
            enabled = false,
        )
    }
}

/**
 * Puts a heading and a full seven-row group for each decoration type, in the order none, image,
 * payment icon, inside one PreviewTheme. Each previewStyledRadioGroup call is a separate call
 * site, so each group keeps independent selection state.
 */
@Composable
private fun previewStyledRadioGroupByDecorationType(
    style: PreviewStyle,
    accessoryType: PreviewAccessoryType,
) {
    PreviewTheme(style = style) {
        Text(
            text = "No Decoration",
            style = TMOTheme.types.headlineSmStrong,
        )
        previewStyledRadioGroup(
            decorationType = PreviewDecorationType.NONE,
            accessoryType = accessoryType,
        )
        Text(
            text = "Image Decoration",
            style = TMOTheme.types.headlineSmStrong,
        )
        previewStyledRadioGroup(
            decorationType = PreviewDecorationType.IMAGE,
            accessoryType = accessoryType,
        )
        Text(
            text = "Payment Icon Decoration",
            style = TMOTheme.types.headlineSmStrong,
        )
        previewStyledRadioGroup(
            decorationType = PreviewDecorationType.PAYMENT_ICON,
            accessoryType = accessoryType,
        )
    }
}
