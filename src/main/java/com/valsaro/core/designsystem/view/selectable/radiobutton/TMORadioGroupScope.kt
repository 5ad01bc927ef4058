package com.valsaro.core.designsystem.view.selectable.radiobutton

/**
 * Scope for [TMORadioGroup]
 *
 */
public object TMORadioGroupScope
