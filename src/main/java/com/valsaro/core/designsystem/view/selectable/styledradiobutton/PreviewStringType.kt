/*
 * Lists two preview text lengths: a single line or several lines.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

internal enum class PreviewStringType {
    SINGLE_LINE,

    MULTI_LINE,
}
