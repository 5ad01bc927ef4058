/*
 * Renders a one-row confirmation that a phone number was verified, pairing a check icon with a
 * label read from the IMEI validation UI state. The label comes from nested optional content, so
 * the row shows no readable text until that content is present.
 */
package com.valsaro.feature.commerce.presentationmodule.aal

import android.annotation.SuppressLint
import android.view.KeyEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.presentationmodule.components.ValidatedTextField

@Composable
fun ShowPhoneNumberValidationSuccessView(uiState: IMEIValidationUiState) {
    Row {
        // The icon is sized to the theme's 24 spacing token and centred vertically. With alpha
        // zero it is not visible, but it still takes up its size in the row, so the label always
        // starts at the same position.
        Image(
            painterResource(R.drawable.check_circle_variant_with_bg),
            "",
            modifier = Modifier
                .size(TMOTheme.spacing.size24)
                .align(Alignment.CenterVertically),
            alpha = 0.0f
        )

        // If the content, its phone section or the label is null, the text falls back to an empty
        // string instead of failing.
        Text(
            text = uiState.imeiValidationScreenAemContent?.bringPhoneSection?.numberVerifiedLabel
                ?: "",
            style = TMOTheme.types.bodyMdBold,
            color = TMOTheme.colors.text_primary,
            modifier = Modifier
                .padding(start = TMOTheme.spacing.size6)
                .semantics {
                    // The description is set only when the label is non-null, so a missing label
                    // leaves no explicit description on the node.
                    uiState.imeiValidationScreenAemContent?.bringPhoneSection?.numberVerifiedLabel?.let {
                        contentDescription = it
                    }
                }.align(Alignment.CenterVertically),
        )
    }
}
