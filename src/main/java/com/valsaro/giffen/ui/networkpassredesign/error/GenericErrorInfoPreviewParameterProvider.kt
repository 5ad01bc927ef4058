/*
 * Supplies four sample GenericErrorInfo values so Compose previews can render the error screen in
 * several states, all with the same error drawable. The entries range from the minimum (title,
 * message, image, primary action) to one that fills every optional field. Each action is an empty
 * lambda, so preview buttons and links do nothing when tapped. The modifier is never set and keeps
 * its default.
 */
package com.valsaro.giffen.ui.networkpassredesign.error

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.valsaro.giffen.R

/**
 * Provider for generic error information
 */
class GenericErrorInfoPreviewParameterProvider :
    PreviewParameterProvider<GenericErrorInfo> {
    /**
     * The preview tooling renders one preview per element of this sequence. The entries differ in
     * which optional fields they set: none, all three (link, second message, secondary action),
     * only the secondary action, or only the second message.
     */
    override val values: Sequence<GenericErrorInfo> =
        sequenceOf(
            GenericErrorInfo(
                errorTitle = "Something went wrong",
                errorMessage = "We weren't able to process your request at this time. Please try again later.",
                imageResource = R.drawable.image_error_200dp,
                primaryCta = "Go back" to { },
            ),
            GenericErrorInfo(
                errorTitle = "Your phone is locked to your carrier",
                errorMessage = "Once your phone is unlocked, return to try Network Pass",
                imageResource = R.drawable.image_error_200dp,
                link = "Submit an unlock request to AT&T" to { },
                errorMessage2 = "You can still see if Example Wireless's service is right for you with our " +
                        "network comparison tool.",
                primaryCta = "Compare your network" to { },
                secondaryCta = "Back to app home" to {},
            ),
            GenericErrorInfo(
                errorTitle = "You need an eSIM capable device",
                errorMessage = "You can still see if Example Wireless's service is right for you with our " +
                        "network comparison tool",
                imageResource = R.drawable.image_error_200dp,
                primaryCta = "Compare your network" to { },
                secondaryCta = "Back to app home" to {},
            ),
            GenericErrorInfo(
                errorTitle = "Your phone isn't connected to a carrier",
                errorMessage = "Sorry, your phone needs an existing wireless provider to participate " +
                        "in Network pass",
                imageResource = R.drawable.image_error_200dp,
                errorMessage2 = "You can sstilll see if Example Wireless's service is right for you with our " +
                        "network comparison tool.",
                primaryCta = "Back to app home" to {},
            )
        )
}
