/*
 * Provides the keep-and-switch bottom sheet with one shared close-icon composable, created when
 * the object is first accessed and reused after that.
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
internal object ComposableSingletonsKeepAndSwitchBottomSheet {
    internal val `lambda-1`: @Composable () -> Unit = composableLambdaInstance(
        key = 1599468656,
        tracked = false,
        block = @Composable {
            Icon(
                painter = rememberTMOIconPainter(TMOIcon.CLOSE_OUTLINED),
                contentDescription = "Close",
                modifier = Modifier.padding(end = TMOTheme.spacing.size20)
            )
        }
    ) as @Composable () -> Unit
}
