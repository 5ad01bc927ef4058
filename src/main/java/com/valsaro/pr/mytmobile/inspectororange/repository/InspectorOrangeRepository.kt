/*
 * Declares the data source for the activation flow: getters that return each screen's text
 * content, plus three operations that act on a line, namely a SIM swap, an IMEI check against a
 * chosen rate plan, and a SIM reservation. Every member is a suspend function, so it must be
 * called from a coroutine or another suspend function. Only the combined screens content and the
 * SIM reservation have nullable results. Every other member returns a value or throws.
 */
package com.valsaro.pr.mytmobile.inspectororange.repository

import com.valsaro.pr.mytmobile.inspectororange.model.ActivationSuccessContent
import com.valsaro.pr.mytmobile.inspectororange.model.BatteryType
import com.valsaro.pr.mytmobile.inspectororange.model.DeviceType
import com.valsaro.pr.mytmobile.inspectororange.model.DownloadESimProfileMoreOptionsContent
import com.valsaro.pr.mytmobile.inspectororange.model.DownloadPhoneESimProfileContent
import com.valsaro.pr.mytmobile.inspectororange.model.EnterEIDContent
import com.valsaro.pr.mytmobile.inspectororange.model.EnterIMEIContent
import com.valsaro.pr.mytmobile.inspectororange.model.EnterSIMContent
import com.valsaro.pr.mytmobile.inspectororange.model.ErrorNoWiFiConnectionContent
import com.valsaro.pr.mytmobile.inspectororange.model.ErrorScreenContent
import com.valsaro.pr.mytmobile.inspectororange.model.FindSIMNumberContent
import com.valsaro.pr.mytmobile.inspectororange.model.IMEIValidationResult
import com.valsaro.pr.mytmobile.inspectororange.model.InfoInsertSIMContent
import com.valsaro.pr.mytmobile.inspectororange.model.InfoLearnAboutESIMContent
import com.valsaro.pr.mytmobile.inspectororange.model.InsertSimCardContent
import com.valsaro.pr.mytmobile.inspectororange.model.InspectorOrangeScreensContent
import com.valsaro.pr.mytmobile.inspectororange.model.PhoneWifiCheckContent
import com.valsaro.pr.mytmobile.inspectororange.model.ReserveSimResult
import com.valsaro.pr.mytmobile.inspectororange.model.ReviewContent
import com.valsaro.pr.mytmobile.inspectororange.model.ScanCodeContent
import com.valsaro.pr.mytmobile.inspectororange.model.SelectPhoneSimTypeContent
import com.valsaro.pr.mytmobile.inspectororange.model.SimSwapResult
import com.valsaro.pr.mytmobile.inspectororange.model.SimType
import com.valsaro.pr.mytmobile.inspectororange.model.WhichPhoneToActivateContent
import com.valsaro.pr.mytmobile.inspectororange.model.WhichWatchToActivateContent

/**
 * The interface sets no caching or call order. Each getter can be called alone, and the operations
 * take every input they need as arguments.
 */
interface InspectorOrangeRepository {
    /**
     * This is the only getter with a nullable result, so callers must handle the case where the
     * combined content is missing.
     */
    suspend fun getInspectorOrangeScreensContent(): InspectorOrangeScreensContent?

    suspend fun getErrorScreenContent(): ErrorScreenContent

    suspend fun getErrorNoWifiConnectionContent(): ErrorNoWiFiConnectionContent

    suspend fun getPhoneWifiCheckContent(): PhoneWifiCheckContent

    suspend fun getSelectPhoneSimTypeContent(): SelectPhoneSimTypeContent

    suspend fun getInfoLearnAboutESIMContent(): InfoLearnAboutESIMContent

    suspend fun getFindSIMNumberContent(): FindSIMNumberContent

    suspend fun getDownloadESimProfileMoreOptionsContent(): DownloadESimProfileMoreOptionsContent

    /**
     * The content returned depends on the given battery type.
     */
    suspend fun getInfoInsertSIMContent(batteryType: BatteryType): InfoInsertSIMContent

    suspend fun getScanCodeContent(): ScanCodeContent

    suspend fun getInsertSimCardContent(): InsertSimCardContent

    suspend fun getEnterSIMContent(): EnterSIMContent

    /**
     * The memo and the reason identifier may be null. The old SIM, new SIM, subject msisdn and ban
     * are required strings.
     */
    suspend fun simSwap(
        oldSim: String,
        newSim: String,
        subjectMsisdn: String,
        ban: String,
        userMemo: String?,
        reasonIdentifier: String?,
    ): SimSwapResult

    suspend fun getEnterEIDContent(): EnterEIDContent

    suspend fun getEnterIMEIContent(): EnterIMEIContent

    /**
     * Validation is requested against the selected rate plan, not against the IMEI alone.
     */
    suspend fun validateIMEI(imei: String, selectedRatePlan: String): IMEIValidationResult

    suspend fun getWhichPhoneToActivateContent(): WhichPhoneToActivateContent

    suspend fun getWhichWatchToActivateContent(): WhichWatchToActivateContent

    suspend fun getDownloadPhoneESimProfileContent(): DownloadPhoneESimProfileContent

    /**
     * The content is chosen by both the SIM type and the device type, so each pairing can differ.
     */
    suspend fun getReviewContent(
        simType: SimType,
        deviceType: DeviceType): ReviewContent

    suspend fun getActivationSuccessContent(): ActivationSuccessContent

    /**
     * Unlike simSwap, this call has a nullable result, so a reservation may return no result
     * object at all.
     */
    suspend fun reserveSIM(
        subjectMsisdn: String,
        simeid: String,
        simType: SimType,
        deviceType: DeviceType
    ): ReserveSimResult?
}
