/*
 * Provides Compose buttons: a text link with an optional trailing icon, Material filled and
 * outlined buttons, and a rounded icon button. The filled and outlined variants pass their click
 * lambda and isEnable flag to a Material button. Each labels itself with a Text that sets its own
 * colour and a test tag "Button:<contentDesc>", where contentDesc defaults to the label. These
 * variants differ only in corner radius, colours, border, and whether padding can be overridden.
 * They share tmoSpaceB5 horizontal and tmoSpaceB4 vertical padding, and most are deprecated in
 * favour of design system buttons.
 */
package com.valsaro.giffen.ui.appcomponent

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.giffenTypography
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5

/**
 * Button link implementation
 * @param enabled default true, allows user to modify the status of the button interactivity
 * @param endIcon optional icon displayed at the end of the button, see TMOIcon.kt for painter parameter
 * @param onClick when the user clicks on the link
 */

@Composable
fun CustomTMOButtonLink(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    endIcon: Painter? = rememberTMOIconPainter(TMOIcon.CHEVRON_RIGHT_SMALL),
    underlined: Boolean = false,
    onClick: () -> Unit
) {
    // Modifier order matters here: clip to the rounded shape comes before clickable, so the press
    // indication is drawn inside the rounded corners. Placing clip after clickable would let the
    // ripple spill past them. When enabled is false, clickable ignores taps, but the row keeps the
    // same colours.
    Row(
        modifier = modifier
            .height(TMOTheme.spacing.size48)
            .clip(RoundedCornerShape(TMOTheme.spacing.size4))
            .semantics(mergeDescendants = false) {}
            .clickable(
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // TextAlign.Start acts only within the Text's own width, while the row's Center
        // arrangement keeps text and icon together in the middle. The colour stays brand
        // primary400 whatever the enabled state, and underlined only switches the decoration.
        Text(
            text = text,
            textAlign = TextAlign.Start,
            style = TMOTheme.types.bodyLgRegular.copy(
                color = TMOTheme.colors.brand.primary400,
                textDecoration = if (underlined) TextDecoration.Underline else TextDecoration.None,
            )
        )
        // Passing null as endIcon drops the icon entirely; leaving the parameter out shows the
        // small right chevron.
        endIcon?.let {
            // The icon has no content description, so only the text is announced, and it shares
            // the text colour so text and chevron read as one link.
            Icon(
                painter = endIcon,
                contentDescription = null,
                modifier = Modifier.semantics(mergeDescendants = false) {},
                tint = TMOTheme.colors.brand.primary400
            )
        }
    }
}

/**
 * ReplaceWith lets the IDE offer the design system button as a quick replacement, adding the given
 * package as an import.
 */
@Deprecated(
    message = "Please use Design System",
    replaceWith = ReplaceWith(
        "TMOPrimaryButton",
        "com.valsaro.core.designsystem.view.button",
    )
)
@Composable
fun TmoFilledButton(
    modifier: Modifier = Modifier,
    text: String,
    contentDesc: String? = text,
    onClick: () -> Unit,
    isEnable: Boolean = true
) {
    // Uses a Material3 button with 5dp corners. When isEnable is false, the button ignores clicks
    // and takes the Material disabled container colour.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = isEnable,
        shape = RoundedCornerShape(5.dp),
        contentPadding = PaddingValues(
            start = tmoSpaceB5,
            top = tmoSpaceB4,
            end = tmoSpaceB5,
            bottom = tmoSpaceB4
        )

    ) {
        // The label sets white itself instead of using the button's content colour, so it stays
        // white when disabled. The test tag uses string interpolation: with the default
        // contentDesc it is "Button:" plus the text, and a null contentDesc gives "Button:null".
        Text(
            text = text,
            modifier = Modifier.semantics {
                role = Role.Button
                testTag = "Button:$contentDesc"
            },
            color = Color.White,
            style = giffenTypography.labelLarge
        )
    }
}


@ExperimentalFoundationApi
@Preview(showBackground = true, showSystemUi = false)
@Composable
fun TmoFilledButtonPreview() {
    GiffenTmoTheme {
        Column {
            // Only the required text and onClick are given, so the preview shows default padding,
            // the enabled state and the test tag "Button:TmoFilledButton".
            TmoFilledButton(
                text = "TmoFilledButton", onClick = {}
            )

        }
    }
}

/**
 * Primary filled button
 *
 * */
@Deprecated(
    message = "Please use Design System",
    replaceWith = ReplaceWith(
        "TMOPrimaryButton",
        "com.valsaro.core.designsystem.view.button",
    )
)
@Composable
fun TmoFilledButtonRoundedPrimary(
    modifier: Modifier = Modifier,
    text: String,
    contentDesc: String? = text,
    onClick: () -> Unit,
    isEnable: Boolean = true,
    buttonPadding: PaddingValues = PaddingValues(
        start = tmoSpaceB5,
        top = tmoSpaceB4,
        end = tmoSpaceB5,
        bottom = tmoSpaceB4
    )
) {
    // Matches TmoFilledButton except for 8dp corners and caller-supplied padding. The default
    // buttonPadding equals the fixed padding of the other variants.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = isEnable,
        shape = RoundedCornerShape(8.dp),
        contentPadding = buttonPadding
    ) {
        Text(
            text = text,
            modifier = Modifier.semantics {
                role = Role.Button
                testTag = "Button:$contentDesc"
            },
            color = Color.White,
            style = giffenTypography.labelLarge
        )
    }
}

/**
 * Secondary filled button
 *
 * */
