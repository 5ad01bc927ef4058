/*
 * Shows content only while the window has focus; otherwise draws a full-size box in a theme
 * grayscale color in its place.
 */
package com.valsaro.core.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.WindowInfo
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
fun MaskScreen(
    modifier: Modifier = Modifier,
    info: WindowInfo = LocalWindowInfo.current,
    content: @Composable () -> Unit,
) {
    if (info.isWindowFocused) {
        content()
    } else {
        // modifier is applied only to this mask box, never to content.
        Box(
            modifier =
                modifier
                    .fillMaxSize()
                    .background(TMOTheme.colors.brand.grayscale100),
        )
    }
}
