/*
 * Records the center of the measured pointer-input area in shared state, where the key-click
 * handler reads it as the press position.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.center

internal class PromotionDetailsBottomSheetKeyClickInteractionClosure1x1x1(
    val centerDelegate: MutableState<Offset>
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        val center = scope.size.center
        // IntSize.center uses integer halves, so a 200x101 area gives (100, 50), which is stored
        // as Offset(100f, 50f).
        centerDelegate.value = Offset(center.x.toFloat(), center.y.toFloat())
    }
}
