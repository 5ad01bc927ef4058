/*
 * Supplies the screen text for a SIM and eSIM activation flow, and sends the reserve-SIM, SIM-swap
 * and IMEI-validation requests. All screen text comes from one JSON document returned by
 * getInspectorOrangeScreensContent. That method first reads an unexpired copy from the Room-backed
 * DataStore under the key "screens_content", and only on a miss downloads the document and writes
 * it back with a fresh expiration. Each per-screen getter calls that method again and picks one
 * field, substituting a locally built object when the document or the field is null, so callers
 * always get a non-null value. The three request methods build a payload object, send it through
 * coroutineAdapterCSDK with a string tag, and turn the reply into a result type.
 */
package com.valsaro.pr.mytmobile.inspectororange.repository

import com.squareup.moshi.Moshi
import com.valsaro.pr.androidcommon.log.TmoLog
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
import com.valsaro.pr.mytmobile.inspectororange.model.InspectorOrangeConfig
import com.valsaro.pr.mytmobile.inspectororange.model.InspectorOrangeScreensContent
import com.valsaro.pr.mytmobile.inspectororange.model.PhoneReviewESimContent
import com.valsaro.pr.mytmobile.inspectororange.model.PhoneReviewSimContent
import com.valsaro.pr.mytmobile.inspectororange.model.PhoneWifiCheckContent
import com.valsaro.pr.mytmobile.inspectororange.model.ReserveSimRequestPayload
import com.valsaro.pr.mytmobile.inspectororange.model.ReserveSimResult
import com.valsaro.pr.mytmobile.inspectororange.model.ReviewContent
import com.valsaro.pr.mytmobile.inspectororange.model.ScanCodeContent
import com.valsaro.pr.mytmobile.inspectororange.model.SelectPhoneSimTypeContent
import com.valsaro.pr.mytmobile.inspectororange.model.SimSwapRequestPayload
import com.valsaro.pr.mytmobile.inspectororange.model.SimSwapResult
import com.valsaro.pr.mytmobile.inspectororange.model.SimType
import com.valsaro.pr.mytmobile.inspectororange.model.ValidateImeiRequestPayload
import com.valsaro.pr.mytmobile.inspectororange.model.WatchReviewContent
import com.valsaro.pr.mytmobile.inspectororange.model.WhichPhoneToActivateContent
import com.valsaro.pr.mytmobile.inspectororange.model.WhichWatchToActivateContent
import com.valsaro.pr.mytmobile.inspectororange.repository.network.CoroutineAdapterCSDK
import com.valsaro.pr.mytmobile.inspectororange.repository.network.CoroutineMockContent
import com.valsaro.pr.mytmobile.inspectororange.utils.ResourceStringManager
import com.valsaro.pr.mytmobile.repository.room.DataStore
import com.valsaro.pr.mytmobile.repository.room.DataStoreEntity
import com.valsaro.pr.mytmobile.repository.room.LifeTime

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Inspector Orange repository.
 */
