/*
 * Holds one composable lambda that draws a close icon, assigned when the object is first
 * initialized so every caller shares the same instance.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.policytermcondition

import androidx.compose.material3.Icon
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter

object ComposableSingletonsAgreementWebViewKt {
    internal lateinit var `lambda-1`: @Composable () -> Unit
    init {
        // Sized to at least the minimum interactive touch target; "Close" is the text that screen
        // readers announce for the icon.
        `lambda-1` = {
            Icon(
                painter = rememberTMOIconPainter(TMOIcon.CLOSE_OUTLINED),
                contentDescription = "Close",
                modifier = Modifier.minimumInteractiveComponentSize()
            )
        }
    }
}
