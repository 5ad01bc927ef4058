/*
 * Composable card content showing a TMOToggle bound to a caller-supplied MutableState<Boolean>,
 * followed by a descriptive Text. Reading the state's value during composition subscribes this
 * content, so a write through the toggle's callback recomposes it with the new checked value.
 */
package com.valsaro.core.designsystem.view.toggle

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.theme.TMOTheme

internal class TMOToggleTogglePreview6Closure1x1(checkedState: MutableState<Boolean>) :
    @Composable (ColumnScope) -> Unit {
    private val checkedState = checkedState

    @Composable
    override fun invoke(thisCard: ColumnScope) {
        val checked = checkedState.value
        val state = checkedState
        // Keyed on the state object, so the same callback instance survives recompositions and is
        // rebuilt only when a different MutableState is passed in.
        val clicked = remember(state) {
            { value: Boolean -> state.value = value }
        }
        val modifier = TMOTheme.spacing.size12
        val modifier1 = Modifier.padding(start = TMOTheme.spacing.size12, top = modifier,
                end = TMOTheme.spacing.size12).fillMaxWidth()
        // Leaves out the fifth argument that TMOToggleTogglePreview5Closure1x1 passes as false.
        TMOToggle("Add MAXUp data for $15/month", checked, clicked, modifier1)
        Text("With MAXUp data, you get to enjoy 40GB " + "Hotspot Data, Unlimited Premium Data and much more.",
                Modifier.fillMaxWidth(0.8f).padding(TMOTheme.spacing.size12), TMOTheme.colors.text.labelPrimary,
                style = TMOTheme.types.bodyMdNormal)
    }

}
