package com.valsaro.giffen.data.analytics.usecase

import com.valsaro.giffen.core.analytics.fusion.GiffenFusionParam
import com.valsaro.giffen.data.analytics.fusion.FusionRepository
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam

/**
 * Each method reports one fixed page or click event under the "T-Mobile Switch" channel with
 * subCategory3 "Native".
 */
class AnalyticsESIMInstructionUseCase(
    private val fusionRepository: FusionRepository
) {
    fun analyticsActivateESimScreen() {
        TmoLog.d("Giffen analyticsActivateESimScreen()")
        fusionRepository.reportPageEventAsync(
            pageName = "Activate eSim",
            channel = "T-Mobile Switch",
            subCategory1 = "Activate",
            subCategory2 = "Activate eSim",
            subCategory3 = "Native"
        )
    }

    /**
     * A null message is sent as an empty string so the error-message key is always present.
     */
    fun analyticsActivateESimScreenError(errorMessage: String?) {
        // The log text matches analyticsActivateESimScreen, so log lines alone cannot tell the two
        // events apart.
        TmoLog.d("Giffen analyticsActivateESimScreen()")
        fusionRepository.reportPageEventAsync(
            pageName = "Activate eSim",
            channel = "T-Mobile Switch",
            subCategory1 = "Activate",
            subCategory2 = "Error",
            subCategory3 = "Native",
            customParams = mapOf(
                FusionParam.ERROR_EVENT.keyName to "1",
                FusionParam.EVENT_DETAILS_ERROR_MESSAGE.keyName to (errorMessage ?: "")
            )
        )
    }

    /**
     * Reports the error text under the alert-message key, not the event-details key used for the
     * screen error above.
     */
    fun analyticsESIMError(errorMessage: String = "Something went wrong") {
        TmoLog.d("Giffen analyticsESIMError()")
        fusionRepository.reportPageEventAsync(
            pageName = "Activate eSim Failed",
            channel = "T-Mobile Switch",
            subCategory1 = "eSIM Instructions",
            subCategory2 = "eSim Install Failed",
            subCategory3 = "Native",
            customParams = mapOf(
                FusionParam.ERROR_EVENT.keyName to "1",
                FusionParam.ALERT_MESSAGE.keyName to errorMessage,
            )
        )
    }

    /**
     * Same payload shape as analyticsESIMError; only the page name and subCategory2 mark the
     * repeated failure.
     */
    fun analyticsESIMError3x(errorMessage: String = "Something went wrong") {
        TmoLog.d("Giffen analyticsESIMError3x()")
        fusionRepository.reportPageEventAsync(
            pageName = "Activate eSim Failed 3x",
            channel = "T-Mobile Switch",
            subCategory1 = "eSIM Instructions",
            subCategory2 = "eSim Install Failed 3x",
            subCategory3 = "Native",
            customParams = mapOf(
                FusionParam.ERROR_EVENT.keyName to "1",
                FusionParam.ALERT_MESSAGE.keyName to errorMessage,
            )
        )
    }

    fun downloadESIMProgress() {
        TmoLog.d("Giffen downloadESIMProgress()")
        fusionRepository.reportPageEventAsync(
            pageName = "eSIM Download in Progress",
            channel = "T-Mobile Switch",
            subCategory1 = "eSIM Instructions",
            subCategory2 = "eSIM Download in Progress",
            subCategory3 = "Native"
        )
    }

    /**
     * The page name string is sent exactly as written; changing its spelling creates a new page in
     * reports.
     */
    fun pixelDownloadESIM() {
        TmoLog.d("Giffen pixelDownloadESIM()")
        fusionRepository.reportPageEventAsync(
            pageName = "Download Your eSIM - Piexl",
            channel = "T-Mobile Switch",
            subCategory1 = "eSIM Instructions",
            subCategory2 = "Download Your eSIM",
            subCategory3 = "Native"
        )
    }

    fun pixelSwitchingESIMInstruction() {
        TmoLog.d("Giffen pixelSwitchingESIMInstruction()")
        fusionRepository.reportPageEventAsync(
            pageName = "Pixel eSim Instructions",
            channel = "T-Mobile Switch",
            subCategory1 = "eSIM Instructions",
            subCategory2 = "Pixel eSim Instructions",
            subCategory3 = "Native"
        )
    }

    /**
     * Shares subCategory2 "Download Your eSIM" with the Pixel event; only pageName separates the
     * two devices.
     */
    fun samsungDownloadESIM() {
        TmoLog.d("Giffen samsungDownloadESIM()")
        fusionRepository.reportPageEventAsync(
            pageName = "Download Your eSIM - Samsung",
            channel = "T-Mobile Switch",
            subCategory1 = "eSIM Instructions",
            subCategory2 = "Download Your eSIM",
            subCategory3 = "Native"
        )
    }

    fun samsungSwitchESIMInstruction() {
        TmoLog.d("Giffen samsungSwitchESIMInstruction()")
        fusionRepository.reportPageEventAsync(
            pageName = "Samsung eSim Instructions",
            channel = "T-Mobile Switch",
            subCategory1 = "eSIM Instructions",
            subCategory2 = "Samsung eSim Instructions",
            subCategory3 = "Native"
        )
    }

    /**
     * A click event rather than a page view; the dialed number goes in the interaction-TFN custom
     * param.
     */
    fun switchingESIMInstallFailContactUs(phoneNumber: String) {
        TmoLog.d("Giffen switchingESIMInstallFailContactUs()")
        fusionRepository.reportClick(
            linkText = "eSim Install Failed Contact Us",
            channel = "T-Mobile Switch",
            category1 = "eSIM Instructions",
            category2 = "eSim Install Failed 3x",
            category3 = "Click to Call",
            interactionType = "button",
            interactionDetail = "Contact Us",
            customParams = mapOf(GiffenFusionParam.INTERACTION_TFN.keyName to phoneNumber),
        )
    }

    fun switchingESIMTroubleshooting() {
        TmoLog.d("Giffen switchingESIMTroubleshooting()")
        fusionRepository.reportPageEventAsync(
            pageName = "Troubleshooting an Installation Issue Overlay",
            channel = "T-Mobile Switch",
            subCategory1 = "eSIM Instructions",
            subCategory2 = "Troubleshooting an Installation Issue",
            subCategory3 = "Native",
        )
    }
}
