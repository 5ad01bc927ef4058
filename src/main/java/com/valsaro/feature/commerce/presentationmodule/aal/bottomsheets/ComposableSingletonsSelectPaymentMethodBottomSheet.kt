/*
 * Holds two icon composables for the payment-method selection sheet, each built once and reused: a
 * close glyph padded at its end, and a card image taken from the module's drawable resources.
 */
package com.valsaro.feature.commerce.presentationmodule.aal.bottomsheets

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.R

@Suppress("ObjectPropertyName")
internal object ComposableSingletonsSelectPaymentMethodBottomSheet {
    internal val `lambda-1`: @Composable () -> Unit = composableLambdaInstance(
        key = 952511254,
        tracked = false,
        block = @Composable {
            Icon(
                painter = rememberTMOIconPainter(TMOIcon.CLOSE_OUTLINED),
                contentDescription = "Close",
                modifier = Modifier.padding(end = TMOTheme.spacing.size20)
            )
        }
    ) as @Composable () -> Unit
    /**
     * A negative key works like any other Int key. It simply differs from the key of lambda-1.
     */
    internal val `lambda-2`: @Composable () -> Unit = composableLambdaInstance(
        key = -233119491,
        tracked = false,
        block = @Composable {
            // Unlike the close icon, this painter is loaded from a drawable resource, and the icon
            // is given a fixed size24 size instead of padding.
            Icon(
                painter = painterResource(R.drawable.ic_card),
                contentDescription = "Card",
                modifier = Modifier.size(TMOTheme.spacing.size24)
            )
        }
    ) as @Composable () -> Unit
}
