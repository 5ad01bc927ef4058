package com.valsaro.core.designsystem.view.selectable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.theme.TMOTheme

import kotlin.math.abs

/**
 * This composable represents content part of [TMOSelectableComponent].
 */
@Composable
internal fun TMOSelectableComponentContent(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Children are laid out left to right with 8-step spacing and aligned to the top, so the
    // alignment paddings below offset from a shared top edge.
    Row(
        horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size8),
        verticalAlignment = Alignment.Top,
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {},
    ) {
        content()
    }
}

/**
 * calculate [IndicatorTextAlignment] based on [TextLayoutResult] and [localDensity]
 *
 * @param result
 * result of measured [TMOSelectableComponentLabel] after layout node is measured
 *
 * @param localDensity
 * current [Density] of [TMOSelectableComponentLabel]
 */
internal fun TextLayoutResult.calculateIndicatorTextAlignment(
    localDensity: Density,
): IndicatorTextAlignment {
    val result = this
    fun getFirstLineHeight(): Float {
        return result.getLineBottom(0) - result.getLineTop(0)
    }
    // Half the gap between the first line's height in dp and the 24 dp indicator. Example: a 32 dp
    // line gives (32 - 24) / 2 = 4, so the indicator is padded 4 dp; a 20 dp line gives -2, so the
    // label is padded 2 dp.
    val textOffset = ((getFirstLineHeight() / localDensity.density) - 24) / 2
    // Exactly one side gets padding; at an offset of zero both paddings are 0 dp.
    return if (textOffset > 0) {
        // if label 1st line is higher than indicator
        IndicatorTextAlignment(indicatorPadding = textOffset.dp, labelPadding = 0.dp)
    } else {
        // if label 1st line is lower than indicator
        IndicatorTextAlignment(indicatorPadding = 0.dp, labelPadding = abs(textOffset).dp)
    }
}
