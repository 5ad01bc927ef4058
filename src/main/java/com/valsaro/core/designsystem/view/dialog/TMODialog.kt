/*
 * Wraps the Material 3 AlertDialog in the design system's colors, 22dp rounded shape and small
 * tertiary buttons, and renders it in five preview scenarios. TMODialog turns each absent optional
 * argument (title, icon, secondary action) into a null slot, so AlertDialog leaves that region
 * out. Every preview goes through TMOPreviewDialog, which hands its content lambda a dismiss
 * callback. In static inspection that callback does nothing. Otherwise a button sets a remembered
 * flag that shows the dialog, and calling the callback clears the flag and hides it.
 */
package com.valsaro.core.designsystem.view.dialog

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.core.designsystem.view.button.TMOTertiaryButton
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonSize

/**
 * The text and primaryAction are required, so the body and the confirm button are always present.
 * Tapping an action runs only its own onClick and does not close the dialog by itself. To close
 * it, the caller must stop composing TMODialog, as the previews do by passing the dismiss callback
 * as onClick.
 */
@Composable
fun TMODialog(
    text: String,
    primaryAction: TMODialogAction,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    icon: TMOIcon? = null,
    secondaryAction: TMODialogAction? = null,
    properties: DialogProperties = DialogProperties(),
) {
    // AlertDialog calls onDismissRequest for back presses and taps outside the dialog, as far as
    // the given DialogProperties allow. It does not call it for button taps.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TMOTertiaryButton(
                label = primaryAction.label,
                onClick = primaryAction.onClick,
                modifier = Modifier,
                false,
                size = TMOTertiaryButtonSize.SMALL,
            )
        },
        modifier = modifier,
        dismissButton = secondaryAction?.let {
            {
                // The secondary action uses the same small tertiary button as the primary one.
                // When secondaryAction is null, the dismissButton slot is null and only the
                // confirm button is shown.
                TMOTertiaryButton(
                    label = it.label,
                    onClick = it.onClick,
                    modifier = Modifier,
                    false,
                    size = TMOTertiaryButtonSize.SMALL,
                )
            }
        },
        icon = icon?.let {
            {
                // The icon gets a null contentDescription, so screen readers treat it as
                // decorative. Its painter comes from rememberTMOIconPainter, tinted with the list
                // icon fill color.
                Icon(
                    painter = rememberTMOIconPainter(icon = it),
                    contentDescription = null,
                    modifier = Modifier,
                    tint = TMOTheme.colors.fill.listIconDefault,
                )
            }
        },
        title = title?.let {
            {
                // The title uses labelPrimary while the body uses supportPrimary, which sets the
                // title apart from the body text.
                Text(
                    text = it,
                    modifier = Modifier,
                    color = TMOTheme.colors.text.labelPrimary,
                )
            }
        },
        text = {
            Text(
                text = text,
                modifier = Modifier,
                color = TMOTheme.colors.text.supportPrimary,
            )
        },
        properties = properties,
        shape = RoundedCornerShape(22.dp),
        containerColor = TMOTheme.colors.fill.backgroundSecondary,
    )
}

/**
 * The single action's onClick is the dismiss callback, so in interactive preview tapping it closes
 * the dialog.
 */
@Preview(group = "Dialogs", name = "Scenario 1: Dialog with one button")
@Composable
fun TMODialogPreviewScenario1(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle,
) = PreviewTheme(
    style = style,
) {
    TMOPreviewDialog { onDismissRequest ->
        TMODialog(
            text = "Dialog content text",
            primaryAction = TMODialogAction(
                label = "Action",
                onClick = onDismissRequest,
            ),
            onDismissRequest = onDismissRequest,
        )
    }
}

@Preview(group = "Dialogs", name = "Scenario 2: Dialog with two buttons")
@Composable
fun TMODialogPreviewScenario2(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle,
) = PreviewTheme(
    style = style,
) {
    TMOPreviewDialog { onDismissRequest ->
        TMODialog(
            text = "Dialog content text",
            primaryAction = TMODialogAction(
                label = "Action",
                onClick = onDismissRequest,
            ),
            secondaryAction = TMODialogAction(
                label = "Secondary action",
                onClick = onDismissRequest,
            ),
            onDismissRequest = onDismissRequest,
        )
    }
}

@Preview(group = "Dialogs", name = "Scenario 3: Dialog with vertical buttons")
@Composable
fun TMODialogPreviewScenario3(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle,
) = PreviewTheme(
    style = style,
) {
    // Both actions are empty lambdas, so tapping either button leaves the dialog open. Only a back
    // press or an outside tap closes it.
    TMOPreviewDialog { onDismissRequest ->
        TMODialog(
            text = "Dialog content text",
            primaryAction = TMODialogAction(
                label = "Action",
                onClick = { },
            ),
            secondaryAction = TMODialogAction(
                label = "Secondary action",
                onClick = { },
            ),
            onDismissRequest = onDismissRequest,
        )
    }
}

@Preview(group = "Dialogs", name = "Scenario 4: Dialog with icon & two buttons")
@Composable
fun TMODialogPreviewScenario4(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle,
) = PreviewTheme(
    style = style,
) {
    TMOPreviewDialog { onDismissRequest ->
        TMODialog(
            text = "Dialog content text",
            icon = TMOIcon.INFO_FILLED,
            primaryAction = TMODialogAction(
                label = "Action",
                onClick = onDismissRequest,
            ),
            secondaryAction = TMODialogAction(
                label = "Secondary action",
                onClick = onDismissRequest,
            ),
            onDismissRequest = onDismissRequest,
        )
    }
}

/**
 * widthDp = 500 gives a wider canvas than the other scenarios. Together with the longer text and
 * the title, this shows how the dialog lays out at that width.
 */
@Preview(group = "Dialogs", name = "Scenario 5: Dialog with screen width", widthDp = 500)
@Composable
fun TMODialogPreviewScenario5(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle,
) = PreviewTheme(
    style = style,
) {
    TMOPreviewDialog { onDismissRequest ->
        TMODialog(
            text = "Dialog content text is longer and this dialog width grows with the screen",
            title = "Title",
            primaryAction = TMODialogAction(
                label = "Action",
                onClick = onDismissRequest,
            ),
            secondaryAction = TMODialogAction(
                label = "Secondary action",
                onClick = onDismissRequest,
            ),
            onDismissRequest = onDismissRequest,
        )
    }
}

// In inspection mode the dialog content is rendered directly; otherwise a button opens it.
@Composable
fun TMOPreviewDialog(
    content: @Composable (() -> Unit) -> Unit,
) {
    // LocalInspectionMode is true during static preview rendering, where nothing can be clicked.
    // The dialog is therefore composed at once with a dismiss callback that does nothing.
    if (LocalInspectionMode.current) {
        content({})
    } else {
        // remember keeps the flag across recompositions. It starts false, so only the button shows
        // until it is tapped.
        var showDialog by remember { mutableStateOf(false) }

        TMOSecondaryButton(
            text = "Show Dialog",
            onClick = { showDialog = true },
            modifier = Modifier,
        )

        if (showDialog) {
            // The lambda passed as dismiss sets the flag back to false. The next recomposition
            // then drops the dialog, and the button can open it again.
            content { showDialog = false }
        }
    }
}
