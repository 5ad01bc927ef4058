/*
 * Keeps eSIM reservations for two setup flows, NP and switching, in DataStore as AES-encrypted
 * JSON, with the init vector stored under its own key, and wraps GiffenSDK calls for reservation,
 * install, ICCID status and device checks. Each reserve method reads the cache first. A matching
 * cached reservation comes back as a synthetic success response; otherwise the SDK is called. The
 * result is then mapped to RepositoryResult, and successes are persisted by the save helpers.
 * Readers and writers must use the same blob and vector key pair for a flow, because a blob
 * decrypts only with the vector saved beside it.
 */
package com.valsaro.giffen.data.esim

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.valsaro.giffen.core.esim.ESimSetupFlow
import com.valsaro.giffen.core.esim.NPState
import com.valsaro.giffen.core.esim.ReserveEsimInfo
import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.data.preference.ESIMInfoKeys
import com.valsaro.giffen.data.util.errors.DabApiError
import com.valsaro.giffen.data.util.errors.DabError
import com.valsaro.giffen.data.util.errors.ErrorCTA
import com.valsaro.giffen.data.util.repository.RepositoryResult
import com.valsaro.giffen.util.security.AESTool
import com.valsaro.giffensdk.model.response.ICCIDStatusResponse
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.giffensdk.model.response.Response
import com.valsaro.giffensdk.network.GiffenSDK
import com.valsaro.giffensdk.utils.Environment
import com.valsaro.giffensdk.utils.InstallCallBack
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Error code attached to every RepositoryResult.Error built here. That covers SDK failures and SDK
 * successes that carry no payload.
 */
const val ENGINEER_SDK_ERROR_CODE = 0
const val SIM_LOCKED_ERROR_CODE = 1

/**
 * The fields are internal so the helper and extension functions in this package can reach the
 * DataStore, the cipher tool and the Json instance.
 */
