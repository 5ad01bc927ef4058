/*
 * Supplies a ready-made composable that draws ESimAvailabilitySamsungScreen with fixed sample
 * content. It fills an AvailableInstructionScreenAEMModel with literal Pixel, Samsung and
 * other-device copy. It then wraps that model in the Samsung screen's state type and passes stub
 * callbacks, so the screen can be drawn without loading content or a view model. Because the
 * lambda is stored in a singleton object, reading it always gives the same composable instance.
 */
package com.valsaro.giffen.ui.networkpassredesign.instruction

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.valsaro.giffen.core.aem.model.networkpassport.AvailableInstructionScreenAEMModel
import com.valsaro.giffen.core.aem.model.networkpassport.OtherScreen
import com.valsaro.giffen.core.aem.model.networkpassport.PixelScreen
import com.valsaro.giffen.core.aem.model.networkpassport.SamsungScreen

@Suppress("ktlint:standard:property-naming", "UNCHECKED_CAST")
object ComposableSingletonsESimAvailibilitySamsungScreenKt {
    /**
     * The integer is a fixed group key for the composable lambda, and false marks it as untracked.
     * The trailing cast exposes the result as a plain (Composer, Int) -> Unit, and the object's
     * Suppress covers that unchecked cast.
     */
    internal var lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(-427392110, false) @Composable {
        // The three screen objects come after the five named text arguments without names of their
        // own, so Kotlin binds them by position. They must stay in the sixth to eighth parameter
        // slots: reordering them, or adding a named argument ahead of them, changes what they bind
        // to or stops the code compiling. OtherScreen repeats the Pixel wording, and both Samsung
        // lists are empty. Each "\n" + "\n" pair joins into one string, leaving a blank line
        // between the two paragraphs of the option text.
        val previewData =
            AvailableInstructionScreenAEMModel(
                buttonText = "First, let’s check your eSIM",
                availableButtonText = "eSIM available",
                notAvailableButtonText = "eSIM not available",
                checkAvailableText = "Check eSIM availability",
                checkAvailableLinkText = "I know my SIM availability",
                PixelScreen(
                    subHeader1 = "When you tap the button below, we'll open your phone's SIM card manager within Settings. <b>You will see one of two options.</b>",
                    optionHeaderIndex1 = "OPTION 1",
                    optionSubHeaderIndex1 = "If this screen loads, look for the “Erase SIM” option. If that message doesn't appear for you, your eSIM is available for use.",
                    unavailableOverLayString1 = "Unavailable eSIM screen: showing Pixel SIM card manager with “Erase SIM” as an option within SIM card manager. The eSIM is not available",
                    availableOverLayString1 = "Available eSIM screen: showing Pixel SIM card manager with “Erase SIM” not shown as an option within SIM card manager. The eSIM is available",
                    optionHeaderIndex2 = "OPTION 2",
                    optionSubHeaderIndex2 = "If this screen loads, look for the “DOWNLOADED SIM” section. \n" +
                        "\n" +
                        "All downloaded SIMs must be listed as inactive. If there is an active SIM your eSIM is unavailable.",
                    unavailableOverLayString2 = "One SIM is displayed but inactive",
                    availableOverLayString2 = "Available eSIM screen: headline “One SIM is displayed but inactive.” Showing Pixel SIM card manager with header “Downloaded SIM”. Only one SIM shown and it’s also inactive. The eSIM is available",
                    unavailableOverLayString3 = "A SIM is displayed and listed as active",
                    availableOverLayString3 = "Unavailable eSIM screen: headline “A SIM is displayed but inactive.” Showing Pixel SIM card manager with header “Downloaded SIM” and one or more SIM shown as active. The eSIM is not available",
                ),
                SamsungScreen(
                    instructionsText = "When you tap the button below, we'll open your phone's SIM card manager within Settings.",
                    availableText = "AVAILABLE",
                    subHeader1 = "If your eSIM, or digital SIM, is available, you should see one of the following screens:",
                    listOnSubHeader1 = listOf(),
                    unavailableText = "NOT AVAILABLE",
                    subHeader2 = "If any eSIM is toggled on, you don't have an available eSIM.",
                    listOnSubHeader2 = listOf(),
                ),
                OtherScreen(
                    subHeader1 = "When you tap the button below, we'll open your phone's SIM card manager within Settings. <b>You will see one of two options.</b>",
                    optionHeaderIndex1 = "OPTION 1",
                    optionSubHeaderIndex1 = "If this screen loads, look for the “Erase SIM” option. If that message doesn't appear for you, your eSIM is available for use.",
                    unavailableOverLayString1 = "Unavailable eSIM screen: showing Pixel SIM card manager with “Erase SIM” as an option within SIM card manager. The eSIM is not available",
                    availableOverLayString1 = "Available eSIM screen: showing Pixel SIM card manager with “Erase SIM” not shown as an option within SIM card manager. The eSIM is available",
                    optionHeaderIndex2 = "OPTION 2",
                    optionSubHeaderIndex2 = "If this screen loads, look for the “DOWNLOADED SIM” section. \n" +
                        "\n" +
                        "All downloaded SIMs must be listed as inactive. If there is an active SIM your eSIM is unavailable.",
                    unavailableOverLayString2 = "One SIM is displayed but inactive",
                    availableOverLayString2 = "Available eSIM screen: headline “One SIM is displayed but inactive.” Showing Pixel SIM card manager with header “Downloaded SIM”. Only one SIM shown and it’s also inactive. The eSIM is available",
                    unavailableOverLayString3 = "A SIM is displayed and listed as active",
                    availableOverLayString3 = "Unavailable eSIM screen: headline “A SIM is displayed but inactive.” Showing Pixel SIM card manager with header “Downloaded SIM” and one or more SIM shown as active. The eSIM is not available",
                ),
            )
        // Only aemContent is given to the state, so any other state fields take their defaults.
        // The two click handlers return empty lists, and the button and link handlers do nothing,
        // so taps here reach no logic outside the screen.
        ESimAvailabilitySamsungScreen(
            uiState =
                AvailableInstructionSamsungScreenViewModel.AvailableInstructionSamsungScreenState(
                    aemContent = previewData,
                ),
            onInstructionClick = { listOf() },
            onSubHeader1Click = { listOf() },
            onButtonClicked = { },
            onCheckAvailableLinkClicked = {},
        )
    } as (Composer, Int) -> Unit
}
