/*
 * Draws a full-width row of equally wide buttons, one for each entry in a TextOptions list,
 * choosing its background from the system dark-theme setting. Entries flagged as selected draw as
 * primary buttons and the rest as tertiary buttons. Every button passes its own TextOption to the
 * caller's callback. The component keeps no selection state, so the caller must supply updated
 * options for the highlight to move.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOTertiaryButton

@Composable
fun SegmentControlGroup(
    labels: TextOptions,
    onOptionSelected: (TextOption) -> Unit,
    modifier: Modifier = Modifier
) {
    // The pair is destructured by position: the background is black in dark mode and grayscale200
    // in light mode.
    val (selectedColor, backgroundColor) = if (isSystemInDarkTheme()) {
        TMOTheme.colors.brand.grayscale200 to Color.Black
    } else {
        TMOTheme.colors.brand.grayscale900 to TMOTheme.colors.brand.grayscale200
    }

    Row(
        modifier = modifier
            .background(backgroundColor)
            .padding(TMOTheme.spacing.size4)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each button gets weight 1f, so the row's width is shared equally, for example a quarter
        // each for four options; an empty list leaves only the padded background row.
        labels.items.forEach { item ->
            if (item.isSelected) {
                TMOPrimaryButton(
                    label = item.text,
                    onClick = {
                        onOptionSelected(item)
                    },
                    modifier = Modifier
                        .padding(TMOTheme.spacing.size4)
                        .weight(1f)
                        .clearAndSetSemantics {
                            // The suffix is joined with no space, giving "Option 1Selected" for
                            // the first preview option.
                            contentDescription = "${item.text}Selected"
                            role = Role.Tab
                        }
                )
            } else {
                // Unselected options stay clickable and report themselves, so the caller can make
                // them selected.
                TMOTertiaryButton(
                    label = item.text,
                    modifier = Modifier
                        .padding(TMOTheme.spacing.size4)
                        .weight(1f)
                        .clearAndSetSemantics {
                            contentDescription = item.text
                            role = Role.Tab
                        },
                    onClick = { onOptionSelected(item) },
                )
            }
        }
    }
}

@Preview(name = "light mode", showBackground = true, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "dark mode", showBackground = true, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
fun SegmentControlGroupPreview() {
    val items = listOf(
        TextOption("Option 1", true),
        TextOption("Option 2", false),
        TextOption("Option 3", false),
        TextOption("Option 4", false)
    )
    val options = TextOptions(items = items)

    Surface(color = TMOTheme.colors.fill.backgroundPrimary) {
        // The callback only prints, so the first option stays selected in the preview.
        SegmentControlGroup(
            labels = options,
            onOptionSelected = { selectedOption ->
                println("Selected: ${selectedOption.text}")
            }
        )
    }
}
