package com.valsaro.core.designsystem.view.input.textarea

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.semantics

/**
 * Composable slot for the TextArea label layer (sits above the border).
 *
 * When [labelContentDescription] is non-empty, it is applied to the label layer's
 * semantics via [LabelContentDescriptionSemantics].
 *
 * [dirty] and [dirty1] carry the caller's recomposition change flags.
 */
internal class TMOTextAreaTMOTextAreaClosure6x1(
    private val labelContentDescription: String?,
    private val dirty1: Int,
    private val label: String,
    private val enabled: Boolean,
    private val labelBounds: MutableState<Rect>,
    private val dirty: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Null and empty descriptions both skip the semantics modifier, leaving the label's own
        // semantics as they are.
        val labelLayerModifier = if (!labelContentDescription.isNullOrEmpty()) {
            Modifier.semantics(
                properties = remember(labelContentDescription) {
                    LabelContentDescriptionSemantics(labelContentDescription)
                }
            )
        } else {
            Modifier
        }
        EyebrowLabel(
            label = label,
            enabled = enabled,
            modifier = labelLayerModifier,
            // Bind label bounds so the clip shape notches around the label.
            onTextPlaced = remember(labelBounds) { LabelBoundsUpdater(labelBounds) }
        )
    }
}
