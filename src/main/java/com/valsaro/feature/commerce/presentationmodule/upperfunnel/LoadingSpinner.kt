/*
 * Shows a circular progress indicator centred on an opaque white area that fills all the space its
 * parent allows.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.TMOProgressIndicator

@Composable
fun LoadingSpinner(modifier: Modifier = Modifier) {
    // Caller modifiers come first, so fillMaxSize and the white background are applied after them
    // and fill whatever space those leave.
    Box(
        modifier =
            modifier
                .fillMaxSize()
                .background(Color.White),
        contentAlignment = Alignment.Center,
    ) {
        // isLinear = false selects the circular style, and the size48 spacing token makes it
        // square.
        TMOProgressIndicator(
            modifier =
                Modifier
                    .size(TMOTheme.spacing.size48),
            isLinear = false,
        )
    }
}
