/*
 * Gives focus to whatever node closeIconFocusRequester is attached to, each time this suspending
 * block is run with a coroutine scope.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel

import androidx.compose.ui.focus.FocusRequester

import kotlinx.coroutines.CoroutineScope

internal class FullScreenGalleryFullScreenGalleryClosure3x2x2x3x1(
    private val closeIconFocusRequester: FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        closeIconFocusRequester.requestFocus()
    }
}
