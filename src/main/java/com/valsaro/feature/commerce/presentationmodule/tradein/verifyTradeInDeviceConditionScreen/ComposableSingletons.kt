/*
 * Holds two preset composable lambdas that each draw VerifyTradeInDeviceConditionScreen with fixed
 * sample data. Each lambda is wrapped by composableLambdaInstance under its own key and stored as
 * a Function2 taking a Composer and a changed-flag Int. Both follow the same steps: skip when the
 * flags allow it; otherwise open a trace section if tracing is active, render the screen with six
 * empty callbacks and a sample VerifyTradeInDeviceUiState, then close the section. They differ
 * only in sample data and displayState: the first is Finished, the second a full-screen error.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.verifyTradeInDeviceConditionScreen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductData
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuestion
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.DisplayState
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ErrorState

import kotlinx.collections.immutable.persistentListOf

/**
 * As a Kotlin object, its lambdas are built once on first access and then shared by every caller
 * instead of being rebuilt on each composition.
 */
object `ComposableSingletons$VerifyTradeInDeviceConditionScreenKt` {
    /**
     * Suppresses the warning for the unchecked cast at the end of this initializer, which narrows
     * the composableLambdaInstance result to Function2<Composer, Int, Unit>.
     */
    @Suppress("UNCHECKED_CAST")
    internal var lambda_1: Function2<Composer, Int, Unit> =
         composableLambdaInstance(
            -150406657,
            false,
            { composer: Composer?, changed: Int ->
                if ((changed and 0xb) == 2 && composer!!.skipping) {
                    // Leaves this group's earlier output in place without running the body again;
                    // this happens only when the flags masked with 0xb equal 2 and the composer
                    // reports that it may skip.
                    composer.skipToGroupEnd()
                } else {
                    // The start and end calls sit behind the same check, so a trace section is
                    // opened only while tracing is active and is then closed after the screen
                    // renders.
                    if (isTraceInProgress()) {
                        // The key and the label string name this lambda in the trace, and the
                        // incoming changed flags are passed along with them.
                        traceEventStart(
                            -150406657,
                            changed,
                            -1,
                            "com.valsaro.feature.commerce.presentationmodule.tradein.verifyTradeInDeviceConditionScreen.ComposableSingletons\$VerifyTradeInDeviceConditionScreenKt.lambda-1.<anonymous> (VerifyTradeInDeviceConditionScreen.kt:502)",
                        )
                    }
                    // Each of the six callback arguments is an empty lambda, so actions on this
                    // rendering have no effect; the state holds one device with a single question
                    // whose options list is empty.
                    VerifyTradeInDeviceConditionScreen(
                        {},
                        {},
                          {},
                        {},
                        {},
                        {},
                        VerifyTradeInDeviceUiState(
                            tradeInDevice = TradeInDevice(
                                productData = ProductData(
                                    "Apple",
                                    "iPhone 19",
                                    "128GB",
                                    "Black",
                                    "123456789012345",
                                    "https://cdn.example/content/dam/cell-phones/samsung/Samsung-Galaxy-S23-Plus/Lavender/Samsung-Galaxy-S23-Plus-Lavender-frontimage.png",
                                    "Morgan (555) 010-0199",
                                    "(555) 010-0142",
                                    "12345567",
                                    345.00,
                                ),
                                tradeInQuestions =
                                    persistentListOf(
                                        TradeInQuestion(question = "Device powers on and stays on", options = emptyList()),
                                    ),
                                false,
                            ),
                            displayState = DisplayState.Finished,
                        ),
                        modifier = Modifier,
                    )
                    // Closes the section opened above; the same guard keeps each start matched by
                    // exactly one end.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            },
        ) as Function2<Composer, Int, Unit>

    /**
     * Built like lambda_1, but its displayState is FullScreenError with an ErrorState holding a
     * title, description and button title, so it renders the screen's error path.
     */
    @Suppress("UNCHECKED_CAST")
    internal var lambda_2: Function2<Composer, Int, Unit> =
         composableLambdaInstance(
            -574162424,
            false,
            { composer: Composer?, changed: Int ->
                if ((changed and 0xb) == 2 && composer!!.skipping) {
                    // Uses the same skip rule as lambda_1.
                    composer.skipToGroupEnd()
                } else {
                    // Guards tracing the same way as lambda_1, so start and end stay paired.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -574162424,
                            changed,
                            -1,
                            "com.valsaro.feature.commerce.presentationmodule.tradein.verifyTradeInDeviceConditionScreen.ComposableSingletons\$VerifyTradeInDeviceConditionScreenKt.lambda-2.<anonymous> (VerifyTradeInDeviceConditionScreen.kt:544)",
                        )
                    }
                    // Passes the same six empty callbacks; the device differs from lambda_1's in a
                    // few text fields, and its one question is built through the description
                    // parameter.
                    VerifyTradeInDeviceConditionScreen(
                        {},
                        {},
                         {},
                        {},
                        {},
                        {},
                        VerifyTradeInDeviceUiState(
                            tradeInDevice = TradeInDevice(
                                productData = ProductData(
                                    "Apple",
                                    "iPhone 19",
                                    "128GB",
                                    "Black",
                                    "123456789012345",
                                    "https://cdn.example/content/dam/cell-phones/samsung/Samsung-Galaxy-S23-Plus/Lavender/Samsung-Galaxy-S23-Plus-Lavender-frontimage.png",
                                    "Morgan",
                                    "(555) 010-0142",
                                    "1234556",
                                    345.00,
                                ),
                                tradeInQuestions =
                                    persistentListOf(
                                        TradeInQuestion(description = "Device powers on and stays on", options = emptyList()),
                                    ),
                                false,
                            ),
                            displayState =
                                DisplayState.FullScreenError(
                                    errorState =
                                        ErrorState(
                                            title = "Error",
                                            description = "Something went wrong",
                                            buttonTitle = "Try again",
                                        ),
                                ),
                        ),
                        modifier = Modifier,
                    )
                    // Ends the trace section started above, under the same check.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            },
        ) as Function2<Composer, Int, Unit>
}
