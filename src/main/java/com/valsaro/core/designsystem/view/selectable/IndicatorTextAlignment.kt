package com.valsaro.core.designsystem.view.selectable

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

/**
 * Data class to represent alignment with top or bottom of indicator of [TMOSelectableComponentIndicator]
 * and [TMOSelectableComponentLabel]
 *
 * @param indicatorPadding The Padding size required if the label is bigger than the indicator.
 *
 * @param labelPadding The Padding size required if the indicator is bigger than the label.
 */
@Immutable
public data class IndicatorTextAlignment(
    val indicatorPadding: Dp,
    val labelPadding: Dp,
)
