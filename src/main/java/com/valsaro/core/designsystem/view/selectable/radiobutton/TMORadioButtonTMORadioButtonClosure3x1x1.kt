/*
 * Stores text-layout results as shared state. Each time a layout result arrives, it computes an
 * indicator alignment with the captured Density and writes it into a MutableState, so composables
 * that read that state recompose.
 */
package com.valsaro.core.designsystem.view.selectable.radiobutton

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Density
import com.valsaro.core.designsystem.view.selectable.IndicatorTextAlignment
import com.valsaro.core.designsystem.view.selectable.calculateIndicatorTextAlignment

internal class TMORadioButtonTMORadioButtonClosure3x1x1(
    private val localDensity: Density,
    private val indicatorTextAlignmentDelegate: MutableState<IndicatorTextAlignment>
) : (TextLayoutResult) -> Unit {

    override fun invoke(result: TextLayoutResult) {
        // Each new layout replaces the previous alignment rather than merging with it.
        indicatorTextAlignmentDelegate.value =
            result.calculateIndicatorTextAlignment(localDensity)
    }
}
