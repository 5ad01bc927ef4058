package com.valsaro.core.designsystem.view.input.textarea

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect

/**
 * Listener that stores the label's bounds in [labelBounds].
 */
internal class LabelBoundsUpdater(
    private val labelBounds: MutableState<Rect>
) : (Rect) -> Unit {
    /**
     * Writing to the state invalidates readers such as the container's clip drawer, so the notch
     * follows the label on the next draw.
     */
    override fun invoke(bounds: Rect) {
        labelBounds.value = bounds
    }
}
