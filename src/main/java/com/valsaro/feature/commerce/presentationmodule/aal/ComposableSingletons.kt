/*
 * Holds four composable lambdas as shared single instances, so each is created once and reused.
 * The first three wrap closures defined elsewhere. The fourth is a row-scoped action: it looks up
 * the fragment activity from the current context and shows an icon button whose click finishes
 * that activity, with lambda_3 as the button's content.
 */
package com.valsaro.feature.commerce.presentationmodule.aal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.LocalContext

import com.valsaro.core.ui.findFragmentActivity

@Suppress("UNCHECKED_CAST")
internal object ComposableSingletons {
    /**
     * Each entry pairs a fixed key with an untracked block and is cast to a plain function type
     * for callers.
     */
    internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -1623545561,
        tracked = false,
        block = ComposableSingletonsIMEIValidationScreenKtClosure,
    ) as (Composer, Int) -> Unit

    internal val lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(
        key = 803459040,
        tracked = false,
        block = ComposableSingletonsIMEIValidationScreenKtClosure2,
    ) as (Composer, Int) -> Unit

    internal val lambda_3: (Composer, Int) -> Unit = composableLambdaInstance(
        key = 363747444,
        tracked = false,
        block = ComposableSingletonsIMEIValidationScreenKtClosure3,
    ) as (Composer, Int) -> Unit

    internal val lambda_4: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        key = 453314412,
        tracked = false,
        block = { _: RowScope, composer: Composer, changed: Int ->
            // Skipped only when nothing changed and the composer allows skipping.
            if ((changed and 0x51 != 0x10 || !composer.skipping)) {
                // Start and end trace events are emitted only while tracing is active, bracketing
                // the button's composition.
                if (isTraceInProgress()) traceEventStart(
                    453314412,
                    changed,
                    -1,
                    "com.valsaro.feature.commerce.presentationmodule.aal.ComposableSingletons${'$'}IMEIValidationScreenKt.lambda-4.<anonymous> (IMEIValidationScreen.kt:325)",
                )
                // The safe call in the click handler means a missing activity turns the click into
                // a no-op.
                val context = LocalContext.current.findFragmentActivity()
                IconButton(onClick = { context?.finish() }, content = lambda_3)
                if (isTraceInProgress()) traceEventEnd()
            } else {
                // Keeps the previous output for this group without running the body again.
                composer.skipToGroupEnd()
            }
        },
    ) as Function3<RowScope, Composer, Int, Unit>
}
