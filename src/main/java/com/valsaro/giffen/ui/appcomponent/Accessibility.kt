/*
 * Shows the label string as a Text whose height is fixed at 1.dp.
 */
package com.valsaro.giffen.ui.appcomponent

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AccessibilityLabel(
    modifier: Modifier = Modifier,
    label: String
) {
    // The height is chained after the caller's modifier, so any size the caller sets comes earlier
    // in the chain.
    Text(
        text = label,
        modifier = modifier
            .height(1.dp)
    )
}
