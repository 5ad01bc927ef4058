/*
 * Draws the close icon of the hero promotion sheet's header row as a composable object that
 * captures the enclosing RowScope. It can be passed wherever a composable lambda is expected and
 * still use row-only modifiers such as weight.
 */
package com.valsaro.feature.commerce.presentationmodule.landing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.aem.model.landing.LandingAemContent

// Close icon shown in the hero promotion bottom sheet header row.
internal class HeroPromotionBottomSheetHeroPromotionBottomSheetContentClosure1x1x1x2(private val rowScope: RowScope,
                             private val landingAemContent: LandingAemContent?): @Composable () -> Unit{
    @Composable
    override fun invoke() {
        // The content description is null when the content or its hero promotion is missing, and a
        // null description makes accessibility services treat the icon as decorative.
        Icon(
            painter = rememberTMOIconPainter(icon = TMOIcon.CLOSE_OUTLINED),
            modifier = with(rowScope) {
                // Weight exists only inside RowScope, hence with(rowScope). The 0.1 is relative to
                // sibling weights: beside one sibling weighted 0.9, the icon takes a tenth of the
                // free width.
                Modifier
                    .size(TMOTheme.spacing.size20)
                    .minimumInteractiveComponentSize()
                    .weight(weight = 0.1f)
            },
            contentDescription = landingAemContent?.heroPromotion?.heroPromoClose,
        )
    }
}
