/*
 * Composable row content that draws the delete action label taken from a DeleteLine, in the
 * primary color with medium weight.
 */
package com.valsaro.giffen.ui.switching.plan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

import com.valsaro.giffen.core.aem.model.switch.DeleteLine

class PlanRemoveViewLineRemoveAlertDialogClosure2x1(
    private val deleteLine: DeleteLine?,
): @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(
        textButton: RowScope,
    ) {
        // A null deleteLine or a null title gives an empty label rather than a failure, and the
        // RowScope argument is not used.
        Text(
            text = deleteLine?.alertDeleteActionTitle ?: "",
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