class EsimRepositoryImpl(
    internal val context: Context,
    internal val dataStore: DataStore<Preferences>,
    internal val aesTool: AESTool,
    internal val json: Json,
) : EsimRepository {

    /**
     * Resets one flow's cache. Blanking the blob makes the matching getCached reader emit null,
     * which sends the next reserve call to the SDK. The NP branch leaves the switching keys
     * untouched, and the other branch leaves the NP keys untouched.
     */
    override suspend fun clearCache(eSimSetupFlow: ESimSetupFlow) {
        withContext(Dispatchers.IO) {
            if (eSimSetupFlow == ESimSetupFlow.NP) {
                dataStore.edit { pref ->
                    pref[ESIMInfoKeys.ESIM_INFO_ENCRYPTED_NP] = ""
                }
                dataStore.edit { pref ->
                    pref[ESIMInfoKeys.ESIM_INFO_ENCRYPTED_IV_NP] = ""
                }
                // The NP state goes back to the plain string "Started" here, while
                // saveReservedEsimInfo later sets it to NPState.RESERVED.value.
                dataStore.edit { pref -> pref[ESIMInfoKeys.npState] = "Started" }
            } else {
                dataStore.edit { pref ->
                    pref[ESIMInfoKeys.ESIM_INFO_ENCRYPTED_SWITCHING] = ""
                }
                dataStore.edit { pref ->
                    pref[ESIMInfoKeys.ESIM_INFO_ENCRYPTED_IV_SWITCHING] = ""
                }
                dataStore.edit { pref -> pref[ESIMInfoKeys.switchingState] = "Started" }
            }
        }
    }

    /**
     * Emits exactly one value. It is null when no NP blob is stored or the blob is blank;
     * otherwise it is the decrypted JSON list. The blob and the vector are read from two separate
     * DataStore snapshots.
     */
    override fun getCachedNpESimInfo(): Flow<List<ReserveEsimInfo>?> = flow {
        val encrypted = dataStore.data.firstOrNull()?.get(ESIMInfoKeys.ESIM_INFO_ENCRYPTED_NP)

        if (encrypted.isNullOrEmpty()) {
            emit(null)
        } else {
            // A missing vector falls back to empty text before decoding. The blob decrypts only
            // with the vector written by the same save call.
            val encryptedVector = dataStore.data.firstOrNull()?.get(ESIMInfoKeys.ESIM_INFO_ENCRYPTED_IV_NP) ?: ""
            val iv = aesTool.decodeToString(encryptedVector)
            val decrypted = aesTool.decryptStringByAES(encrypted, iv)
            // Decoding expects a JSON list, which is the shape that saveReservedEsimInfo and
            // saveNPReserveEsimInfo write.
            val decryptedItem = json.decodeFromString<List<ReserveEsimInfo>?>(decrypted)
            emit(decryptedItem)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Uses the same read path as the NP reader, but the switching blob holds one serialized
     * ReserveEsimInfo, as written by saveSwitchReserveEsimInfo, not a list.
     */
    override fun getCachedSwitchESimInfo(): Flow<ReserveEsimInfo?> = flow {
        val encrypted = dataStore.data.firstOrNull()?.get(ESIMInfoKeys.ESIM_INFO_ENCRYPTED_SWITCHING)

        if (encrypted.isNullOrEmpty()) {
            emit(null)
        } else {
            val encryptedVector =
                dataStore.data.firstOrNull()?.get(ESIMInfoKeys.ESIM_INFO_ENCRYPTED_IV_SWITCHING) ?: ""
            val iv = aesTool.decodeToString(encryptedVector)
            val decrypted = aesTool.decryptStringByAES(encrypted, iv)
            val decryptedItem = json.decodeFromString<ReserveEsimInfo>(decrypted)
            emit(decryptedItem)
        }

    }.flowOn(Dispatchers.IO)

    /**
     * flowOf evaluates its argument when this function is called. The SDK status request therefore
     * runs in the caller's coroutine at invocation, and flowOn only moves the mapping step to IO.
     * A success without a payload becomes an Error with a null body.
     */
    override suspend fun getICCIDStatus(iccid: String): Flow<RepositoryResult<ICCIDStatusResponse, DabApiError>> =
        flowOf(GiffenSDK.getIccidStatus(iccid)).map {
            when (it.isSuccess) {
                true -> {
                    it.responseObject?.let { data ->
                        RepositoryResult.Success(data)
                    } ?: RepositoryResult.Error(null, ENGINEER_SDK_ERROR_CODE)
                }

                false -> RepositoryResult.Error(
                    errorBody = it.toDabApiError(),
                    errorCode = ENGINEER_SDK_ERROR_CODE
                )

            }
        }.flowOn(Dispatchers.IO)

    /**
     * Delegates straight to the SDK with no cache or state change. Install progress reaches the
     * caller through installCallBack.
     */
    override fun installESim(
        activity: AppCompatActivity?,
        matchingId: String,
        smdpAddress: String,
        switchAfterDownload: Boolean,
        installCallBack: InstallCallBack
    ) = GiffenSDK.installEsim(
        activity,
        matchingId,
        smdpAddress,
        switchAfterDownload,
        installCallBack
    )

    /**
     * Starts from the SDK compatibility check and inspects UICC cards only when that check reports
     * true; a false from it short-circuits to false.
     */
    @SuppressLint("MissingPermission")
    override fun isDualESimCompatible(): Flow<Boolean> = isESimCompatible()
        .map {
            if (it) {
                val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                TmoLog.d("Giffen isESIMSwitched() hasCarrierPrivileges:${telephonyManager.hasCarrierPrivileges()}")
                // On Q and above with carrier privileges, this flags whether the first card
                // reports a non-empty eid. The value feeds the log line below.
                val compatible = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && telephonyManager.hasCarrierPrivileges()) {
                    val eid = telephonyManager.uiccCardsInfo.firstOrNull()?.eid
                    !((eid.isNullOrEmpty()).also {
                        TmoLog.d("Giffen isESIMSwitched() uiccCardInfo: eid:${eid}, empty: $it")
                    })
                } else false

                TmoLog.d("Giffen isDualESIMCompatible() ${it && compatible}")

                // Worked example: two cards with an eid plus one without gives a count of 2, so
                // the result is true. A single card with an eid gives 1, so the result is false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    TmoLog.d("Giffen isDualESIMCompatible() uiccCardsInfo:" + telephonyManager.uiccCardsInfo.size)
                    telephonyManager.uiccCardsInfo.forEach { uiccCardInfo ->
                        TmoLog.d("Giffen isDualESIMCompatible() uiccCardInfo: slotIndex:${uiccCardInfo.slotIndex}, eid:${uiccCardInfo.eid}")
                    }
                    // Dual support means at least two cards report a non-blank eid. Below API Q
                    // the card list is unavailable, so the result is false.
                    telephonyManager.uiccCardsInfo.count { !it.eid.isNullOrBlank() } > 1
                } else false

            } else false
        }

    /**
     * Tells whether the reserved ICCID's card is in use. Without carrier privileges the answer is
     * always false. Below API Q with privileges it is always true, because the card list cannot be
     * read there. Otherwise any card whose iccId equals reservedIccid decides the result.
     */
    @SuppressLint("MissingPermission")
    override fun isESIMSwitched(reservedIccid: String?): Boolean {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val subscriptionManager =
            context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
        TmoLog.d("Giffen isESIMSwitched() hasCarrierPrivileges:${telephonyManager.hasCarrierPrivileges()}")
        return if (telephonyManager.hasCarrierPrivileges()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                TmoLog.w("Giffen isESIMSwitched() SDK <29, skip check to complete")
                true
            } else {
                telephonyManager.uiccCardsInfo.any {
                    TmoLog.d("Giffen isESIMSwitched() uiccCardInfo:${it.slotIndex}")
                    // A null reservedIccid matches only a card whose iccId is also null.
                    if (it.iccId == reservedIccid) {
                        TmoLog.d("Giffen isESIMSwitched() Acme eSim found. DefaultVoiceSubscriptionId:${SubscriptionManager.getDefaultVoiceSubscriptionId()}")
                        val subscriptionId =
                            subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(it.slotIndex)?.subscriptionId
                        // A matching card counts as switched when its slot has no active
                        // subscription, or when its subscription is the default voice one.
                        // Example: with subscription id 3 and default voice id 3 the result is
                        // true. With default voice id 2 this card gives false, and any() goes on
                        // to the other cards.
                        if (subscriptionId == null || subscriptionId == SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
                            true
                        } else if (subscriptionId == SubscriptionManager.getDefaultVoiceSubscriptionId()) {
                            TmoLog.d("Giffen isESIMSwitched() Acme eSim be the primary sim")
                            true
                        } else false
                    } else false
                }
            }
        } else false
    }

    /**
     * Emits one Boolean from the SDK device check: the payload on success and false on any
     * failure. Callers never receive the SDK error itself.
     */
    override fun isESimCompatible(): Flow<Boolean> =
        flow {
            emit(GiffenSDK.checkDeviceCompatibility(context))
        }.map {
            when (it.isSuccess) {
                true -> {
                    it.responseObject!!
                }

                false -> false
            }
        }.flowOn(Dispatchers.IO)

    /**
     * Requires API Q for UiccCardInfo. PIN, PUK and network-locked states throw an APIException
     * instead of returning false. Every other state returns true, and states other than READY are
     * only logged.
     */
    @Throws(APIException::class)
    @RequiresApi(Build.VERSION_CODES.Q)
    override fun isUiccCardUnLocked(
        uiccCardInfo: android.telephony.UiccCardInfo,
        isPrimaryAccount: Boolean
    ): Boolean {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val state = telephonyManager.getSimState(uiccCardInfo.slotIndex)
        return if (state == TelephonyManager.SIM_STATE_PIN_REQUIRED || state == TelephonyManager.SIM_STATE_PUK_REQUIRED || state == TelephonyManager.SIM_STATE_NETWORK_LOCKED) {
            TmoLog.d("Giffen checkESIMSwitchStatus() find lock acme eSIM")
            // The body text depends on isPrimaryAccount. The primary holder is told to contact
            // their carrier and then the expert team; anyone else is told the account holder must
            // get the phone unlocked.
            val bodyMessage = if (isPrimaryAccount) "Contact your current carrier to unlock your phone. It must be unlocked before you can connect it to our network. \n\nOnce your device is unlocked, call our Team of Experts to finish setup." else "The account holder needs contact their current carrier to unlock this phone. Once your phone is unlocked, you can come back to the app to finish switching to Acme."

            // The thrown DabError carries a single CTA whose action is "home".
            throw APIException(
                dabError = DabError(
                    code = "EngineerSDK:1",
                    title = "Your phone is locked",
                    desc = bodyMessage,
                    cta = listOf(
                        ErrorCTA(
                            title = "Back to app home",
                            action = "home"
                        )
                    )
                )
            )
        } else {
            if (state != TelephonyManager.SIM_STATE_READY) {
                TmoLog.w("Giffen checkESIMSwitchStatus() acme eSIM is not ready. state:$state")
            }
            true
        }
    }

    /**
     * Returns the NP reservation for an order id or an eligibility id, as chosen by isOrderId.
     * Example: the cache holds an entry with orderId A. Reserving A by order id builds a success
     * from that entry, and the save step then finds A and writes nothing. Reserving B calls the
     * SDK, and B's entry is prepended to the cache.
     */
    override fun reserveNpESim(
        eligibleOrOrderId: String,
        isOrderId: Boolean
    ): Flow<RepositoryResult<ReserveeSimResponse, DabApiError>> =
        getCachedNpESimInfo()
            .map { cachedEsimInfo ->
                when (cachedEsimInfo.isNullOrEmpty()) {
                    true -> {
                        // Both branches make the same SDK call. isOrderId only decides which field
                        // the result is saved under afterwards.
                        val responseResult: Response<ReserveeSimResponse> = if (isOrderId) {
                            //Reserve eSIM unWithToken API. Flow flag has orderId.
                            GiffenSDK.reserveEsim()
                        } else {
                            //Reserve eSIM unWithToken API. Result flow has eligibleId.
                            GiffenSDK.reserveEsim()
                        }
                        return@map responseResult
                    }

                    false -> {
                        // The lookup field follows isOrderId: orderId when true, eligibleId when
                        // false. The first matching entry wins.
                        val cacheOfOrderIdEsim = if (isOrderId) { //OrderId based
                            cachedEsimInfo?.find {
                                TmoLog.d("Giffen reserveNPESim() found cached ESIM ${it.orderId} compare ${eligibleOrOrderId}, ${it.iccid}")
                                it.orderId.equals(eligibleOrOrderId)
                            }
                        } else { // EligibiltyId based
                            cachedEsimInfo?.find { it.eligibleId == eligibleOrOrderId }
                        }

                        // A cached match becomes a successful Response, so the shared mapping
                        // below treats it like an SDK result.
                        return@map cacheOfOrderIdEsim?.run {
                            TmoLog.d("Giffen reserveNPESim() return cached ESIM $iccid  matchingId: $matchingId for orderId=${eligibleOrOrderId}")
                            Response.success(
                                ReserveeSimResponse(
                                    iccid = iccid,
                                    matchingId = matchingId,
                                    smdpAddress = smdpAddress,
                                    imsi = imsi.toString(),
                                )
                            )
                        } ?: run {
                            // When nothing matched, the id is also checked against eligibleId. The
                            // outcome only changes the log line, because both outcomes call the
                            // same SDK reserve.
                            val newOrUpdateReservation =
                                cachedEsimInfo?.find { it.eligibleId == eligibleOrOrderId }
                            if (newOrUpdateReservation != null) {
                                TmoLog.d("Giffen reserveNPESim() found Eligibility Id, Update Reserve ESIM $eligibleOrOrderId Updating reservation.updatereservationunwithtoken")
                                GiffenSDK.reserveEsim()
                            } else {

                                //Reserve eSIM unWithToken API. Result flow has eligibleId.
                                TmoLog.d("Giffen reserveNPESim() did not find, Reserve NEW ESIM $eligibleOrOrderId Registering a new reservation.reserveesimunWithToken")
                                GiffenSDK.reserveEsim()
                            }
                        }
                    }
                }
            }
            .map {
                // A success with a payload is saved before it is returned, and the save re-reads
                // the cache so entries written since the first read are kept. A success without a
                // payload, or any failure, becomes an Error with ENGINEER_SDK_ERROR_CODE.
                when (it.isSuccess) {
                    true ->
                        it.responseObject?.let { responseData ->
                            RepositoryResult.Success(responseData).apply {
                                saveReservedEsimInfo(
                                    cachedEsims = getCachedNpESimInfo().first() ?: listOf(),
                                    reserveeSimResponse = responseData,
                                    eligibleOrderId = eligibleOrOrderId,
                                    isOrderId = isOrderId,
                                )
                            }
                        } ?: RepositoryResult.Error(null, ENGINEER_SDK_ERROR_CODE)
                    false -> RepositoryResult.Error(
                        errorBody = it.toDabApiError(),
                        errorCode = ENGINEER_SDK_ERROR_CODE
                    )
                }
            }
            .flowOn(Dispatchers.IO)

    /**
     * The switching flow keeps at most one cached reservation. A cached entry with a non-blank
     * iccid is replayed as a success response; a missing cache or a blank iccid calls the SDK.
     */
    override fun reserveSwitchESim(): Flow<RepositoryResult<ReserveeSimResponse, DabApiError>> =
        getCachedSwitchESimInfo()
            .map { cachedEsimInfo ->
                when (cachedEsimInfo == null) {
                    true -> {
                        GiffenSDK.reserveEsim().also {
                            TmoLog.d("Giffen reserveswitchESim() reserveesimforwithToken ")
                        }
                    }

                    false -> {
                        if (cachedEsimInfo.iccid.isNotBlank()) {
                            TmoLog.d("Giffen reserveswitchESim() return cached ESIM $cachedEsimInfo")
                            Response.success(
                                ReserveeSimResponse(
                                    iccid = cachedEsimInfo.iccid,
                                    matchingId = cachedEsimInfo.matchingId,
                                    smdpAddress = cachedEsimInfo.smdpAddress,
                                    imsi = cachedEsimInfo.imsi.toString(),
                                )
                            ).also {
                                TmoLog.d("Giffen reserveswitchESim() return cached ESIM")
                            }
                        } else {
                            GiffenSDK.reserveEsim()
                        }
                    }
                }
            }
            .map {
                // Every success, including a replayed cached one, is written back through
                // saveSwitchReserveEsimInfo. This overwrites the single stored entry with a
                // freshly encrypted copy.
                when (it.isSuccess) {
                    true ->
                        it.responseObject?.let { responseData ->
                            RepositoryResult.Success(responseData).apply {
                                saveSwitchReserveEsimInfo(reserveeSimResponse = responseData)
                            }
                        } ?: RepositoryResult.Error(null, ENGINEER_SDK_ERROR_CODE)
                    false -> RepositoryResult.Error(
                        errorBody = it.toDabApiError(),
                        errorCode = ENGINEER_SDK_ERROR_CODE
                    )
                }
            }
            .flowOn(Dispatchers.IO)

    /**
     * Adds one NP reservation to the encrypted list. If an entry for the same id already exists,
     * nothing is written, not even the state keys.
     */
    internal suspend fun saveReservedEsimInfo(
        cachedEsims: List<ReserveEsimInfo>?,
        reserveeSimResponse: ReserveeSimResponse,
        eligibleOrderId: String,
        isOrderId: Boolean
    ) {
        withContext(Dispatchers.IO) {
            // The duplicate check compares orderId or eligibleId depending on isOrderId. The same
            // string stored in the other field does not count as a duplicate.
            if (!cachedEsims.isNullOrEmpty() && (cachedEsims.any {
                    if (isOrderId) {
                        it.orderId == eligibleOrderId
                    } else {
                        it.eligibleId == eligibleOrderId
                    }
                })) {
                return@withContext
            }

            // Only one id field is set: orderId for order-based reservations, eligibleId
            // otherwise.
            val reservedEsiMInfo = ReserveEsimInfo(
                eligibleId = if (isOrderId) null else eligibleOrderId,
                orderId = if (isOrderId) eligibleOrderId else null,
                iccid = reserveeSimResponse.iccid,
                matchingId = reserveeSimResponse.matchingId,
                smdpAddress = reserveeSimResponse.smdpAddress,
                imsi = reserveeSimResponse.imsi,
            )
            // The new entry goes to index 0, so the newest reservations come first. Example: cache
            // [X, Y] plus new Z gives [Z, X, Y].
            val newCachedEsims = if (cachedEsims.isNullOrEmpty()) listOf(reservedEsiMInfo) else { // add new
                cachedEsims.toMutableList().apply {
                    add(0, reservedEsiMInfo)
                }
            }
            // Each save re-encrypts the whole list and gets a new vector, so the blob and the
            // vector have to be replaced together.
            val encrypted =
                aesTool.encryptStringByAES(json.encodeToString(newCachedEsims))
            dataStore.edit { preferences ->
                preferences[ESIMInfoKeys.ESIM_INFO_ENCRYPTED_NP] = encrypted.encryptedString
            }
            // The vector is written in a separate edit after the blob. The same edit sets npState
            // to RESERVED and stores the reserved ICCID.
            dataStore.edit { preferences ->
                preferences[ESIMInfoKeys.ESIM_INFO_ENCRYPTED_IV_NP] = aesTool.encodeToString(encrypted.initVector)
                preferences[ESIMInfoKeys.npState] = NPState.RESERVED.value
                preferences[ESIMInfoKeys.iccid] = reserveeSimResponse.iccid
            }
        }
    }

    /**
     * Replaces the switching cache with a single entry that has no order id and no eligibility id.
     * Unlike the NP save, it writes no state key.
     */
    internal suspend fun saveSwitchReserveEsimInfo(
        reserveeSimResponse: ReserveeSimResponse
    ) {
        withContext(Dispatchers.IO) {
            val reservedEsiMInfo = ReserveEsimInfo(
                eligibleId = null,
                orderId = null,
                iccid = reserveeSimResponse.iccid,
                matchingId = reserveeSimResponse.matchingId,
                smdpAddress = reserveeSimResponse.smdpAddress,
                imsi = reserveeSimResponse.imsi,
            )
            val encrypted =
                aesTool.encryptStringByAES(json.encodeToString(reservedEsiMInfo))
            dataStore.edit { preferences ->
                preferences[ESIMInfoKeys.ESIM_INFO_ENCRYPTED_SWITCHING] = encrypted.encryptedString
            }
            dataStore.edit { preferences ->
                preferences[ESIMInfoKeys.ESIM_INFO_ENCRYPTED_IV_SWITCHING] = aesTool.encodeToString(encrypted.initVector)
            }
        }
    }

    /**
     * Attaches trialOrderId to the first cached NP entry whose eligibleId matches, then
     * re-encrypts the full list. With no cache it returns without writing; with no matching entry
     * the list is re-saved unchanged under a new vector. Example: with [E1, E2] and eligibleId E2,
     * E2 gets the order id, so a later order-based reserveNpESim finds it in the cache.
     */
    override suspend fun saveNPReserveEsimInfo(
        eligibleId: String,
        trialOrderId: String
    ) {
        withContext(Dispatchers.IO) {
            val encrypted = dataStore.data.firstOrNull()?.get(ESIMInfoKeys.ESIM_INFO_ENCRYPTED_NP)

            if (encrypted.isNullOrEmpty()) {
                return@withContext
            } else {
                val encryptedvector =
                    dataStore.data.firstOrNull()?.get(ESIMInfoKeys.ESIM_INFO_ENCRYPTED_IV_NP) ?: ""
                val iv = aesTool.decodeToString(encryptedvector)
                val decrypted = aesTool.decryptStringByAES(encrypted, iv)
                val decryptedItemList: List<ReserveEsimInfo>? = json.decodeFromString(decrypted)

                // apply changes the entry in place inside decryptedItemList, and that list is what
                // gets encoded below.
                decryptedItemList?.firstOrNull { it.eligibleId == eligibleId }
                    ?.apply { orderId = trialOrderId }

                TmoLog.d("Giffen return cached ESIM and add orderid=$trialOrderId for eligibleId=$eligibleId: $decryptedItemList for NetworkPassport")

                val encrypted =
                    aesTool.encryptStringByAES(json.encodeToString(decryptedItemList))
                dataStore.edit { preferences ->
                    preferences[ESIMInfoKeys.ESIM_INFO_ENCRYPTED_NP] = encrypted.encryptedString
                }
                dataStore.edit { preferences ->
                    preferences[ESIMInfoKeys.ESIM_INFO_ENCRYPTED_IV_NP] = aesTool.encodeToString(encrypted.initVector)
                }
            }
        }
    }

    /**
     * The SDK environment is switched when the flow is collected, on IO. The emitted success
     * carries the environment's name.
     */
    override fun setEnvironment(environment: Environment): Flow<RepositoryResult<String, DabApiError>> =
        flow {
            GiffenSDK.setEnvironment(environment)

            emit(
                RepositoryResult.Success(
                    environment.name
                )
            )
        }.flowOn(Dispatchers.IO)

    /** The SDK's error info as the service error that callers read (code, message, description). */
    private fun Response<*>.toDabApiError() = DabApiError(
        apigeeErrors = null,
        dabError = listOf(
            DabError(
                code = errorInfo?.errorCode,
                message = errorInfo?.reason,
                desc = errorInfo?.errorDescription
            )
        )
    )
}
