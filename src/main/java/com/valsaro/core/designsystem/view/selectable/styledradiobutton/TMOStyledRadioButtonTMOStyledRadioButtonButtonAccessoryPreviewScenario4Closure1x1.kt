/*
 * Renders preview content inside a styled radio group scope: one radio button with a VISA
 * payment-icon decoration and an "Edit" button accessory, with its texts passed by position. The
 * checked flag lives in remembered state local to this call. Clicking the button sets the flag to
 * true, and nothing sets it back to false. The Context is captured only so the accessory button
 * can show a toast.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.valsaro.core.designsystem.media.TMOPaymentIcon
import com.valsaro.core.designsystem.preview.showToast

internal class TMOStyledRadioButtonTMOStyledRadioButtonButtonAccessoryPreviewScenario4Closure1x1(
    private val context: Context,
) : @Composable (TMOStyledRadioGroupScope) -> Unit {
    @Composable
    override fun invoke(scope: TMOStyledRadioGroupScope) {
        // remember keeps the flag across recompositions of this lambda; without it, every
        // recomposition would reset the flag to false.
        var checked by remember { mutableStateOf(false) }
        scope.TMOStyledRadioButton(
            "....0938",
            checked,
            { checked = true },
            "Default",
            "Status",
            TMOStyledRadioGroupDecoration.PaymentIcon(TMOPaymentIcon.VISA),
            TMOStyledRadioGroupAccessory.Button(
                "Edit",
                { showToast("Edit", context) }
            ),
        )
    }
}
