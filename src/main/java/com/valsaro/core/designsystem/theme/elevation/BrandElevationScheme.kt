/*
 * Holds the two elevation levels, xs and xl, that a theme supplies.
 */
package com.valsaro.core.designsystem.theme.elevation

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

@Immutable
class BrandElevationScheme internal constructor(
    val xs: Dp,
    val xl: Dp,
)
