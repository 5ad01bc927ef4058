/*
 * Holds the plan bottom sheet's close icon as a single composable lambda that is built on first
 * access and then reused. Unlike the other sheets, it pads the icon on all four sides with size12,
 * not only at the end with size20.
 */
package com.valsaro.feature.commerce.presentationmodule.aal.bottomsheets

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

@Suppress("ObjectPropertyName")
internal object ComposableSingletonsPlanBottomSheet {
    internal val `lambda-1`: @Composable () -> Unit = composableLambdaInstance(
        key = 961820597,
        tracked = false,
        block = @Composable {
            Icon(
                painter = rememberTMOIconPainter(TMOIcon.CLOSE_OUTLINED),
                contentDescription = "Close",
                modifier = Modifier.padding(TMOTheme.spacing.size12)
            )
        }
    ) as @Composable () -> Unit
}
