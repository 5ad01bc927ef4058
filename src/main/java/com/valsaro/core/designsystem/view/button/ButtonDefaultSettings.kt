/*
 * Groups shared button dimension constants; buttonCorner is a plain Int, unlike the dp values.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.ui.unit.dp

internal object ButtonDefaultSettings {
    val dividerThickness = 2.dp
    const val buttonCorner = 50
    val outlineBorder = 2.dp
}
