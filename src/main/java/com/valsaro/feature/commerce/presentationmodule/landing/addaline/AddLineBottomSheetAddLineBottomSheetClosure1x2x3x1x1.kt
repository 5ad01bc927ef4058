/*
 * Composable content that draws a left-chevron icon, described for accessibility by the add-a-line
 * content's back-navigation text.
 */
package com.valsaro.feature.commerce.presentationmodule.landing.addaline

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.aem.model.landing.AddALine

internal class AddLineBottomSheetAddLineBottomSheetClosure1x2x3x1x1(
    private val addLine: AddALine,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The icon is sized to the theme's size24 spacing. minimumInteractiveComponentSize comes
        // after it, so it can grow the layout bounds up to the Material minimum touch size around
        // that smaller icon.
        Icon(
            painter = rememberTMOIconPainter(
                TMOIcon.CHEVRON_LEFT,
            ),
            contentDescription = addLine.backNavAltText,
            modifier =
                Modifier
                    .size(
                        size =
                            TMOTheme.spacing.size24,
                    ).minimumInteractiveComponentSize(),
        )
    }
}
