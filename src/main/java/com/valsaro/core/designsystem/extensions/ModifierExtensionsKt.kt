package com.valsaro.core.designsystem.extensions

import android.view.KeyEvent.KEYCODE_ENTER
import android.view.KeyEvent.KEYCODE_SPACE
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.nativeKeyCode
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import com.valsaro.core.designsystem.theme.TMOTheme

/** Clicks with the space bar (hardware keyboard) as a tap would. */
fun Modifier.spacebarClickInteraction(
    enabled: Boolean,
    interactionSource: MutableInteractionSource? = null,
    onClick: () -> Unit
): Modifier = keyClickInteraction(KEYCODE_SPACE, enabled, interactionSource, onClick)

/** Clicks with the Enter key (hardware keyboard) as a tap would. */
fun Modifier.enterClickInteraction(
    enabled: Boolean,
    interactionSource: MutableInteractionSource? = null,
    onClick: () -> Unit
): Modifier = keyClickInteraction(KEYCODE_ENTER, enabled, interactionSource, onClick)

/**
 * Emits a press on key down and its release on key up to [source], and calls [onClick] on key up.
 * A disabled element lets the key through.
 */
private fun Modifier.keyClickInteraction(
    keycode: Int,
    enabled: Boolean,
    source: MutableInteractionSource?,
    onClick: () -> Unit
): Modifier = composed {
    var press by remember { mutableStateOf<PressInteraction.Press?>(null) }
    onKeyEvent { event ->
        if (!enabled || event.key.nativeKeyCode != keycode) return@onKeyEvent false
        when (event.type) {
            KeyEventType.KeyDown -> if (press == null) {
                press = PressInteraction.Press(Offset.Zero).also { source?.tryEmit(it) }
            }
            KeyEventType.KeyUp -> {
                press?.let { source?.tryEmit(PressInteraction.Release(it)) }
                press = null
                onClick()
            }
        }
        true
    }
}

/** Draws the theme's focus highlight behind the element while it is focused. */
fun Modifier.tmoNativeFocusBackground(isFocused: Boolean): Modifier = composed {
    if (isFocused) background(TMOTheme.colors.nativeFocusBackground) else this
}
