/*
 * Converts an ElevationToken to a Dp by returning its elevation value unchanged.
 */
package com.valsaro.core.designsystem.theme.elevation

import androidx.compose.ui.unit.Dp
import com.valsaro.design_tokens.ElevationToken

internal fun ElevationToken.toElevation(): Dp {
    return elevation
}
