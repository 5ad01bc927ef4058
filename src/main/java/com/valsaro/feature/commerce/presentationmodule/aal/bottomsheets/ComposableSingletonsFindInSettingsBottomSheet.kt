/*
 * Supplies the find-in-settings bottom sheet with a single, reused close-icon composable: an
 * outlined close glyph with end padding and the accessibility label "Close".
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

/**
 * The suppression allows the backticked property name, which does not follow the usual property
 * naming rule.
 */
@Suppress("ObjectPropertyName")
internal object ComposableSingletonsFindInSettingsBottomSheet {
    internal val `lambda-1`: @Composable () -> Unit = composableLambdaInstance(
        key = 1153354965,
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
