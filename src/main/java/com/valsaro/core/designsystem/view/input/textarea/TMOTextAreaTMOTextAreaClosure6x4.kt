package com.valsaro.core.designsystem.view.input.textarea

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.input.TMOInputFieldDefaults

/**
 * Bottom row of the text area: the supporting text or error message, followed by the
 * character counter when both the current length and the limit are known (not -1).
 *
 * [dirty] and [dirty1] are the change flags of the enclosing composable call.
 */
internal class TMOTextAreaTMOTextAreaClosure6x4(
    private val supportingText: String?,
    private val errorMessage: String?,
    private val dirty: Int,
    private val dirty1: Int,
    private val current: Int,
    private val limit: Int,
) : @Composable () -> Unit {

    /**
     * The -1 sentinel in the check below is a literal, and this suppression allows it.
     */
    @Suppress("MagicNumber")
    @Composable
    override fun invoke() {
        // Top alignment keeps the counter level with the first line when the supporting text wraps
        // onto several lines.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size16),
            verticalAlignment = Alignment.Top,
        ) {
            // Weight 1 makes the supporting text fill the space left over after the counter is
            // measured, so a long message wraps instead of pushing the counter out of the row.
            TMOInputFieldDefaults.SupportingText(
                supportingText,
                errorMessage,
                Modifier
                    .weight(1F)
                    .padding(
                        start = TMOTheme.spacing.size16,
                        top = TMOTheme.spacing.size8,
                    ),
            )

            // Both values use -1 to mean unknown, so the counter is shown only when the length and
            // the limit are both known. If either is -1, only the supporting text is drawn.
            if (current != -1 && limit != -1) {
                CharacterCounter(current, limit)
            }
        }
    }
}
