/*
 * Lists the six accessory variants a preview can pick from, with NONE last.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

internal enum class PreviewAccessoryType {
    LABEL_ONLY,

    LABEL_AND_BODY,

    BUTTON,

    BUTTON_MULTILINE,

    BUTTON_CUSTOM_CONTENT_DESCRIPTION,

    NONE,
}
