/*
 * Wraps content in a Material 3 Surface. It adds fillMaxSize after the caller's modifier only when
 * fullScreen is true, which is the default.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun CommerceSurface(
    modifier: Modifier = Modifier,
    fullScreen: Boolean = true,
    content: @Composable () -> Unit,
) {
    Surface(modifier.then(if (fullScreen) Modifier.fillMaxSize() else Modifier), content = content)
}
