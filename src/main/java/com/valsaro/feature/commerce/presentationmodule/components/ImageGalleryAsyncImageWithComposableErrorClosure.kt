/*
 * Ignores every image loading state it receives, so load updates have no effect.
 */
package com.valsaro.feature.commerce.presentationmodule.components

internal object ImageGalleryAsyncImageWithComposableErrorClosure : (ImageLoadingState) -> Unit {
    override fun invoke(it: ImageLoadingState) {
    }
}
