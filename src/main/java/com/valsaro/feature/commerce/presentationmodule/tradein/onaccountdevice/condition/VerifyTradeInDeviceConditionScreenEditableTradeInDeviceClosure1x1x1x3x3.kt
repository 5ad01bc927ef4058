/*
 * Draws the captured text as the content of a row-scoped slot, in bold, underlined 14sp type with
 * the theme's primary text color.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

import com.valsaro.core.designsystem.theme.TMOTheme

class VerifyTradeInDeviceConditionScreenEditableTradeInDeviceClosure1x1x1x3x3(private val text: String) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(textButtonScope: RowScope) {
        // The theme's small body style is copied, so only size, weight and decoration change and
        // its other attributes stay as the theme sets them.
        Text(
            text, color = TMOTheme.colors.text_primary,
            style = TMOTheme.types.bodySmNormal.copy(
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline
            )
        )
    }
}
