/*
 * Holds two composable lambdas that render eSIM availability screens filled with fixed English
 * text and callbacks that do nothing. Each lambda is stored once in its nested object. On each
 * call it first checks the changed flags together with composer.skipping. It then either skips its
 * whole group, or builds the screen state and calls the screen, wrapping that call in a trace
 * start and end pair when tracing is in progress. The instruction lambda builds three content
 * objects, folds them into one screen model, and passes it along with empty pager providers and
 * no-op actions declared as nested objects.
 */
package com.valsaro.giffen.ui.networkpassport.availability

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import com.valsaro.giffen.core.aem.model.networkpassport.AvailableConfirmScreenAEMModel
import com.valsaro.giffen.core.aem.model.networkpassport.AvailableInstructionScreenAEMModel
import com.valsaro.giffen.core.aem.model.networkpassport.OtherScreen
import com.valsaro.giffen.core.aem.model.networkpassport.PixelScreen
import com.valsaro.giffen.core.aem.model.networkpassport.SamsungScreen
import com.valsaro.giffen.ui.networkpassredesign.availability.AvailableConfirmScreenViewModel
import com.valsaro.giffen.ui.networkpassredesign.instruction.AvailableInstructionPixelScreenViewModel
import android.content.Context

object ComposableSingletons {

