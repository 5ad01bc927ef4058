package com.valsaro.core.designsystem.helpers

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

@Composable
internal fun rememberPressAnimation(
    interactionSource: InteractionSource,
    fadeInDuration: Int = 450,
    fadeOutDuration: Int = 225
): Float {

    // Kept in state and read only after the fade-in ends, so the coroutine waits on whichever
    // deferred is current then; a newer press replaces it.
    var finishSignalDeferred by remember { mutableStateOf(CompletableDeferred<Unit>()) }
    val pressAnimationProgress = remember { Animatable(0f) }

    // Collection restarts when a different interaction source is passed.
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect { interaction ->
            // Every press gets a new deferred that is completed when the press ends
            if (interaction is PressInteraction.Press) {
                finishSignalDeferred = CompletableDeferred()
            }

            if (interaction is PressInteraction.Press) {
                launch {
                    // Every time we initiate an animation we create a new Deferred that it is completed when the press is released
                    // So when the press if released it will close the animation.
                    pressAnimationProgress.animateTo(
                        targetValue = 1f,
                        animationSpec = tween(durationMillis = fadeInDuration)
                    )
                    // Wait until press is released to fade the animation out
                    finishSignalDeferred.await()
                    // Fade out
                    pressAnimationProgress.animateTo(
                        targetValue = 0f,
                        animationSpec = tween(durationMillis = fadeOutDuration)
                    )
                }
            } else {
                // Any non-press interaction, such as Release or Cancel, ends the current press;
                // completing an already completed deferred has no effect.
                finishSignalDeferred.complete(Unit)
            }
        }
    }
    // Progress runs from 0 to 1, where 1 means fully pressed.
    return pressAnimationProgress.value
}

/** The same press progress, read from the interaction source as receiver. */
@Composable
@JvmName("rememberPressAnimationOf")
internal fun InteractionSource.rememberPressAnimation(
    fadeInDuration: Int = 450,
    fadeOutDuration: Int = 225
): Float = rememberPressAnimation(this, fadeInDuration, fadeOutDuration)

internal fun getColorFromButtonState(
    enabled: Boolean,
    pressAnimation: Float,
    defaultColor: Color,
    pressedColor: Color,
    disabledColor: Color
): Color {
    // A pressAnimation of 0.5 gives the colour halfway between default and pressed.
    return if (enabled) lerp(defaultColor, pressedColor, pressAnimation) else disabledColor
}
