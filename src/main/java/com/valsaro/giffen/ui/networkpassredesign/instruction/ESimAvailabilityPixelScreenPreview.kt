/*
 * Renders ESimAvailabilityPixelScreen in the Compose preview pane with a fixed, hand-built state
 * instead of one produced by AvailableInstructionPixelScreenViewModel at runtime. The state wraps
 * one AvailableInstructionScreenAEMModel with its Pixel, Other and Samsung sections all filled in.
 * Alongside it go two lambdas that yield pager items and two click handlers. Data flows one way:
 * the preview builds the values, the screen reads them, and nothing is written back. The function
 * is private and nothing in code calls it, so it runs only when the preview tool finds it through
 * its @Preview annotation.
 */
package com.valsaro.giffen.ui.networkpassredesign.instruction

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.networkpassport.AvailableInstructionScreenAEMModel
import com.valsaro.giffen.core.aem.model.networkpassport.OtherScreen
import com.valsaro.giffen.core.aem.model.networkpassport.PixelScreen
import com.valsaro.giffen.core.aem.model.networkpassport.SamsungScreen
import com.valsaro.giffen.core.aem.model.networkpassport.SliderContent

@Preview(device = Devices.PIXEL_4)
@Composable
private fun ESimAvailabilityPixelScreenPreview() {
    // The text values are written in the same form the content model would deliver them. The Pixel
    // descriptions carry inline <b> tags and "\n\n" breaks, and quotes and apostrophes are Unicode
    // escapes, so the preview shows the screen's handling of exactly these characters. Each
    // Samsung image list holds a single SliderContent with placeholder text. oneSimList and
    // multiSimList are passed as functions that return lists, not as ready lists. Here both return
    // the same one-item list: id 0, one drawable and the same title and description. The empty
    // callbacks make both buttons do nothing when tapped in interactive preview.
    ESimAvailabilityPixelScreen(
        viewState = AvailableInstructionPixelScreenViewModel.AvailableInstructionPixelScreenState(
            instruction = AvailableInstructionScreenAEMModel(
                titleText = "First, let\u2019s check your eSIM",
                downloadButtonTextExternalLink = "eSIM available",
                secondaryButtonText = "eSIM not available",
                checkOtherDeviceTypeText = "Check eSIM availability",
                skipAHeadText = "I know my SIM availability",
                pixelScreen = PixelScreen(
                    pixelDescription = "When you tap the button below, we'll open your phone's SIM card manager within Settings. <b>You will see one of two options.</b>",
                    pixelOption1Title = "OPTION 1",
                    pixelOption1Description = "If this screen loads, look for the \u201cErase SIM\u201d option. If that message doesn't appear for you, your eSIM is available for use.",
                    pixelOption1NotAvailableImageDescription = "Unavailable eSIM screen: showing Pixel SIM card manager with \u201cErase SIM\u201d as an option within SIM card manager. The eSIM is not available",
                    pixelOption1ImageDescription = "Available eSIM screen: showing Pixel SIM card manager with \u201cErase SIM\u201d not shown as an option within SIM card manager. The eSIM is available",
                    pixelOption2Title = "OPTION 2",
                    pixelOption2Description = "If this screen loads, look for the \u201cDOWNLOADED SIM\u201d section. \n\nAll downloaded SIMs must be listed as inactive. If there is an active SIM your eSIM is unavailable.",
                    pixelOption2OneSimImageTitle = "One SIM is displayed but inactive",
                    pixelOption2OneSimImageDescription = "Available eSIM screen: headline \u201cOne SIM is displayed but inactive.\u201d Showing Pixel SIM card manager with header \u201cDownloaded SIM\u201d. Only one SIM shown and it\u2019s also inactive. The eSIM is available",
                    pixelOption2MultiSimImageTitle = "A SIM is displayed and listed as active",
                    pixelOption2MultiSimImageDescription = "Unavailable eSIM screen: headline \u201cA SIM is displayed but inactive.\u201d Showing Pixel SIM card manager with header \u201cDownloaded SIM\u201d and one or more SIM shown as active. The eSIM is not available"
                ),
                otherScreen = OtherScreen(
                    otherDescription = "When you tap the button below, we'll open your phone's SIM card manager within Settings. <b>You will see one of two options.</b>",
                    otherOption1Title = "OPTION 1",
                    otherOption1Description = "If this screen loads, look for the \u201cErase SIM\u201d option. If that message doesn't appear for you, your eSIM is available for use.",
                    otherOption1NotAvailableImageDescription = "Unavailable eSIM screen: showing Pixel SIM card manager with \u201cErase SIM\u201d as an option within SIM card manager. The eSIM is not available",
                    otherOption1ImageDescription = "Available eSIM screen: showing Pixel SIM card manager with \u201cErase SIM\u201d not shown as an option within SIM card manager. The eSIM is available",
                    otherOption2Title = "OPTION 2",
                    otherOption2Description = "If this screen loads, look for the \u201cDOWNLOADED SIM\u201d section. \n\nAll downloaded SIMs must be listed as inactive. If there is an active SIM your eSIM is unavailable.",
                    otherOption2OneSimImageTitle = "One SIM is displayed but inactive",
                    otherOption2OneSimImageDescription = "Available eSIM screen: headline \u201cOne SIM is displayed but inactive.\u201d Showing Pixel SIM card manager with header \u201cDownloaded SIM\u201d. Only one SIM shown and it\u2019s also inactive. The eSIM is available",
                    otherOption2MultiSimImageTitle = "A SIM is displayed and listed as active",
                    otherOption2MultiSimImageDescription = "Unavailable eSIM screen: headline \u201cA SIM is displayed but inactive.\u201d Showing Pixel SIM card manager with header \u201cDownloaded SIM\u201d and one or more SIM shown as active. The eSIM is not available"
                ),
                samsungScreen = SamsungScreen(
                    samsungHeaderDescription = "When you tap the button below, we'll open your phone's SIM card manager within Settings.",
                    samsungAvailableTitle = "AVAILABLE",
                    samsungAvailableDescription = "If your eSIM, or digital SIM, is available, you should see one of the following screens:",
                    samsungAvailableImages = listOf(
                        SliderContent("1", "slider title", "slider desc")
                    ),
                    samsungNotAvailableTitle = "NOT AVAILABLE",
                    samsungNotAvailableDescription = "If any eSIM is toggled on, you don't have an available eSIM.",
                    samsungNotAvailableImages = listOf(
                        SliderContent("1", "slider title", "slider desc")
                    )
                )
            )
        ),
        oneSimList = {
            listOf(
                AvailableInstructionPixelScreenViewModel.PagerItemState(
                    id = 0,
                    title = "One SIM is displayed but inactive",
                    image = R.drawable.image_pixel_one_multisim_1_1,
                    btnText = "eSIM available",
                    description = "Available eSIM screen: headline \u201cOne SIM is displayed but inactive.\u201d Showing Pixel SIM card manager with header \u201cDownloaded SIM\u201d. Only one SIM shown and it\u2019s also inactive. The eSIM is available"
                )
            )
        },
        multiSimList = {
            listOf(
                AvailableInstructionPixelScreenViewModel.PagerItemState(
                    id = 0,
                    title = "One SIM is displayed but inactive",
                    image = R.drawable.image_pixel_one_multisim_1_1,
                    btnText = "eSIM available",
                    description = "Available eSIM screen: headline \u201cOne SIM is displayed but inactive.\u201d Showing Pixel SIM card manager with header \u201cDownloaded SIM\u201d. Only one SIM shown and it\u2019s also inactive. The eSIM is available"
                )
            )
        },
        onButtonClicked = {},
        onButtonNotAvailableClicked = {}
    )
}
