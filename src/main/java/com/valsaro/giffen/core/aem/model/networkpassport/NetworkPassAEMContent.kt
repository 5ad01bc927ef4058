/*
 * Holds the decoded content for a multi-screen flow as a single kotlinx.serialization data class.
 * It has one property for each screen, the local notification list, the help sections and the
 * error groups. Each property's type is its own serializable model, so decoding this class decodes
 * the whole nested tree in one pass.
 */
package com.valsaro.giffen.core.aem.model.networkpassport

import com.valsaro.giffen.core.aem.model.CheckEligibleAEMModel
import com.valsaro.giffen.core.aem.model.ScorecardAEMModel
import com.valsaro.giffen.core.aem.model.appcommon.account.AddressInfoAEMContent
import com.valsaro.giffen.core.aem.model.appcommon.account.ContactInfoAEMContent
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding fails with a serialization exception if any key is
 * absent from the input. Property names serve as the keys exactly as written, including the
 * capitalized ones. The notification list may decode as empty.
 */
@Serializable
data class NetworkPassAEMContent(
    val networkPassScreen: SplashAEMContent,
    val networkPassLocalNotification: List<NetworkPassNotificationAEMContent>,
    val eligibleScreen: EligibleStepAEM,
    val checkEligibleScreen: CheckEligibleAEMModel,
    val UnlockPhoneDeclarationScreen: UnlockCheckScreenAEMContent,
    val EligibilityCheckScreen: AvailableInstructionScreenAEMModel,
    val ESimAvailabilityScreen: AvailableConfirmScreenAEMModel,
    val ScorecardScreen : ScorecardAEMModel,
    val npESimErrors: NPESimError,
    val completedScreen: CompletedAEMContent,
    val accountStartScreen: AccountStartAEMContent,
    val personalInfoScreen: ContactInfoAEMContent,
    val addressInfoScreen: AddressInfoAEMContent,
    val accountSubmitScreen: AccountSubmitAEMContent,
    val needHelpInfo: NeedHelpInfo,
    val needHelpScorecard: NeedHelpScorecard,
    val ESIMSamsungDownloadInstructionsPage: ESimSamsungDownloadNetworkAEMContent,
    val ESIMPixelDownloadInstructionsPage: ESimPixelDownloadNetworkAEMContent,
    val eSimErrors: ESimErrors
)
