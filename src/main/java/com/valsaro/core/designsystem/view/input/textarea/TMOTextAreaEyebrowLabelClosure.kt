package com.valsaro.core.designsystem.view.input.textarea

import androidx.compose.ui.geometry.Rect

/**
 * Default no-op listener for eyebrow label bounds updates.
 */
internal object TMOTextAreaEyebrowLabelClosure : (Rect) -> Unit {
    /**
     * Does nothing with the bounds, so callers that do not notch the border can still pass a
     * non-null listener.
     */
    override fun invoke(bounds: Rect) {}
}
