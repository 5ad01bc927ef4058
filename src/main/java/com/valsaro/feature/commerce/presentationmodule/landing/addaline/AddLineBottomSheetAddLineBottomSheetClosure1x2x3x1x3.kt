/*
 * Composable content that draws an outlined close icon, described for accessibility by the
 * add-a-line content's close text.
 */
package com.valsaro.feature.commerce.presentationmodule.landing.addaline

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.aem.model.landing.AddALine

internal class AddLineBottomSheetAddLineBottomSheetClosure1x2x3x1x3(
    private val addLine: AddALine,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            painter = rememberTMOIconPainter(
                TMOIcon.CLOSE_OUTLINED,
            ),
            contentDescription = addLine.closeAddALine,
            modifier =
                Modifier
                    .padding(
                        end = TMOTheme.spacing.size20,
                    ).minimumInteractiveComponentSize(),
        )
    }
}
