/*
 * Draws a close icon as a composable no-argument lambda, sized and centred inside a box whose
 * scope is captured at construction.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter

internal class FullScreenGalleryFullScreenGalleryClosure3x2x2x2(
    private val boxScope: BoxScope,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            painter = rememberTMOIconPainter(TMOIcon.CLOSE_OUTLINED),
            contentDescription = "Close",
            modifier =
                with(boxScope) {
                    Modifier
                        .size(20.dp)
                        .align(Alignment.Center)
                },
        )
    }
}
