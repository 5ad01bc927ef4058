/*
 * Defines the Metro brand's spacing scale as one BrandSpacingScheme whose steps run from xxxs to
 * hugeXxxl and come from MetroTokens sizes.
 */
package com.valsaro.core.designsystem.theme.spacing

import androidx.compose.ui.unit.dp
import com.valsaro.design_tokens.MetroTokens

object MetroThemeSpacing {

    /**
     * hugeXl is the fixed literal 56.dp rather than a MetroTokens value, so it does not follow
     * token changes.
     */
    internal val spacing = BrandSpacingScheme(
        xxxs = MetroTokens.spacingSize4,  // SpacingSize4
        xxs = MetroTokens.spacingSize8,   // SpacingSize8
        xs = MetroTokens.spacingSize12,    // SpacingSize12
        s = MetroTokens.spacingSize16,     // SpacingSize16
        m = MetroTokens.spacingSize20,           // SpacingSize20
        l = MetroTokens.spacingSize24,     // SpacingSize24
        xl = MetroTokens.spacingSize28,    // SpacingSize28
        xxl = MetroTokens.spacingSize32,   // SpacingSize32
        xxxl = MetroTokens.spacingSize40,        // SpacingSize40
        huge = MetroTokens.spacingSize48,        // SpacingSize48
        hugeXl = 56.dp,      // SpacingSize56
        hugeXxl = MetroTokens.spacingSize80,     // SpacingSize80
        hugeXxxl = MetroTokens.spacingSize96,    // SpacingSize96
    )
}
