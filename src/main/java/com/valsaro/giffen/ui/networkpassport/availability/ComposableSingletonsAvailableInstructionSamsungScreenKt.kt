/*
 * Builds one fixed composable lambda that renders AvailableInstructionSamsungScreen with
 * hard-coded sample content, so the screen can be drawn without loading any content. Inside the
 * lambda, data flows one way: three per-screen sub-models are built from literal strings and
 * nested into one AvailableInstructionScreenAEMModel. That model is wrapped in the view model's
 * state class and passed as the screen's first argument. The remaining four arguments are lambdas
 * that return empty lists or do nothing, so the content is the only input that varies the output.
 */
package com.valsaro.giffen.ui.networkpassport.availability

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

import com.valsaro.giffen.core.aem.model.networkpassport.AvailableInstructionScreenAEMModel
import com.valsaro.giffen.core.aem.model.networkpassport.OtherScreen
import com.valsaro.giffen.core.aem.model.networkpassport.PixelScreen
import com.valsaro.giffen.core.aem.model.networkpassport.SamsungScreen
import com.valsaro.giffen.ui.networkpassredesign.instruction.AvailableInstructionSamsungScreenViewModel

/**
 * The lambda is created once, when this object is first initialised, and then reused from the
 * lambda_1 property rather than rebuilt on each call; the cast with the suppressed unchecked
 * warning turns the composableLambdaInstance result into a plain composable function type.
 */
object ComposableSingletonsAvailableInstructionSamsungScreenKt {
    // Renders the Samsung instruction screen with fixed sample content and no-op callbacks.
    @Suppress("UNCHECKED_CAST")
    internal var lambda_1: @Composable () -> Unit = composableLambdaInstance(-389364187, false, @Composable {
        // All eleven arguments are positional strings, so their order must match the constructor's
        // parameter order; swapping two of them still compiles but puts text in the wrong slot.
        // Inline markup such as the bold tags and the doubled newline breaks is passed as raw
        // text.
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
        // Receives the same eleven strings, in the same order, as pixelScreen. They are separate
        // literals and a separate object, so editing one screen's text leaves the other unchanged.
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
        // Seven positional arguments: five strings plus two list slots in the fourth and seventh
        // positions. Both lists are empty, so any part of the screen driven by them gets no items.
        val samsungScreen = SamsungScreen(
            "When you tap the button below, we'll open your phone's SIM card manager within Settings.",
            "AVAILABLE",
            "If your eSIM, or digital SIM, is available, you should see one of the following screens:",
            emptyList(),
            "NOT AVAILABLE",
            "If any eSIM is toggled on, you don't have an available eSIM.",
            emptyList()
        )
        // The five leading strings are positional like those above; the three sub-models follow in
        // the order pixel, samsung, other, which must match the constructor.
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
        // Both list-returning lambdas always yield an empty list and both Unit lambdas ignore
        // their calls, so interacting with this render changes nothing outside it.
        AvailableInstructionSamsungScreen(
            AvailableInstructionSamsungScreenViewModel.AvailableInstructionSamsungScreenState(model),
            { emptyList() },
            { emptyList() },
            {},
            {}
        )
    }) as @Composable () -> Unit
}
