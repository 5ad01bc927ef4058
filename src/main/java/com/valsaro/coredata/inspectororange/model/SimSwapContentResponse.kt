/*
 * Holds the screen content for a SIM swap and activation flow as a single object, with one
 * property per screen or dialog. kotlinx.serialization builds it from data keyed by the property
 * names, and Parcelize lets it travel between Android components as a Parcelable.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Each property has no default, so its key must be present when decoding. Only the three nullable
 * properties may carry null. Both battery-type info screens reuse InfoInsertSIMContent. Parcelize
 * also needs every nested content type to be parcelable.
 */
@Keep
@Serializable
@Parcelize
data class SimSwapContentResponse(
    val selectPhoneSimType: SelectPhoneSimTypeContent,
    val whichWatchToActivate: WhichWatchToActivateContent,
    val whichPhoneToActivate: WhichPhoneToActivateContent,
    val phoneWifiCheck: PhoneWifiCheckContent,
    val downloadPhoneEsimProfile: DownloadPhoneESimProfileContent?,
    val downloadESimProfileMoreOptions: DownloadESimProfileMoreOptionsContent?,
    val insertSimCard: InsertSimCardContent,
    val findSimNumber: FindSIMNumberContent,
    val findIMEIDeviceSettings: FindIMEIDeviceSettings?,
    val enterIMEI: EnterIMEIContent,
    val enterEID: EnterEIDContent,
    val enterSIM: EnterSIMContent,
    val scanCode: ScanCodeContent,
    val errorScreen: ErrorScreenContent,
    val errorNoWifiConnection: ErrorNoWiFiConnectionContent,
    val tryAgainError: TryAgainErrorContent,
    val watchReview: WatchReviewContent,
    val phoneReviewESim: PhoneReviewESimContent,
    val phoneReviewSim: PhoneReviewSimContent,
    val activationSuccess: ActivationSuccessContent,
    val infoLearnAboutESIM: InfoLearnAboutESIMContent,
    val infoFixedBatteryType: InfoInsertSIMContent,
    val infoRemovableBatteryType: InfoInsertSIMContent,
    val helpActivateESIM: HelpActivateESIMContent,
    val pSimAlmostDone: PSimAlmostDoneContent,
    val hangTightConfirmation: HangTightConfirmationContent,
    val updateNewLineSim: UpdateNewLineSimContent,
    val alreadyInUseSIM: AlreadyInUseSIMContent,
    val unableToAddSIM: UnableToAddSIMContent,
    val activatePhysicalSIM: ActivatePhysicalSIMContent,
    val needPhysicalSIM: NeedPhysicalSIMContent,
    val havePhysicalSIM: HavePhysicalSIMContent
    ):Parcelable