    object AvailableInstructionPixelScreenKt {
        /**
         * Created once, when AvailableInstructionPixelScreenKt is first used; the same key
         * 1628423245 also goes to traceEventStart below.
         */
        internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
            1628423245,
            false,
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) != 2 || !composer.skipping) {
                    // The body is reached unless the flags masked by 0xb equal 2 while the
                    // composer is skipping. For changed = 2, 2 and 0xb = 2, so a skipping composer
                    // goes to skipToGroupEnd; for changed = 3 the result is 3 and the body runs.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1628423245,
                            changed,
                            -1,
                            "com.valsaro.giffen.ui.networkpassport.availability.ComposableSingletons\$AvailableInstructionPixelScreenKt.lambda-1.<anonymous> (AvailableInstructionPixelScreen.kt:372)"
                        )
                    }
                    // Eleven strings are passed by position, so their order must match
                    // PixelScreen's parameters. After the intro, each OPTION heading is followed
                    // by its text, and each short headline is followed by a longer description of
                    // the screen it names.
                    val pixelScreen = PixelScreen(
                        "When you tap the button below, we'll open your phone's SIM card manager within Settings. <b>You will see one of two options.</b>",
                        "OPTION 1",
                        "If this screen loads, look for the \u201cErase SIM\u201d option. If that message doesn't appear for you, your eSIM is available for use.",
                        "Unavailable eSIM screen: showing Pixel SIM card manager with \u201cErase SIM\u201d as an option within SIM card manager. The eSIM is not available",
                        "Available eSIM screen: showing Pixel SIM card manager with \u201cErase SIM\u201d not shown as an option within SIM card manager. The eSIM is available",
                        "OPTION 2",
                        "If this screen loads, look for the \u201cDOWNLOADED SIM\u201d section. \n\nAll downloaded SIMs must be listed as inactive. If there is an active SIM your eSIM is unavailable.",
                        "One SIM is displayed but inactive",
                        "Available eSIM screen: headline \u201cOne SIM is displayed but inactive.\u201d Showing Pixel SIM card manager with header \u201cDownloaded SIM\u201d. Only one SIM shown and it\u2019s also inactive. The eSIM is available",
                        "A SIM is displayed and listed as active",
                        "Unavailable eSIM screen: headline \u201cA SIM is displayed but inactive.\u201d Showing Pixel SIM card manager with header \u201cDownloaded SIM\u201d and one or more SIM shown as active. The eSIM is not available"
                    )
                    // Receives exactly the same eleven strings as pixelScreen, in the same order,
                    // so both content objects carry identical text.
                    val otherScreen = OtherScreen(
                        "When you tap the button below, we'll open your phone's SIM card manager within Settings. <b>You will see one of two options.</b>",
                        "OPTION 1",
                        "If this screen loads, look for the \u201cErase SIM\u201d option. If that message doesn't appear for you, your eSIM is available for use.",
                        "Unavailable eSIM screen: showing Pixel SIM card manager with \u201cErase SIM\u201d as an option within SIM card manager. The eSIM is not available",
                        "Available eSIM screen: showing Pixel SIM card manager with \u201cErase SIM\u201d not shown as an option within SIM card manager. The eSIM is available",
                        "OPTION 2",
                        "If this screen loads, look for the \u201cDOWNLOADED SIM\u201d section. \n\nAll downloaded SIMs must be listed as inactive. If there is an active SIM your eSIM is unavailable.",
                        "One SIM is displayed but inactive",
                        "Available eSIM screen: headline \u201cOne SIM is displayed but inactive.\u201d Showing Pixel SIM card manager with header \u201cDownloaded SIM\u201d. Only one SIM shown and it\u2019s also inactive. The eSIM is available",
                        "A SIM is displayed and listed as active",
                        "Unavailable eSIM screen: headline \u201cA SIM is displayed but inactive.\u201d Showing Pixel SIM card manager with header \u201cDownloaded SIM\u201d and one or more SIM shown as active. The eSIM is not available"
                    )
                    // Seven positional arguments: an intro, then an AVAILABLE heading, text and
                    // list, then a NOT AVAILABLE heading, text and list. Both lists are empty
                    // here.
                    val samsungScreen = SamsungScreen(
                        "When you tap the button below, we'll open your phone's SIM card manager within Settings.",
                        "AVAILABLE",
                        "If your eSIM, or digital SIM, is available, you should see one of the following screens:",
                        emptyList(),
                        "NOT AVAILABLE",
                        "If any eSIM is toggled on, you don't have an available eSIM.",
                        emptyList()
                    )
                    // Five texts come first, then the content objects in the order pixel, samsung,
                    // other. This differs from the order they were built in; only the argument
                    // position matters.
                    val model = AvailableInstructionScreenAEMModel(
                        "First, let\u2019s check your eSIM",
                        "eSIM available",
                        "eSIM not available",
                        "Check eSIM availability",
                        "I know my SIM availability",
                        pixelScreen,
                        samsungScreen,
                        otherScreen
                    )
                    // The callbacks are the singleton objects declared below, so the same
                    // instances are passed on every recomposition. Both pager providers yield
                    // empty lists and both actions do nothing, so invoking them has no effect.
                    AvailableInstructionPixelScreen(
                        AvailableInstructionPixelScreenViewModel.AvailableInstructionPixelScreenState(model),
                        PagerItems1,
                        PagerItems2,
                        ContextAction,
                        Action,
                        composer,
                        28088
                    )
                    // Guarded by the same check as the start call, so traceEventEnd runs only when
                    // a matching traceEventStart was issued.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Taken when nothing changed and skipping is allowed; the composer jumps past
                    // this group and keeps what it emitted before.
                    composer.skipToGroupEnd()
                }
            }
        ) as Function2<Composer, Int, Unit>

        /**
         * Returns an empty list of pager item states on every call.
         */
        internal object PagerItems1 : Function0<List<AvailableInstructionPixelScreenViewModel.PagerItemState>> {
            override fun invoke() = emptyList<AvailableInstructionPixelScreenViewModel.PagerItemState>()
        }

        /**
         * Behaves like PagerItems1; a separate object fills the second pager-items argument of
         * AvailableInstructionPixelScreen.
         */
        internal object PagerItems2 : Function0<List<AvailableInstructionPixelScreenViewModel.PagerItemState>> {
            override fun invoke() = emptyList<AvailableInstructionPixelScreenViewModel.PagerItemState>()
        }

        /**
         * Ignores the Context it receives.
         */
        internal object ContextAction : Function1<Context, Unit> {
            override fun invoke(context: Context) {}
        }

        /**
         * Does nothing when invoked.
         */
        internal object Action : Function0<Unit> {
            override fun invoke() {}
        }
    }

    object AvailableConfirmScreenKt {
        /**
         * Follows the same skip-or-run structure as the instruction lambda, with the skip branch
         * written first. For i = 6, 6 and 0xb = 2, so a skipping composer skips; for i = 0 the
         * result is 0 and the screen renders.
         */
        internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
            -689318107,
            false,
            { composer: Composer, i: Int ->
                if ((i and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -689318107,
                            i,
                            -1,
                            "com.valsaro.giffen.ui.networkpassport.availability.ComposableSingletons\$AvailableConfirmScreenKt.lambda-1.<anonymous> (AvailableConfirmScreen.kt:88)"
                        )
                    }
                    // Builds the state inline from four fixed strings in positional order. Both
                    // button callbacks are empty lambdas, so pressing either one does nothing.
                    AvailableConfirmScreen(
                        uiState = AvailableConfirmScreenViewModel.AvailableConfirmScreenState(
                            AvailableConfirmScreenAEMModel(
                                "Is your eSIM available?",
                                "If your eSIM is already in use and you attempt to try our network, you could interrupt your connection to your current carrier.",
                                "My eSIM is available",
                                "My eSIM is not available")
                        ),
                        onPrimaryButton = {},
                        onSecondaryButton = {},
                        composer, 432
                    )

                    // Closes the trace event only when tracing is in progress, pairing with the
                    // guarded start above.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        ) as Function2<Composer, Int, Unit>
    }

}
