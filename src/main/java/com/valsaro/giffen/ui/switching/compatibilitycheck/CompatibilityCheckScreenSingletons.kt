/*
 * Holds composable lambdas built once in an object, so callers share the same instances instead of
 * new ones on each composition. The icon ignores its string and draws one black icon at full size,
 * and the excellent result sits inside a full-size gradient box.
 */
package com.valsaro.giffen.ui.switching.compatibilitycheck

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.valsaro.giffen.R
import com.valsaro.giffen.ui.appcomponent.giffenVerticalGradient

internal object CompatibilityCheckScreenSingletons {
    // Link-out icon filling its slot; the passed text is not used.
    @JvmField
    val linkOutIcon: @Composable (String) -> Unit = {
        Icon(
            painterResource(R.drawable.ic_link_out_16dp),
            "",
            Modifier.fillMaxSize(),
            Color.Black,
        )
    }

    @JvmField
    val excellentCompatibleContent: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize().giffenVerticalGradient()) {
            // Every argument is a constant, so this content never changes, and the trailing empty
            // lambda means its callback does nothing.
            CompatibleContent(
                false,
                Modifier,
                "Excellent!",
                "We'll set you up as the primary account holder on T-Mobile. " +
                    "Now, let’s get you to the next step.",
                R.drawable.image_compatibility_excellent_200dp,
                false,
                null,
                {},
            )
        }
    }
}
