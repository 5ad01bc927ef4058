/*
 * Holds shared composable lambdas for the error screen: an empty one that draws nothing, and one
 * that draws a left-pointing arrow icon.
 */
package com.valsaro.feature.commerce.presentationmodule.error

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme

// ==========================================
// ============= Error Screen ===============
// ==========================================

@Suppress("ktlint:standard:function-naming")
internal val lambda1: @Composable () -> Unit = {}

/**
 * Draws the arrow at 33dp, tinted with the theme's text_primary color; the "navigate up"
 * description is what accessibility services announce for the icon.
 */
@Suppress("ktlint:standard:function-naming")
internal val lambda2: @Composable () -> Unit = {
    androidx.compose.material3.Icon(
        imageVector = Icons.Filled.KeyboardArrowLeft,
        contentDescription = "navigate up",
        modifier = Modifier.size(33.dp),
        tint = TMOTheme.colors.text_primary,
    )
}
