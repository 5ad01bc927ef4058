package com.valsaro.feature.commerce.presentationmodule.upperfunnel.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.center

// Stores the center of the pointer input area as the key press position.
private suspend fun updateKeyClickCenter(
    scope: PointerInputScope,
    center: MutableState<Offset>,
) {
    // Center is in integer pixels of the input area, e.g. a 200x100 area gives (100, 100).
    val x = scope.size.center.x
    val y = scope.size.center.y
    // Overwrites any earlier value; the area's size comes from the scope at call time.
    center.value = Offset(x.toFloat(), y.toFloat())
}
