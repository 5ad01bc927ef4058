/*
 * Gathers the text content of many screens into one value held in read-only properties, so a
 * caller builds it once, passes a single object around, and reads each screen's part by property
 * name.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

/**
 * All twenty-one properties are required and non-null, so building one needs every screen's
 * content at once. The fixed and removable battery entries share InfoInsertSIMContent. As a data
 * class it gets equals, hashCode, copy and componentN over all properties in declaration order.
 */
data class InspectorOrangeScreensContent(
    val selectPhoneSimType: SelectPhoneSimTypeContent,
    val whichPhoneToActivate: WhichPhoneToActivateContent,
    val findSimNumber: FindSIMNumberContent,
    val insertSimCard: InsertSimCardContent,
    val downloadPhoneEsimProfile: DownloadPhoneESimProfileContent,
    val downloadESimProfileMoreOptions: DownloadESimProfileMoreOptionsContent,
    val phoneWifiCheck: PhoneWifiCheckContent,
    val whichWatchToActivate: WhichWatchToActivateContent,
    val scanCode: ScanCodeContent,
    val enterEID: EnterEIDContent,
    val enterSIM: EnterSIMContent,
    val enterIMEI: EnterIMEIContent,
    val infoLearnAboutESIM: InfoLearnAboutESIMContent,
    val infoFixedBatteryType: InfoInsertSIMContent,
    val infoRemovableBatteryType: InfoInsertSIMContent,
    val errorScreen: ErrorScreenContent,
    val errorNoWifiConnection: ErrorNoWiFiConnectionContent,
    val activationSuccess: ActivationSuccessContent,
    val watchReview: WatchReviewContent,
    val phoneReviewESim: PhoneReviewESimContent,
    val phoneReviewSim: PhoneReviewSimContent
)
