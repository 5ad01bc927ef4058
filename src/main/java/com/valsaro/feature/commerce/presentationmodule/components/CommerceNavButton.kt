/*
 * Builds a full-width, rectangular, transparent button row. The caller's content sits at the top
 * start of a Box inside the button. An optional right chevron is drawn in the same Box, aligned
 * center end. The preview renders the default case: empty content, a no-op click and the chevron
 * shown.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
fun CommerceNavButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    showChevronIcon: Boolean = true,
    content: @Composable () -> Unit
) {
    // The transparent container lets the background behind the row show through, while the content
    // color comes from the theme's primary text color.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = TMOTheme.colors.text_primary
        ),
        contentPadding = contentPadding,
        content = {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                // Content and chevron overlap in one Box, so callers must leave space at the end
                // for the chevron.
                content()
                if (showChevronIcon) {
                    // Fixed to 14dp tall and marked decorative through the null content
                    // description.
                    Icon(
                        modifier = Modifier
                            .align(alignment = Alignment.CenterEnd)
                            .height(14.dp),
                        painter = rememberTMOIconPainter(TMOIcon.CHEVRON_RIGHT),
                        contentDescription = null
                    )
                }
            }
        }
    )
}

@Preview(showBackground = true)
@Composable
fun CommerceNavButtonPreview() {
    CommerceNavButton(
        onClick = {}
    ) { }
}
