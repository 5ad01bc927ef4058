/*
 * Handles pinch-zoom and pan for an image within a pointer-input scope, starting at the first
 * touch and then handling each pointer event. Scale, offsetX and offsetY are caller-owned
 * MutableStates written here, so anything reading them redraws. Every event also reports through
 * onImageScaleChanged whether the image is at original size. The loop ends once no pointer is
 * pressed.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

internal class ImageGalleryZoomableImageClosure3x1x1(
    private val onImageScaleChanged: (isOriginalSize: Boolean) -> Unit,
    private val scale: MutableState<Float>,
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>,
) : suspend (AwaitPointerEventScope) -> Unit {

    // AwaitPointerEventScope only allows suspending calls on its own receiver,
    // so the gesture loop lives in an extension lambda.
    private val zoomGestures: suspend AwaitPointerEventScope.() -> Unit = {
        awaitFirstDown()
        do {
            val event = awaitPointerEvent()
            val zoom = event.calculateZoom()
            // Zoom stays between the original size and four times it
            scale.value = (scale.value * zoom).coerceIn(1f, 4f)
            onImageScaleChanged(scale.value <= 1f)
            if (scale.value > 1f) {
                val pan = event.calculatePan()
                // Pan is multiplied by the current scale, so a 10px drag at scale 2 shifts the
                // image 20px.
                offsetX.value = offsetX.value + pan.x * scale.value
                offsetY.value = offsetY.value + pan.y * scale.value
            } else {
                // At scale 1 both offsets return to zero, so leftover pan is cleared.
                offsetX.value = 0f
                offsetY.value = 0f
            }
        } while (event.changes.any { it.pressed })
    }

    override suspend fun invoke(scope: AwaitPointerEventScope) = zoomGestures(scope)
}
