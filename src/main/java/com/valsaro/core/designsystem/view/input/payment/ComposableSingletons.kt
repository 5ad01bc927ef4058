/*
 * Holds two composable preview bodies for the credit card field, each run in a ColumnScope and
 * filling the available width. The first shows an empty field with the Discover icon. The second
 * shows a filled-in number with the Visa icon, a camera action and two extra texts.
 */
package com.valsaro.core.designsystem.view.input.payment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.preview.showToast
import com.valsaro.core.designsystem.view.input.TMOFieldAction

/**
 * Arguments are passed by position, so their order must follow TMOCreditCardField's parameter
 * list.
 */
internal val creditCardFieldPreviewContent: @Composable ColumnScope.() -> Unit = {
    TMOCreditCardField(
        "Credit Card",
        "",
        {},
        Modifier.fillMaxWidth(),
        null,
        false,
        TMOCreditCardFieldIcon.DISCOVER
    )
}

internal val creditCardFieldWithErrorPreviewContent: @Composable ColumnScope.() -> Unit = {
    val context = LocalContext.current
    val tmoIcon = TMOCreditCardFieldIcon.VISA
    val modifier = Modifier.fillMaxWidth()
    // Trailing camera action that only shows a toast in the preview
    val action = TMOFieldAction(TMOIcon.CAMERA_OUTLINED, "Camera Action") {
        // Uses the context read during composition, since composition locals can't be read from
        // inside a click callback.
        showToast("Action", context)
    }
    TMOCreditCardField(
        "Credit Card with error",
        "4242 4242 4242 4242",
        {},
        modifier,
        null,
        false,
        tmoIcon,
        action,
        "This credit card field also has supporting text",
        "This field is disabled"
    )
}
