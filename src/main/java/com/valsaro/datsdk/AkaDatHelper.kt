/*
 * Gets a device-details token from the DAT service using carrier tokens kept in prefs for the
 * current client. getAkaDat first fetches network time. It then either reuses a V3 carrier token
 * stored less than three days ago through requestDatDeviceDetails, or gets new tokens through
 * fetchCarrierTokens, which stores them with storeCarrierTokens and then calls
 * requestDatDeviceDetails. Both request paths build a JSON body with the client id, the carrier
 * token or tokens, device JSON and the attributes from buildDeviceAttributes, then post it. A 200
 * body goes to parseDeviceDetails, which stores Device_Details and the PEM public key in prefs.
 * buildDeviceAttributes must run before parseDeviceDetails because it sets popSigningKey, which
 * parseDeviceDetails reads.
 */
package com.valsaro.datsdk

import android.content.Context
import com.google.gson.Gson
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.TimeInfo
import com.valsaro.commonssdk.sessionaction.SessionAction
import com.valsaro.commonssdk.utils.BasUtils
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.datsdk.helperlib.sit.CarrierTokenInfo
import com.valsaro.datsdk.model.DatResponse
import com.valsaro.datsdk.utils.DATPrefs
import com.valsaro.datsdk.utils.DatUtils
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.CryptoUtils
import com.valsaro.popsigning.RsaKeyPairHelper
import com.valsaro.remmodule.GenerateRemReport
import com.valsaro.remmodule.PrimaryAppParams
import dat.AkaTokenCallable
import dat.CarrierTokenList
import dat.TelephonyInfo
import io.reactivex.Observable
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class AkaDatHelper @Throws(ASDKException::class) internal constructor(
    context: Context?,
    logEndpoint: String?,
    eventsEndpoint: String?,
    envString: String?
) :
    DatHelperBase(
        context,
        logEndpoint,
        eventsEndpoint,
        envString
    ) {

    /**
     * PEM form of the device public key, assigned only in buildDeviceAttributes. Being lateinit,
     * reading it earlier throws, so parseDeviceDetails depends on both request methods building
     * the attributes before their network call.
     */
    lateinit var popSigningKey: String

    /**
     * Blocking variant that takes the client id as an argument instead of reading it from
     * RunTimeVariables. It returns what parseDeviceDetails returns, and blockingSingle rethrows
     * any error in the stream on the calling thread.
     */
    @Throws(ASDKException::class)
    fun fetchAkaTokenBlocking(clientId: String?, useV4: Boolean): String? {
        val sessionActionBuilder = SessionAction.Builder()
        //get carrier token
        val carrierToken = prefs.readString(if(useV4) "com.valsaro.datsdk_aka_token_info_list" else DATPrefs.getAKATokenKey(clientId))
        // A missing or empty stored token stops here with MISSING_INPUT before any network call.
        // V4 checks the serialized list under the fixed key, and V3 checks the per-client token
        // key.
        if(carrierToken == null || carrierToken.isEmpty()) {
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT, "akaToken is empty")
        }

        //get dat url
        val baseAddress = environmentSdk.getEnvironmentConfig(
            RunTimeVariables.getInstance().environment, if(useV4) "API_DAT_AKA_TOKEN_V4" else "API_DAT_AKA_TOKEN_V3"
        )
        // Route and start time are recorded on the builder, which the doOnNext and doOnError
        // closures receive so the session action is completed on either outcome.
        sessionActionBuilder.addExtraAction(Pair("apiRoute", baseAddress), Pair("apiProvider", "dat"))
            .addTimestamp("apiStartTime", timeSdk.systemOrCachedTime)

        // Built before the JSON body, so any failure surfaces as ILLEGAL_STATE before the request,
        // and popSigningKey is set by the time the response is parsed.
        val deviceAttributes = buildDeviceAttributes()
        val datRequest = JSONObject()
        try {
            datRequest.put("trans_id", RunTimeVariables.getInstance().transId)
            val iam = JSONObject()
            iam.put("client_id", clientId)
            datRequest.put("iam", iam)
            // V4 deserializes the stored list and sends one carrierTokenRequest object per entry
            // in carrier_token_info. V3 sends the single stored string as carrier_token.
            if(useV4) {
                // the stored token list has to be readable before the request is sent
                val carrierTokenList: CarrierTokenList =
                    Gson().fromJson(prefs.readString("com.valsaro.datsdk_aka_token_info_list"), AkaDatTokenType().type)
                val carrierTokenInfo = JSONArray()
                for (ct in carrierTokenList) {
                    carrierTokenInfo.put(ct.carrierTokenRequest())
                }
                datRequest.put("carrier_token_info", carrierTokenInfo)
            } else {
                datRequest.put("carrier_token", prefs.readString(DATPrefs.getAKATokenKey(clientId)))
            }
            datRequest.put("device", DeviceUtils.buildDeviceJson(context))
            datRequest.put("Device_Attributes", deviceAttributes)
            datRequest.put("isDeviceBioEnrolled", BasUtils.isBioEnrolled().toString())
            datRequest.put("isDeviceBioCapable", BasUtils.isBioCapabale().toString())
            datRequest.put("isDeviceBioRegistered", RunTimeVariables.getInstance().isBioRegistered.toString())
            datRequest.put("isPushNotificationsEnabled", DeviceUtils.isPushNotificationEnabled(context).toString())
        } catch (e: JSONException) {
            AsdkLog.e(e)
            // A JSON build failure is logged and rethrown as a system exception carrying the
            // original message.
            throw ExceptionHandler.getInstance().getSystemException(e, e.message)
        }

        val callable = NetworkCallable<Any>()
        callable.setName(if(useV4) "DatV4" else "DatV3")
        return callable.applyUrl(baseAddress).applyPayload(datRequest.toString()).asObservable()
            .cast(Response::class.java)
            .map { response ->
                if(response.code() != 200) {
                    // A non-200 status becomes a service exception looked up by the status code as
                    // text; for example, 401 gives ExceptionCode.get("401"). On this path the
                    // stored tokens stay in prefs.
                    throw ExceptionHandler.getInstance().getServiceException(ExceptionCode.get(response.code().toString()), response.message())
                }
                // the stored tokens are used up once the dat call succeeded
                prefs.remove("com.valsaro.datsdk_aka_token_info_list")
                prefs.remove(DATPrefs.getAKADatTokenKey(clientId))
                prefs.remove(DATPrefs.getAKATokenKey(clientId))
                prefs.remove(DATPrefs.getAKATokenTimeKey(clientId))
                // Stored tokens are cleared only after a 200. The body is force-unwrapped, and the
                // parsed Device_Details string becomes the single item that blockingSingle
                // returns.
                parseDeviceDetails(response.body()!!.string(), clientId)
            }
            .doOnNext(AkaDatHelperMakeAkaDatCallClosure3(sessionActionBuilder, this)::invoke)
            .doOnError(AkaDatHelperMakeAkaDatCallClosure4(sessionActionBuilder, this)::invoke)
            .blockingSingle()
    }

    /**
     * V4 stores the whole list as JSON. V3 stores only the first entry's token, so an empty list
     * throws on the index access. Both write the current time under the client's time key, which
     * getAkaDat later compares against its three-day limit. The request is then made through the
     * helper passed in, not necessarily this one.
     */
    fun storeCarrierTokens(useV4: Boolean, akaDatHelper: AkaDatHelper, listOfCTInfos: ArrayList<CarrierTokenInfo>): Observable<String> {
        prefs.run {
            if(useV4) {
                writeString("com.valsaro.datsdk_aka_token_info_list", Gson().toJson(listOfCTInfos))
            } else {
                writeString(DATPrefs.getAKATokenKey(RunTimeVariables.getInstance().clientId), listOfCTInfos[0].carrierToken)
            }
            writeLong(DATPrefs.getAKATokenTimeKey(RunTimeVariables.getInstance().clientId), System.currentTimeMillis())
        }

        // Logs each token request body at debug level, after the prefs have been written.
        for(ct in listOfCTInfos) {
            AsdkLog.d("carrierTokenRequest: %s", ct.carrierTokenRequest())
        }
        return akaDatHelper.requestDatDeviceDetails(useV4)
    }

    /**
     * Each branch runs AkaTokenCallable and feeds its emitted token list into storeCarrierTokens
     * with the matching useV4 flag. As a result, the DAT request starts only after the carrier
     * tokens are stored.
     */
    fun fetchCarrierTokens(useV4: Boolean): Observable<String> {
        return if(useV4) {
            AkaTokenCallable(context).asObservable()
                .flatMap {
                    return@flatMap storeCarrierTokens(true, this, it)
                }
        } else {
            AkaTokenCallable(context).asObservable()
                .flatMap {
                    return@flatMap storeCarrierTokens(false, this, it)
                }
        }

    }

    /**
     * Opens a "dat_token" report flow tagged with the current client id, which the final map marks
     * as success and reports.
     */
    fun getAkaDat(forceFetchDat: Boolean): Observable<DatResponse> {

        GenerateRemReport.startNewRemReportFlow(context, "dat_token", PrimaryAppParams.Builder()
            .flow("dat_token").flowcomponent("dat").authparams(hashMapOf("client_id" to RunTimeVariables.getInstance().clientId))
            .build())

        // Network time is fetched first, but its value is not used; it only orders the cache check
        // after the time call completes.
        return timeSdk.fetchNetworkTime()
            .flatMap { timeStampInfo: TimeInfo ->
                prefs.writeString("com.valsaro.datsdk_sim_msisdn", DatUtils.getLine1Number(context))
                // The cache is used only if a V3 token exists and its stored time is less than
                // three whole days old. toDays truncates, so 71 hours gives 2 and reuses the
                // token, while 72 hours gives 3 and fetches again.
                var useCache = false
                val akaToken = prefs.readString(DATPrefs.getAKATokenKey(RunTimeVariables.getInstance().clientId))
                if (akaToken != null && akaToken.isNotEmpty()) {
                    val tokenTS = prefs.readLong(DATPrefs.getAKATokenTimeKey(RunTimeVariables.getInstance().clientId))
                    val now = System.currentTimeMillis()
                    val diff = now - tokenTS
                    val daysSince = TimeUnit.MILLISECONDS.toDays(diff)
                    if (daysSince >= 3) {
                        AsdkLog.d("AKA Token may be expired")
                    } else {
                        useCache = true
                    }
                }
                // forceFetchDat skips the cache. Both branches here use the V3 request format.
                if (useCache && !forceFetchDat) {
                    requestDatDeviceDetails(false)
                } else {
                    fetchCarrierTokens(false)
                }
            }
            .map {
                // Reached only when the chosen path emitted a value, so any error skips the
                // success status and the report.
                GenerateRemReport.getPrimaryAppParams("dat_token").status = "success"
                GenerateRemReport.generateRemReport(context, it, "dat_token")
                // The response gets a copy of carrierTokenInfos, and the shared list is then
                // cleared, so the next call starts empty while this response keeps its tokens.
                DatResponse(it, ArrayList(carrierTokenInfos))
                    .apply {
                        carrierTokenInfos.clear()
                    }
            }
    }

    /**
     * Key under which parseDeviceDetails stores Device_Details for the client currently set in
     * RunTimeVariables.
     */
    override fun getAkaDatTokenKey(): String {
        return DATPrefs.getAKADatTokenKey(RunTimeVariables.getInstance().clientId)
    }

    override fun getDatVersion(): Int {
        return 3
    }

    /**
     * Non-blocking request that reads the client id from RunTimeVariables and adds FCM_ID to the
     * body. The token check and body building run when the method is called, not on subscription.
     * Inside getAkaDat's flatMap, their exceptions therefore become stream errors.
     */
    @Throws(ASDKException::class)
    fun requestDatDeviceDetails(useV4: Boolean): Observable<String> {
        val sessionActionBuilder = SessionAction.Builder()
        //get carrier token
        val carrierToken = prefs.readString(if(useV4) "com.valsaro.datsdk_aka_token_info_list" else DATPrefs.getAKATokenKey(RunTimeVariables.getInstance().clientId))
        if(carrierToken == null || carrierToken.isEmpty()) {
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT, "akaToken is empty")
        }

        //get dat url
        val baseAddress = environmentSdk.getEnvironmentConfig(
            RunTimeVariables.getInstance().environment, if(useV4) "API_DAT_AKA_TOKEN_V4" else "API_DAT_AKA_TOKEN_V3"
        )
        sessionActionBuilder.addExtraAction(Pair("apiRoute", baseAddress), Pair("apiProvider", "dat"))
            .addTimestamp("apiStartTime", timeSdk.systemOrCachedTime)

        // If fcmId is null, JSONObject.put removes the key, so FCM_ID is left out of the body
        // rather than sent as null.
        val fcmId = RunTimeVariables.getInstance().fcmId

        val deviceAttributes = buildDeviceAttributes()
        val datRequest = JSONObject()
        try {
            datRequest.put("trans_id", RunTimeVariables.getInstance().transId)
            val iam = JSONObject()
            iam.put("client_id", RunTimeVariables.getInstance().clientId)
            datRequest.put("iam", iam)
            if(useV4) {
                // the stored token list has to be readable before the request is sent
                val carrierTokenList: CarrierTokenList =
                    Gson().fromJson(prefs.readString("com.valsaro.datsdk_aka_token_info_list"), AkaDatTokenTypeAlt().type)
                val carrierTokenInfo = JSONArray()
                for (ct in carrierTokenList) {
                    carrierTokenInfo.put(ct.carrierTokenRequest())
                }
                datRequest.put("carrier_token_info", carrierTokenInfo)
            } else {
                datRequest.put("carrier_token", prefs.readString(DATPrefs.getAKATokenKey(RunTimeVariables.getInstance().clientId)))
            }
            datRequest.put("FCM_ID", fcmId)
            datRequest.put("device", DeviceUtils.buildDeviceJson(context))
            datRequest.put("Device_Attributes", deviceAttributes)
            datRequest.put("isDeviceBioEnrolled", BasUtils.isBioEnrolled().toString())
            datRequest.put("isDeviceBioCapable", BasUtils.isBioCapabale().toString())
            datRequest.put("isDeviceBioRegistered", RunTimeVariables.getInstance().isBioRegistered.toString())
            datRequest.put("isPushNotificationsEnabled", DeviceUtils.isPushNotificationEnabled(context).toString())
        } catch (e: JSONException) {
            AsdkLog.e(e)
            throw ExceptionHandler.getInstance().getSystemException(e, e.message)
        }

        val callable = NetworkCallable<Any>()
        callable.setName(if(useV4) "DatV4" else "DatV3")
        return callable.applyUrl(baseAddress).applyPayload(datRequest.toString()).asObservable()
            .cast(Response::class.java)
            .map{
                // On success the stored tokens and timestamp stay in place, so a later getAkaDat
                // within three days can reuse the V3 token.
                if(it.code()==200) {
                    return@map parseDeviceDetails(it.body()!!.string(), RunTimeVariables.getInstance().clientId)
                } else {
                    // On failure every stored token key and the timestamp are removed first. The
                    // next getAkaDat then finds no token and fetches fresh carrier tokens.
                    prefs.remove("com.valsaro.datsdk_aka_token_info_list")
                    prefs.remove(DATPrefs.getAKADatTokenKey(RunTimeVariables.getInstance().clientId))
                    prefs.remove(DATPrefs.getAKATokenKey(RunTimeVariables.getInstance().clientId))
                    prefs.remove(DATPrefs.getAKATokenTimeKey(RunTimeVariables.getInstance().clientId))
                    throw ExceptionHandler.getInstance().getServiceException(ExceptionCode.get(it.code().toString()), it.message())
                }
            }
            .doOnNext(AkaDatHelperMakeAkaDatCallClosure7(sessionActionBuilder, this)::invoke)
            .doOnError(AkaDatHelperMakeAkaDatCallClosure8(sessionActionBuilder, this)::invoke)
            }

    /**
     * Each telephony read can throw SecurityException, which is logged and leaves that value null.
     * When the hardcoded-msisdn pref is set, msisdn becomes "" and is still sent. Null or empty
     * imei and imsi are left out entirely; for example, a null device id adds no imei key.
     */
    @Throws(ASDKException::class)
    fun buildDeviceAttributes(): JSONObject {
        var subscriberId: String? = null
        var deviceId: String? = null
        var msisdn: String?= null

        try {
            subscriberId = TelephonyInfo.getSubscriberId(context)
        } catch (se: SecurityException) {
            AsdkLog.e(se, "Using empty values for imsi")
        }

        try {
            deviceId = TelephonyInfo.getDeviceId(context)
        } catch (se: SecurityException) {
            AsdkLog.e(se, "Using empty values for imei")
        }

        try {
            msisdn =
                if (prefs.readBoolean("com.valsaro.datsdk_use_hardcoded_msisdn")) {
                    ""
                } else {
                    TelephonyInfo.getLine1Number(context)
                }
        } catch (se: SecurityException) {
            AsdkLog.e(se, "Using empty values for msisdn")
        }

        val deviceAttributes = JSONObject()
        try {
            if (msisdn != null) {
                deviceAttributes.put("msisdn", msisdn)
            }


            if (subscriberId == null) {
                AsdkLog.d("telephonyManager.getSubscriberId null, sending hardcoded: ")
                subscriberId = ""
            }
            if (deviceId == null) {
                AsdkLog.d("telephonyManager.getDeviceId null, sending hardcoded: ")
                deviceId = ""
            }
            if (deviceId != "") {
                deviceAttributes.put("imei", deviceId)
            }
            if (subscriberId != "") {
                deviceAttributes.put("imsi", subscriberId)
            }

            // Also assigns popSigningKey as a side effect. Any exception in this block, including
            // key export, is wrapped as ILLEGAL_STATE with the exception text.
            popSigningKey = CryptoUtils.puKToPem(RsaKeyPairHelper.getDevicePublicKey())
            deviceAttributes.put("Pop_Signing_Key", popSigningKey)


        } catch (ex: Exception) {
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.ILLEGAL_STATE, "can't build deviceAttributes element, $ex")
        }
        return deviceAttributes
    }

    /**
     * Parses the dat response to get the "Device_Details" and store it in prefs.
     */
    internal fun parseDeviceDetails(arg:String?, clientId:String?): String? {
        // Returns the Device_Details string, or "" when the key is absent. If parsing fails, the
        // exception is logged and null is returned instead of thrown.
        var result: String? = null

        try {
            val jsonObject = JSONObject(arg)
            if (jsonObject.has("Device_Details")) {
                val deviceDetails = jsonObject.getString("Device_Details")
                prefs.writeString(
                    DATPrefs.getAKADatTokenKey(clientId),
                    deviceDetails
                )
                // The public key is stored together with the details so both come from the same
                // request.
                prefs.writeString("com.valsaro.datsdk_device_pub_key_rsa", popSigningKey)
                result = deviceDetails
            } else {
                result = ""
            }
        } catch (e: Exception) {
            AsdkLog.e("Got Error Parsing DAT Device Details")
        }

        return result
    }

}
