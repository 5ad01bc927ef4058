/*
 * Defines four validation states, each tied to an icon. Each state maps to a status color and to a
 * full outlined text field palette. getTextFieldColors reads textFieldColors, which reads
 * stateColor. Both getters are composable, so they must be read during composition.
 */
package com.valsaro.core.designsystem.view.input

import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

import com.valsaro.core.designsystem.ExperimentalTMOApi
import com.valsaro.core.designsystem.media.icons.checkFilled
import com.valsaro.core.designsystem.media.icons.exclamationFilled
import com.valsaro.core.designsystem.media.icons.infoFilled
import com.valsaro.core.designsystem.media.icons.WarningFilled as warningFilled
import com.valsaro.core.designsystem.theme.TMOTheme

@ExperimentalTMOApi
enum class TMOValidationState(val imageVector: ImageVector) {
    ERROR(imageVector = exclamationFilled),
    POSITIVE(imageVector = checkFilled),
    CAUTION(imageVector = warningFilled),
    INFORMATION(imageVector = infoFilled),
    ;

    /**
     * Sets the JVM getter name explicitly, so Java callers see getStateColor.
     */
    @get:JvmName("getStateColor")
    val stateColor @Composable get() = when (this) {
        ERROR -> TMOTheme.colors.brand.statusCritical300
        POSITIVE -> TMOTheme.colors.brand.statusPositive300
        CAUTION -> TMOTheme.colors.brand.statusCaution300
        INFORMATION -> TMOTheme.colors.brand.statusInfo300
    }

    @get:JvmName("getTextFieldColors")
    val textFieldColors @Composable get() = OutlinedTextFieldDefaults.colors(
        focusedTextColor = TMOTheme.colors.text_primary,
        unfocusedTextColor = TMOTheme.colors.text_primary,
        focusedBorderColor = stateColor,
        focusedLabelColor = stateColor,
        unfocusedBorderColor = stateColor,
        unfocusedLabelColor = stateColor,
        cursorColor = stateColor,
        disabledTextColor = TMOTheme.colors.text_primary,
        disabledBorderColor = stateColor,
        disabledLabelColor = stateColor,
        focusedTrailingIconColor = TMOTheme.colors.text_primary,
        disabledTrailingIconColor = TMOTheme.colors.text_primary,
        unfocusedTrailingIconColor = TMOTheme.colors.text_primary,
    )
}
