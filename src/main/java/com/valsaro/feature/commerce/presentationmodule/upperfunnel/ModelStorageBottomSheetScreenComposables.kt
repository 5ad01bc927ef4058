package com.valsaro.feature.commerce.presentationmodule.upperfunnel

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Icon composables used by the model storage bottom sheet screen.
 */
public object ModelStorageBottomSheetScreenComposables {

    /**
     * Back icon of the model storage bottom sheet.
     */
    @JvmStatic
    internal val lambda1: @Composable () -> Unit =
        {
            Icon(
                painter = rememberTMOIconPainter(TMOIcon.CHEVRON_LEFT),
                contentDescription = "Back",
                modifier = Modifier
                    .padding(end = TMOTheme.spacing.size4)
                    .size(TMOTheme.spacing.size20)
                    .minimumInteractiveComponentSize(),
            )
        }

    /**
     * Close icon of the model storage bottom sheet.
     */
    @JvmStatic
    internal val lambda2: @Composable () -> Unit =
        {
            Icon(
                painter = rememberTMOIconPainter(TMOIcon.CLOSE_OUTLINED),
                contentDescription = "Close",
                modifier = Modifier.padding(end = TMOTheme.spacing.size12),
            )
        }
}
