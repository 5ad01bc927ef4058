/*
 * Draws the outlined text field container from the enabled, error, interaction, color and shape
 * values captured at construction, so the box can be passed wherever a composable lambda is
 * expected.
 */
package com.valsaro.core.designsystem.view.input

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

internal class TMOInputFieldContentTMOOutlinedTextFieldClosure2x1(
    private val enabled: Boolean,
    private val isError: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val colors: TextFieldColors,
    private val shape: Shape,
    private val dirty: Int,
    private val dirty1: Int,
    private val dirty2: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The border and fill follow the colors for the current enabled, error and focused state,
        // with focus read from interactionSource.
        OutlinedTextFieldDefaults.ContainerBox(
            enabled = enabled,
            isError = isError,
            interactionSource = interactionSource,
            colors = colors,
            shape = shape
        )
    }
}
