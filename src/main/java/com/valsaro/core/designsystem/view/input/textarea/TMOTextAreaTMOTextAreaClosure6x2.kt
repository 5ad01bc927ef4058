/*
 * Draws the outlined border box behind the text area. The border is clipped around the label
 * rectangle held in the shared labelBounds state, which LabelBoundsUpdater fills once the eyebrow
 * label is placed. The border colours follow the filled and error flags.
 */
package com.valsaro.core.designsystem.view.input.textarea

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.testTag
import com.valsaro.core.designsystem.view.input.TMOInputFieldDefaults

/**
 * Composable slot that builds the outlined container box.
 * Applies the label-bounds clip and forwards the enabled/interaction/color state.
 *
 * [dirty] carries the caller's recomposition change flags.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class TMOTextAreaTMOTextAreaClosure6x2(
    private val labelBounds: MutableState<Rect>,
    private val enabled: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val isEmpty: Boolean,
    private val isError: Boolean,
    private val dirty: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The remember keyed on labelBounds keeps one LabelClipDrawer across recompositions. The
        // drawer reads labelBounds.value while drawing, so new label bounds change the notch
        // without rebuilding this modifier.
        val containerModifier = Modifier
            .drawWithContent(remember(labelBounds) { LabelClipDrawer(labelBounds) })
            .testTag("textFieldContainer")
        // propagateMinConstraints passes the Box's minimum size to ContainerBox, so the border
        // stretches to fill the slot.
        Box(modifier = containerModifier, propagateMinConstraints = true) {
            // isFilled is true once the text is non-empty.
            OutlinedTextFieldDefaults.ContainerBox(
                enabled = enabled,
                isError = false,
                interactionSource = interactionSource,
                colors = TMOInputFieldDefaults.colors(
                    isFilled = !isEmpty,
                    isError = isError
                )
            )
        }
    }
}
