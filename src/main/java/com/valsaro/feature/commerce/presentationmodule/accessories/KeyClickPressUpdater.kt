/*
 * Stores whatever press interaction it receives, or null to clear it, into the shared state that
 * holds the active key press.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState

internal class KeyClickPressUpdater(
    val activePressEventDelegate: MutableState<PressInteraction.Press?>
) : (PressInteraction.Press?) -> Unit {
    override fun invoke(press: PressInteraction.Press?) {
        activePressEventDelegate.value = press
    }
}