@Deprecated(
    message = "Please use Design System",
    replaceWith = ReplaceWith(
        "TMOPrimaryButton",
        "com.valsaro.core.designsystem.view.button",
    )
)
@Composable
fun TmoFilledButtonRoundedSecondary(
    modifier: Modifier = Modifier,
    text: String,
    contentDesc: String? = text,
    onClick: () -> Unit,
    isEnable: Boolean = true
) {
    // Apart from colours, this matches the rounded primary variant. The positional argument to
    // textButtonColors below is the container colour, so the button fills with onPrimary while the
    // label is drawn in primary.
    val shape = RoundedCornerShape(8.dp)
    val values = PaddingValues(
        start = tmoSpaceB5,
        top = tmoSpaceB4,
        end = tmoSpaceB5,
        bottom = tmoSpaceB4
    )

    // The text colour is set to the primary colour on the Text itself, so it does not follow the
    // colours passed to Button.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = isEnable,
        shape = shape,
        colors = ButtonDefaults.textButtonColors(
            MaterialTheme.colorScheme.onPrimary
        ),

        contentPadding = values

    ) {
        Text(
            text = text,
            modifier = Modifier.semantics {
                role = Role.Button
                testTag = "Button:$contentDesc"
            },
            color = MaterialTheme.colorScheme.primary,
            style = giffenTypography.labelLarge
        )
    }
}

/**
 * Secondary filled button
 *
 * */
@Deprecated(
    message = "Please use Design System",
    replaceWith = ReplaceWith(
        "TMOPrimaryButton",
        "com.valsaro.core.designsystem.view.button",
    )
)
@Composable
fun TmoFilledButtonSecondary(
    modifier: Modifier = Modifier,
    text: String,
    contentDesc: String? = text,
    onClick: () -> Unit,
    isEnable: Boolean = true
) {
    // With 0dp corners, this is the only filled variant with square corners. textButtonColors()
    // with no arguments keeps the text-button defaults, so the container is transparent, and the
    // label is drawn white over whatever lies behind it.
    val shape = RoundedCornerShape(0.dp)
    val values = PaddingValues(
        start = tmoSpaceB5,
        top = tmoSpaceB4,
        end = tmoSpaceB5,
        bottom = tmoSpaceB4
    )

    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = isEnable,
        shape = shape,
        colors = ButtonDefaults.textButtonColors(
        ),

        contentPadding = values

    ) {
        Text(
            text = text,
            modifier = Modifier.semantics {
                role = Role.Button
                testTag = "Button:$contentDesc"
            },
            color = Color.White,
            style = giffenTypography.labelLarge
        )
    }
}

/**
 * Icon button on a transparent rounded background
 *
 * */
@Composable
fun TmoIconButtonRounded(
    painter: Painter, modifier: Modifier, onClick: () -> Unit, contentDesc: String? = ""
) {
    // The modifier has no default, so every caller must pass one. background draws the transparent
    // colour in a 10dp rounded shape but does not clip, so the press ripple keeps IconButton's own
    // shape.
    IconButton(
        onClick = onClick,
        modifier = modifier
            .background(Color.Transparent, RoundedCornerShape(10.dp))
    ) {
        // contentDesc becomes the icon's accessibility description, and the tint is fixed to
        // TMOTheme's text_primary.
        Icon(
            painter= painter, contentDescription = contentDesc,
            tint = TMOTheme.colors.text_primary
        )
    }

}


@Deprecated(
    message = "Please use Design System",
    replaceWith = ReplaceWith(
        "TMOPrimaryButton",
        "com.valsaro.core.designsystem.view.button",
    )
)@Composable
/**
 * Uses the material (not material3) OutlinedButton with its default border and colours, 8dp
 * corners and the shared padding, while the label takes the Material3 primary colour.
 */
fun TmoOutlinedButtonRoundedPrimary(
    modifier: Modifier = Modifier,
    text: String,
    contentDesc: String? = text,
    onClick: () -> Unit,
    isEnable: Boolean = true
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = isEnable,
        shape = RoundedCornerShape(8.dp),
        contentPadding = PaddingValues(
            start = tmoSpaceB5,
            top = tmoSpaceB4,
            end = tmoSpaceB5,
            bottom = tmoSpaceB4
        )
    ) {
        Text(
            text = text,
            modifier = Modifier.semantics {
                role = Role.Button
                testTag = "Button:$contentDesc"
            },
            color = MaterialTheme.colorScheme.primary,
            style = giffenTypography.labelLarge
        )
    }
}

/**
 * Secondary outlined button
 *
 * */
@Deprecated(
    message = "Please use Design System",
    replaceWith = ReplaceWith(
        "TMOSecondaryButton",
        "com.valsaro.core.designsystem.view.button",
    )
)
@Composable
fun TmoOutlinedButtonRoundedSecondary(
    modifier: Modifier = Modifier,
    text: String,
    contentDesc: String? = text,
    onClick: () -> Unit,
    isEnable: Boolean = true
) {

    val shape = RoundedCornerShape(8.dp)
    val values = PaddingValues(
        start = tmoSpaceB5,
        top = tmoSpaceB4,
        end = tmoSpaceB5,
        bottom = tmoSpaceB4
    )

    // Unlike the primary outlined variant, this draws an explicit 1dp border in the Material3
    // primary colour to match the label. The border colour does not change when the button is
    // disabled.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = isEnable,
        shape = shape,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
        contentPadding = values
    ) {
        Text(
            text = text,
            modifier = Modifier.semantics {
                role = Role.Button
                testTag = "Button:$contentDesc"
            },
            color = MaterialTheme.colorScheme.primary,
            style = giffenTypography.labelLarge
        )
    }
}
