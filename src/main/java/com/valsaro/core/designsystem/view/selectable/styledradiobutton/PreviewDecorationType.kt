/*
 * Lists three preview decorations: an image, a payment icon or nothing.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

internal enum class PreviewDecorationType {
    IMAGE,

    PAYMENT_ICON,

    NONE,
}
