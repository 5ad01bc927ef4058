/*
 * Turns each step of the eSIM activation and installation flow into a Fusion analytics event with
 * fixed labels. Every method logs a debug line and then makes a single call on the injected
 * FusionRepository: page views go through reportPageEventAsync, and the one contact-us button tap
 * goes through reportClick. All events share the channel "T-Mobile Switch". The methods hold no
 * state, so they can be called in any order and repeatedly.
 */
package com.valsaro.giffen.data.analytics.usecase

import com.valsaro.giffen.core.analytics.fusion.GiffenFusionParam
import com.valsaro.giffen.data.analytics.fusion.FusionRepository
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam

class AnalyticsESIMInstructionUseCase(
    private val fusionRepository: FusionRepository
) {
    fun analyticsActivateESimScreen() {
        TmoLog.d("Giffen analyticsActivateESimScreen()")
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "Activate eSim",
            channel = "T-Mobile Switch",
            subSection = "Activate",
            pageName = "Activate eSim",
            pageType = "Native"
        )
    }

    /**
     * Reports the Activate eSim page as an Error page view, flags the error event with "1", and
     * sends a null message as an empty string so the map never holds null.
     */
    fun analyticsActivateESimScreenError(errorMessage: String?) {
        TmoLog.d("Giffen analyticsActivateESimScreen()")
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "Activate eSim",
            channel = "T-Mobile Switch",
            subSection = "Activate",
            pageName = "Error",
            pageType = "Native",
            additionalData = mapOf(
                FusionParam.ERROR_EVENT.keyName to "1",
                FusionParam.EVENT_DETAILS_ERROR_MESSAGE.keyName to (errorMessage ?: "")
            )
        )
    }

    /**
     * The default text is used when the caller passes none; the message goes under the
     * alert-message key, unlike the error-message key used by analyticsActivateESimScreenError.
     */
    fun analyticsESIMError(errorMessage: String = "Something went wrong") {
        TmoLog.d("Giffen analyticsESIMError()")
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "Activate eSim Failed",
            channel = "T-Mobile Switch",
            subSection = "eSIM Instructions",
            pageName = "eSim Install Failed",
            pageType = "Native",
            additionalData = mapOf(
                FusionParam.ERROR_EVENT.keyName to "1",
                FusionParam.ALERT_MESSAGE.keyName to errorMessage,
            )
        )
    }

    /**
     * Same shape as analyticsESIMError but with its own event and page names, so this case is
     * counted apart; its page name is the one switchingESIMInstallFailContactUs reports its click
     * against.
     */
    fun analyticsESIMError3x(errorMessage: String = "Something went wrong") {
        TmoLog.d("Giffen analyticsESIMError3x()")
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "Activate eSim Failed 3x",
            channel = "T-Mobile Switch",
            subSection = "eSIM Instructions",
            pageName = "eSim Install Failed 3x",
            pageType = "Native",
            additionalData = mapOf(
                FusionParam.ERROR_EVENT.keyName to "1",
                FusionParam.ALERT_MESSAGE.keyName to errorMessage,
            )
        )
    }

    /**
     * A plain page view with no extra data, whose event and page names are identical.
     */
    fun downloadESIMProgress() {
        TmoLog.d("Giffen downloadESIMProgress()")
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "eSIM Download in Progress",
            channel = "T-Mobile Switch",
            subSection = "eSIM Instructions",
            pageName = "eSIM Download in Progress",
            pageType = "Native"
        )
    }

    /**
     * Shares the page name Download Your eSIM with samsungDownloadESIM, so only the event name
     * separates the two.
     */
    fun pixelDownloadESIM() {
        TmoLog.d("Giffen pixelDownloadESIM()")
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "Download Your eSIM - Piexl",
            channel = "T-Mobile Switch",
            subSection = "eSIM Instructions",
            pageName = "Download Your eSIM",
            pageType = "Native"
        )
    }

    fun pixelSwitchingESIMInstruction() {
        TmoLog.d("Giffen pixelSwitchingESIMInstruction()")
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "Pixel eSim Instructions",
            channel = "T-Mobile Switch",
            subSection = "eSIM Instructions",
            pageName = "Pixel eSim Instructions",
            pageType = "Native"
        )
    }

    fun samsungDownloadESIM() {
        TmoLog.d("Giffen samsungDownloadESIM()")
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "Download Your eSIM - Samsung",
            channel = "T-Mobile Switch",
            subSection = "eSIM Instructions",
            pageName = "Download Your eSIM",
            pageType = "Native"
        )
    }

    fun samsungSwitchESIMInstruction() {
        TmoLog.d("Giffen samsungSwitchESIMInstruction()")
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "Samsung eSim Instructions",
            channel = "T-Mobile Switch",
            subSection = "eSIM Instructions",
            pageName = "Samsung eSim Instructions",
            pageType = "Native"
        )
    }

    /**
     * Reports a button tap rather than a page view; the number goes under the interaction key from
     * GiffenFusionParam, and the page name ties the click to the page sent by
     * analyticsESIMError3x.
     */
    fun switchingESIMInstallFailContactUs(phoneNumber: String) {
        TmoLog.d("Giffen switchingESIMInstallFailContactUs()")
        fusionRepository.reportClick(
            name = "eSim Install Failed Contact Us",
            channel = "T-Mobile Switch",
            subSection = "eSIM Instructions",
            pageName = "eSim Install Failed 3x",
            eventType = "Click to Call",
            assetType = "button",
            widgetInteraction = "Contact Us",
            extraParams = mapOf(GiffenFusionParam.INTERACTION_TFN.keyName to phoneNumber),
        )
    }

    /**
     * Reports the troubleshooting overlay as its own page view, with an event name that differs
     * from its page name.
     */
    fun switchingESIMTroubleshooting() {
        TmoLog.d("Giffen switchingESIMTroubleshooting()")
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "Troubleshooting an Installation Issue Overlay",
            channel = "T-Mobile Switch",
            subSection = "eSIM Instructions",
            pageName = "Troubleshooting an Installation Issue",
            pageType = "Native",
        )
    }
}