class InspectorOrangeRepositoryImpl(
    private val dataStore: DataStore,
    resourceStringManager: ResourceStringManager,
    val coroutineAdapterCSDK: CoroutineAdapterCSDK,
    val coroutineMockContent: CoroutineMockContent,
    val moshi: Moshi
) : InspectorOrangeRepository {

    /**
     * The fallback has one empty string per constructor argument, so the screen shows blanks
     * instead of failing when content is unavailable; the getters below follow the same pattern,
     * and every call repeats the cache lookup and, on a miss, the network fetch.
     */
    override suspend fun getActivationSuccessContent(): ActivationSuccessContent =
        getInspectorOrangeScreensContent()?.activationSuccess ?: ActivationSuccessContent("", "", "", "", "")

    override suspend fun getDownloadESimProfileMoreOptionsContent(): DownloadESimProfileMoreOptionsContent =
        getInspectorOrangeScreensContent()?.downloadESimProfileMoreOptions
            ?: DownloadESimProfileMoreOptionsContent("", "", "", emptyList(), "", "", "", "", "", "")

    /**
     * The fallback leaves every text blank but keeps a fixed image location in the fifth argument,
     * so the QR illustration can still load without downloaded content.
     */
    override suspend fun getDownloadPhoneESimProfileContent(): DownloadPhoneESimProfileContent =
        getInspectorOrangeScreensContent()?.downloadPhoneEsimProfile
            ?: DownloadPhoneESimProfileContent(
                "",
                "",
                "",
                "",
                "https://content.example/support/public-files/images/support-non-device/eSIM_QR_Code.jpg",
                "",
                "",
                "",
                "",
                ""
            )

    override suspend fun getEnterEIDContent(): EnterEIDContent = getInspectorOrangeScreensContent()?.enterEID
        ?: EnterEIDContent("", "", "", "", "", "", "", "", "")

    override suspend fun getEnterIMEIContent(): EnterIMEIContent = getInspectorOrangeScreensContent()?.enterIMEI
        ?: EnterIMEIContent("", "", "", "", "", "", "", emptyList())

    override suspend fun getEnterSIMContent(): EnterSIMContent = getInspectorOrangeScreensContent()?.enterSIM
        ?: EnterSIMContent("", "", "", "", "", "", "")

    override suspend fun getErrorNoWifiConnectionContent(): ErrorNoWiFiConnectionContent =
        getInspectorOrangeScreensContent()?.errorNoWifiConnection ?: ErrorNoWiFiConnectionContent("", "", "")

    override suspend fun getErrorScreenContent(): ErrorScreenContent =
        getInspectorOrangeScreensContent()?.errorScreen ?: ErrorScreenContent("", "", "")

    override suspend fun getFindSIMNumberContent(): FindSIMNumberContent =
        getInspectorOrangeScreensContent()?.findSimNumber ?: FindSIMNumberContent("", "", "", emptyList())

    /**
     * The battery type selects one of two fields that share the InfoInsertSIMContent shape; for
     * example, REMOVABLE reads infoRemovableBatteryType, and either branch falls back to an empty
     * title and an empty list.
     */
    override suspend fun getInfoInsertSIMContent(batteryType: BatteryType): InfoInsertSIMContent {
        return when (batteryType) {
            BatteryType.FIXED ->
                getInspectorOrangeScreensContent()?.infoFixedBatteryType
                    ?: InfoInsertSIMContent("", emptyList())
            BatteryType.REMOVABLE ->
                getInspectorOrangeScreensContent()?.infoRemovableBatteryType
                    ?: InfoInsertSIMContent("", emptyList())
        }
    }

    override suspend fun getInfoLearnAboutESIMContent(): InfoLearnAboutESIMContent =
        getInspectorOrangeScreensContent()?.infoLearnAboutESIM
            ?: InfoLearnAboutESIMContent("", emptyList())

    override suspend fun getInsertSimCardContent(): InsertSimCardContent =
        getInspectorOrangeScreensContent()?.insertSimCard
            ?: InsertSimCardContent("", "", "", "", "", "", "", "")

    /**
     * This runs on Dispatchers.IO because both the DAO query and the network fetch are blocking
     * work. A null result means there was no usable cached row and the network also returned
     * nothing. Nothing is stored in that case, so the next call tries the network again.
     */
    override suspend fun getInspectorOrangeScreensContent(): InspectorOrangeScreensContent? = withContext(Dispatchers.IO) {
        // Cached content that has not expired yet
        val cachedData = dataStore.dao.getEntityByNameAndTime("screens_content", Date().time)?.entityData
        // A cached row whose JSON parses to null is treated like a miss and falls through to the
        // network. Malformed JSON makes the Moshi adapter throw instead, and the exception leaves
        // this method.
        cachedData
            ?.let { dataStore.moshi.adapter(InspectorOrangeScreensContent::class.java).fromJson(it) }
            ?.run { return@withContext this }

        TmoLog.d("Inspector Orange Repository - No content from DB, get it from network.")

        val contentUrl = InspectorOrangeConfig.contentUrl
        // When this is null, the let block below is skipped, nothing is cached, and null becomes
        // the method's result.
        val networkContent: InspectorOrangeScreensContent? = coroutineAdapterCSDK.getData(contentUrl, null)
        return@withContext networkContent
            ?.let {
                // The content is serialized with the same DataStore Moshi instance that parses the
                // cache above, so the stored JSON reads back as the same type. It is inserted
                // under the same "screens_content" key the lookup uses, with an expiration derived
                // from the default LifeTime.
                val lifeTime = LifeTime.default()
                val json = dataStore.moshi.adapter(InspectorOrangeScreensContent::class.java).toJson(it)
                val expirationTime = dataStore.calculateExpirationTime(lifeTime)
                dataStore.dao.insertEntity(DataStoreEntity("screens_content", json, expirationTime))
                return@withContext it
            }
    }


    override suspend fun getPhoneWifiCheckContent(): PhoneWifiCheckContent =
        getInspectorOrangeScreensContent()?.phoneWifiCheck
            ?: PhoneWifiCheckContent("", "", "", "")

    /**
     * Three differently shaped content objects are mapped onto the shared ReviewContent. Physical
     * SIM ignores deviceType, so PSIM with WEARABLE still yields the phoneReviewSim text. For
     * eSIM, the device type chooses between the phone text and the watch text.
     */
    override suspend fun getReviewContent(
        simType: SimType,
        deviceType: DeviceType
    ): ReviewContent {
        return when (simType) {
            SimType.PSIM -> {
                val content = getInspectorOrangeScreensContent()?.phoneReviewSim
                    ?: PhoneReviewSimContent("", "", "", "", "", "")
                // Here descriptionLabel takes the activation warning, while the eSIM phone branch
                // takes the deactivation description; the same field therefore carries different
                // messages depending on the SIM type.
                ReviewContent(
                    eyebrowHeader = content.eyebrowHeader,
                    header = content.header,
                    summaryLabel = content.summaryLabel,
                    numberLabel = content.numberLabel,
                    descriptionLabel = content.activateWarningInfoLabel,
                    primaryButton = content.primaryButton
                )
            }
            SimType.ESIM -> when (deviceType) {
                DeviceType.PHONE -> {
                    val content = getInspectorOrangeScreensContent()?.phoneReviewESim
                        ?: PhoneReviewESimContent("", "", "", "", "", "")
                    // The eSIM phone content spells its header field eyeBrowHeader, unlike the
                    // other two content types, so the mapping must name it separately.
                    ReviewContent(
                        eyebrowHeader = content.eyeBrowHeader,
                        header = content.header,
                        summaryLabel = content.summaryLabel,
                        numberLabel = content.numberLabel,
                        descriptionLabel = content.deActivateDescriptionLabel,
                        primaryButton = content.primaryButton
                    )
                }
                DeviceType.WEARABLE -> {
                    val content = getInspectorOrangeScreensContent()?.watchReview
                        ?: WatchReviewContent("", "", "", "", "")
                    // The watch content has no description field, so descriptionLabel is set to an
                    // empty string and the review screen shows no description for wearables.
                    ReviewContent(
                        eyebrowHeader = content.eyebrowHeader,
                        header = content.header,
                        summaryLabel = content.summaryLabel,
                        numberLabel = content.numberLabel,
                        descriptionLabel = "",
                        primaryButton = content.primaryButton
                    )
                }
            }
        }
    }

    override suspend fun getScanCodeContent(): ScanCodeContent =
        getInspectorOrangeScreensContent()?.scanCode
            ?: ScanCodeContent("", "", "", "", "", "")

    /**
     * Unlike the other getters, this fallback fills its seven fields with fixed English text
     * rather than blanks, so that text appears whenever downloaded content is missing.
     */
    override suspend fun getSelectPhoneSimTypeContent(): SelectPhoneSimTypeContent =
        getInspectorOrangeScreensContent()?.selectPhoneSimType
            ?: SelectPhoneSimTypeContent(
                "Test header",
                "Test description",
                "SIM",
                "This is a sim card",
                "eSIM",
                "This is an embeded SIM",
                "Learn more about eSIM"
            )

    override suspend fun getWhichPhoneToActivateContent(): WhichPhoneToActivateContent =
        getInspectorOrangeScreensContent()?.whichPhoneToActivate
            ?: WhichPhoneToActivateContent("", "", "", "")

    override suspend fun getWhichWatchToActivateContent(): WhichWatchToActivateContent =
        getInspectorOrangeScreensContent()?.whichWatchToActivate
            ?: WhichWatchToActivateContent("", "", "", "", "")

    /**
     * The four arguments go unchanged into ReserveSimRequestPayload.getInstance. The method
     * returns null when the parsed reply is null.
     */
    override suspend fun reserveSIM(
        subjectMsisdn: String,
        simeid: String,
        simType: SimType,
        deviceType: DeviceType
    ): ReserveSimResult? {
        val url = InspectorOrangeConfig.reserveSimUrl
        val body = ReserveSimRequestPayload.getInstance(subjectMsisdn, simeid, simType, deviceType)
        // The reply is cast to String, so sendData must return the raw JSON text for this request;
        // any other returned type throws ClassCastException before parsing.
        val response = coroutineAdapterCSDK.sendData(url, "CACHE_CONTENT", body) as String

        // The reply is parsed with the constructor's Moshi instance rather than the DataStore one.
        // A JSON null reply yields a null result, and malformed text makes the adapter throw.
        return moshi.adapter(ReserveSimResult::class.java).fromJson(response)
    }

    /**
     * Nothing here catches exceptions, so a failure thrown by sendData propagates to the caller.
     * That exception is the only way a failure reaches the caller. userMemo and reasonIdentifier
     * may be null and are handed to the payload as given.
     */
    override suspend fun simSwap(
        oldSim: String,
        newSim: String,
        subjectMsisdn: String,
        ban: String,
        userMemo: String?,
        reasonIdentifier: String?
    ): SimSwapResult {
        val url = InspectorOrangeConfig.simSwapUrl
        val body = SimSwapRequestPayload.getInstance(oldSim, newSim, subjectMsisdn, ban, userMemo, reasonIdentifier)
        coroutineAdapterCSDK.sendData(url, "SIM_SWAP", body)

        // The response is not inspected; success is always reported
        return SimSwapResult(true)
    }

    /**
     * As with simSwap, a thrown exception from sendData is the only way a failure reaches the
     * caller. The imei and selectedRatePlan go unchanged into the payload.
     */
    override suspend fun validateIMEI(imei: String, selectedRatePlan: String) : IMEIValidationResult {
        val url = InspectorOrangeConfig.validateIMEIUrl
        val body = ValidateImeiRequestPayload.getInstance(imei, selectedRatePlan)
        coroutineAdapterCSDK.sendData(url, "VALIDATE_IMEI", body)

        // The response is not inspected; success is always reported
        return IMEIValidationResult(true)
    }

    companion object
}
