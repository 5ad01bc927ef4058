/*
 * The three states of a Coil image load; only Error carries data, the painter's error state.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import coil.compose.AsyncImagePainter

sealed class ImageLoadingState {
    object Loading : ImageLoadingState()

    object Success : ImageLoadingState()

    data class Error(val error: AsyncImagePainter.State.Error) : ImageLoadingState()
}
