package com.valsaro.core.designsystem.view.selectable.styledradiobutton

/**
 * Receiver scope for the content of a [TMOStyledRadioGroup].
 */
object TMOStyledRadioGroupScope
