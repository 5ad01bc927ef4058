package com.valsaro.core.designsystem.view.divider

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * This [TMODivider] composable displays a line between one or more content elements.
 *
 * @param modifier A modifier to refine the behavior and display of the composable. If empty the
 * Divider will fill the size (height | width) of the space it is placed in.
 * @param style The visual style of the divider.
 * @param orientation The divider can be displayed in a vertical or horizontal orientation.
 */
@Composable
fun TMODivider(
    modifier: Modifier = Modifier,
    style: TMODividerStyle = TMODividerStyle.DEFAULT,
    orientation: TMODividerOrientation = TMODividerOrientation.HORIZONTAL,
) {
    // The when has no else branch, so a new style value must be mapped here before it compiles.
    val color = when (style) {
        TMODividerStyle.DEFAULT -> TMOTheme.colors.fill.dividerPrimary
        TMODividerStyle.STRONG -> TMOTheme.colors.fill.dividerSecondary
    }

    // The outer box takes the caller's modifier, so any size set there bounds the area the line
    // fills while the line itself stays centred and one weight unit thick.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // The inner box has no content of its own; its size comes only from the orientation
        // modifier, and the background paints that area.
        Box(
            modifier = Modifier
                .tmoDividerOrientation(orientation = orientation)
                .background(color = color),
        )
    }
}

/**
 * Stretches the divider along its orientation and gives it the theme's one-unit border weight
 * across it.
 */
fun Modifier.tmoDividerOrientation(orientation: TMODividerOrientation): Modifier = composed {
    // Fill sizes are relative to the parent's constraints, so a vertical divider in a parent with
    // unbounded height gets no usable length.
    when (orientation) {
        TMODividerOrientation.HORIZONTAL -> fillMaxWidth().height(TMOTheme.borders.weightSizeOne)
        TMODividerOrientation.VERTICAL -> fillMaxHeight().width(TMOTheme.borders.weightSizeOne)
    }
}

@Preview(group = "Divider", name = "1: Horizontal")
@Composable
fun HorizontalDividerPreview(@PreviewParameter(PreviewStyle::class) style: PreviewStyle) {
    PreviewTheme(style = style) {
        TMODivider()
    }
}

@Preview(group = "Divider", name = "2: Vertical")
@Composable
fun VerticalDividerPreview(@PreviewParameter(PreviewStyle::class) style: PreviewStyle) {
    PreviewTheme(style = style) {
        // The fixed height gives the vertical divider a bounded length to fill; 48dp yields a 48dp
        // line.
        Box(modifier = Modifier.height(48.dp)) {
            TMODivider(orientation = TMODividerOrientation.VERTICAL)
        }
    }
}

@Preview(group = "Divider", name = "3: Formatted Examples")
@Composable
fun FormattedDividerPreview(@PreviewParameter(PreviewStyle::class) style: PreviewStyle) {
    PreviewTheme(style = style) {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            TMODivider(style = TMODividerStyle.DEFAULT)
            TMODivider(style = TMODividerStyle.STRONG)
        }
    }
}

@Preview(group = "Divider", name = "4: Custom Height")
@Composable
fun CustomDividerPreview(@PreviewParameter(PreviewStyle::class) style: PreviewStyle) {
    PreviewTheme(style = style) {
        // The 24dp height sizes the outer box; the line stays one weight unit thick, centred
        // vertically.
        TMODivider(modifier = Modifier.height(24.dp))
    }
}
