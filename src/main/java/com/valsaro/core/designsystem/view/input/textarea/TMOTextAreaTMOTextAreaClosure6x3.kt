package com.valsaro.core.designsystem.view.input.textarea

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.input.TMOInputFieldDefaults

/**
 * Composable slot for the text field body.
 *
 * Renders the [innerTextField] and, when [showPlaceholder] is set, the placeholder
 * in the same [Box].
 *
 * [dirty] and [dirty1] carry the caller's recomposition change flags.
 */
internal class TMOTextAreaTMOTextAreaClosure6x3(
    private val innerTextField: @Composable () -> Unit,
    private val dirty: Int,
    private val showPlaceholder: Boolean,
    private val placeholderText: String,
    private val enabled: Boolean,
    private val dirty1: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The placeholder is drawn after the inner field and sits in the same box, so it overlays
        // the field's area.
        Box(propagateMinConstraints = true) {
            innerTextField()
            // Only the showPlaceholder flag decides visibility; placeholderText is passed
            // unchanged, empty or not.
            if (showPlaceholder) {
                TMOInputFieldDefaults.Placeholder(
                    text = placeholderText,
                    color = if (enabled) {
                        TMOTheme.colors.text.inputDefault
                    } else {
                        TMOTheme.colors.text.inputDisabled
                    }
                )
            }
        }
    }
}
