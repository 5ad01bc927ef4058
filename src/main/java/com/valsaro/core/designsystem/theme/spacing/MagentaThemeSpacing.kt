/*
 * Defines the Magenta brand's spacing scale, from xxxs up to hugeXxxl, as one BrandSpacingScheme
 * built from MagentaTokens sizes.
 */
package com.valsaro.core.designsystem.theme.spacing

import androidx.compose.ui.unit.dp
import com.valsaro.design_tokens.MagentaTokens

internal object MagentaThemeSpacing {

    /**
     * Every slot comes from a MagentaTokens value except hugeXl, which is the fixed literal 56.dp.
     * Changing the tokens therefore leaves that step unchanged.
     */
    internal val spacing = BrandSpacingScheme(
        xxxs = MagentaTokens.spacingSize4,  // SpacingSize4
        xxs = MagentaTokens.spacingSize8,   // SpacingSize8
        xs = MagentaTokens.spacingSize12,    // SpacingSize12
        s = MagentaTokens.spacingSize16,     // SpacingSize16
        m = MagentaTokens.spacingSize20,           // SpacingSize20
        l = MagentaTokens.spacingSize24,     // SpacingSize24
        xl = MagentaTokens.spacingSize28,    // SpacingSize28
        xxl = MagentaTokens.spacingSize32,   // SpacingSize32
        xxxl = MagentaTokens.spacingSize40,        // SpacingSize40
        huge = MagentaTokens.spacingSize48,        // SpacingSize48
        hugeXl = 56.dp,      // SpacingSize56
        hugeXxl = MagentaTokens.spacingSize80,     // SpacingSize80
        hugeXxxl = MagentaTokens.spacingSize96,    // SpacingSize96
    )
}
