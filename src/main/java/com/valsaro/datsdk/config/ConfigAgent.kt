/*
 * Fetches a signed feature configuration for the current environment and checks its signature
 * before passing it on. getConfiguration builds a POST whose body carries the mapped environment
 * name and trimmed OS and SDK versions, with PoP-signed headers. It then takes the JWT under
 * feature_config, looks up a stored X.509 certificate by the JWT header's kid and verifies the
 * RS256/384/512 signature. If that fails, verifyJWT fetches the key list once per agent, stores
 * each PEM under its kid and retries. Both calls record REM report flows that share the
 * companion's SessionAction builder, and any failure in either chain is reported and becomes an
 * empty string.
 */
package com.valsaro.datsdk.config

import android.content.Context
import android.util.Base64
import androidx.annotation.Keep
import com.valsaro.commonssdk.models.GeneralRequest
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.commonssdk.sessionaction.SessionAction
import com.valsaro.commonssdk.utils.AppLocale
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.datsdk.config.model.ConfigRequest
import com.valsaro.environmentsdk.Environment
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.CryptoUtils
import com.valsaro.popsigning.PopImpl
import com.valsaro.popsigning.RsaKeyPairHelper
import com.valsaro.remmodule.GenerateRemReport
import com.valsaro.remmodule.PrimaryAppParams
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.nio.charset.StandardCharsets
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.cert.CertificateFactory
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import okhttp3.Response
import org.json.JSONObject

/**
 * Used as a process-wide singleton through getInstance, so the count field below limits the key
 * refetch to once for the life of that instance.
 */
@Keep
class ConfigAgent {

    /**
     * The configuration POST runs on this callable and the key-list GET on the one below, each
     * labelled by the name set just before use.
     */
    internal val networkCallable = NetworkCallable<Response>()
    internal val verificationNetworkCallable = NetworkCallable<Response>()
    /**
     * Counts key refetches in verifyJWT; it is only ever incremented, so after one refetch any
     * failed signature check returns false straight away.
     */
    private var count = 0
    var useRefactor = false


    /**
     * Emits the configuration as a JSON string {"featureconfig": {...}} on success, or an empty
     * string after any failure, because onErrorReturn catches errors from request building, the
     * network call, signature checks and parsing. The REM flow starts with status success and
     * sendErrorREMReport switches it to failed. Work runs on the io scheduler, and verification
     * may block that thread while keys are refetched.
     */
    fun getConfiguration(context: Context, dat: String, userId: String? = null, sessionTTL: String? = null): Observable<String> {
        val remReportKey = "config_service"
        val builder = getPrimaryAppParamsBuilder(remReportKey, userId, sessionTTL)
        val params = builder?.status("success")?.build()
        GenerateRemReport.startNewRemReportFlow(context, remReportKey, params)
        return Observable.create<GeneralRequest> { emitter ->
            val deviceUtils = DeviceUtils.buildDeviceJson(context)
            // createRequest throws when the endpoint cannot be resolved; inside create that
            // becomes a stream error and so an empty result.
            val request = createRequest(context, deviceUtils, dat, PATH)
            emitter.onNext(request)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .compose<String> { upstream ->
                upstream.flatMap { request ->
                    createSessionAction(context, request.url)
                    // The session action is created before the request so that an error report for
                    // this call carries its route and start time.
                    networkCallable.also { it.name = NETWORK_PROCESS }.applyRequestMethod("POST").applyUrl(request.url)
                        .applyPayload(request.body).applyHeaders(request.headers).asObservable().cast(Response::class.java)
                        .map { response ->
                            val responseData = response.body!!.string()
                            // optString gives an empty string when feature_config is missing,
                            // which then fails the three-part check in isSignatureValid instead of
                            // throwing here.
                            val jwtConfig = JSONObject(responseData).optString(KEY_FEATURE_CONFIG)
                            // A missing kid or stored key becomes an empty key string, which makes
                            // certificate parsing fail and so leads verifyJWT into its one-time
                            // key refetch.
                            if (!verifyJWT(context, getPublicKey(responseData).orEmpty(), jwtConfig, responseData, dat, userId, sessionTTL)) {
                                throw SignatureException("ConfigAgent: jwt verification failed")
                            }
                            // Reached only after a valid signature; the JWT payload is decoded
                            // here, separately from verification.
                            processJWTData(context, responseData, dat, userId, sessionTTL)
                        }
                }
            }
            .onErrorReturn{ throwable ->
                sendErrorREMReport(context,throwable, remReportKey, dat, userId, sessionTTL)
                ""
            }
    }


    /**
     * The body is built before the headers because the PoP token in the headers is computed over
     * it.
     */
    private fun createRequest(context: Context, deviceUtils: JSONObject, datToken: String, endPoint: String): GeneralRequest {

        val body = getBody(deviceUtils)
        val endpoint = getEndpoint(endPoint)
        val headers = getHeaders(context, body, datToken)

        // endpoint!! throws when getEndpoint returns null, for example when no environment is set.
        return GeneralRequest(endpoint!!, headers, body)
    }

    /**
     * Replaces the shared companion builder with a fresh one on every call, so a later error
     * report attaches to the latest call's route and start time.
     */
    internal fun createSessionAction(context: Context, url: String) {
        SessionAction.Builder()
            .also { sessionActionBuilder = it }
            .addExtraAction("apiRoute" to url, "apiProvider" to "ras")
            .addTimestamp("apiStartTime", getCurrentTime(context))
    }

    /**
     * x-authorization is computed last, from the map as it then stands with the four headers above
     * plus the body, so the token is not part of what is passed in.
     */
    private fun getHeaders(context: Context, body: String, datToken: String): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["content-type"] = "application/json; charset=utf-8"
        map["authorization"] = datToken
        map["accept-language"] = AppLocale.getValue(RunTimeVariables.getInstance().language)
        map["x-device-id"] = DeviceUtils.getDeviceIdEncrypted(context)
        map["x-authorization"] = getPostWithPopToken(map, body)

        return map
    }

    /**
     * The token lifetime comes from the runtime popTokenTTL setting, and every call builds a new
     * PopImpl.
     */
    private fun getPostWithPopToken(headers: Map<String, String>, postBody: String): String {

        val timeToLive = RunTimeVariables.getInstance().popTokenTTL
        val popImpl = PopImpl(timeToLive)
        return popImpl.signPostWithPop(headers, postBody)
    }

    /**
     * Serialises environment, client id, transaction id, platform and the trimmed OS and SDK
     * versions into the request JSON.
     */
    fun getBody(deviceUtils: JSONObject): String {

        return ConfigRequest(
            getEnvironmentMapping(), RunTimeVariables.getInstance().clientId,
            RunTimeVariables.getInstance().transId, PLATFORM, getDeviceOSVersion(deviceUtils),
            getSDKVersion(deviceUtils)
        ).toJson()
    }

    /**
     * Unknown names and a null environment both fall through to PRODUCTION, since equals on a null
     * String? is false in every branch. Several names share a target: STAGING2, QLAB02 and QA2 all
     * map to QLAB02, while STAGING maps to QLAB03.
     */
    fun getEnvironmentMapping(): String {

        val environmentMapping = "PRODUCTION"
        val environment = getEnvironment()

        return if (environment.equals(Environment.PROD.name)) {
            environmentMapping
        } else if (environment.equals(Environment.PPD.name)) {
            "PREPRODUCTION"
        } else if (environment.equals(Environment.PPD2.name)) {
            "PREPRODUCTION2"
        } else if (environment.equals(Environment.STAGING.name)) {
            "QLAB03"
        } else if (environment.equals(Environment.STAGING2.name)) {
            "QLAB02"
        } else if (environment.equals(Environment.PLAB01.name)) {
            "PLAB01"
        } else if (environment.equals(Environment.ILAB01.name)) {
            "ILAB01"
        } else if (environment.equals(Environment.QLAB01.name)) {
            "QLAB01"
        } else if (environment.equals(Environment.QLAB02.name)) {
            "QLAB02"
        } else if (environment.equals(Environment.QLAB06.name)) {
            "QLAB06"
        } else if (environment.equals(Environment.QLAB07.name)) {
            "QLAB07"
        } else if (environment.equals(Environment.QA2.name)) {
            "QLAB02"
        } else {
            environmentMapping
        }
    }

    /**
     * Drops the last dot-separated component, so 4.12.3 becomes 4.12. With no dot the index stays
     * -1, substring throws, the exception is logged and the full value is returned; a missing key
     * gives an empty string.
     */
    private fun getSDKVersion(deviceUtils: JSONObject): String {
        if (deviceUtils.has(SDK_VERSION)) {
            var sdkVersion = deviceUtils.getString(SDK_VERSION)

            try {
                var index = -1
                for (i in sdkVersion.length - 1 downTo 0) {
                    if ((sdkVersion[i].toString() == ".")) {
                        index = i
                        break
                    }
                }

                sdkVersion = sdkVersion.substring(0, index)
            } catch (ae: Exception) {
                AsdkLog.e(ae)
            }

            return sdkVersion
        } else {
            return ""
        }
    }

    /**
     * Keeps only the part before the first dot, so 13.1.2 becomes 13; values without a dot come
     * back unchanged and a missing key gives an empty string.
     */
    private fun getDeviceOSVersion(deviceUtils: JSONObject): String {
        if (deviceUtils.has(OS_VERSION)) {
            var osVersion = deviceUtils.getString(OS_VERSION)

            if (osVersion.contains(".")) {
                try {
                    var index = -1
                    for (i in 0 until osVersion.length) {
                        if ((osVersion[i].toString() == ".")) {
                            index = i
                            break
                        }
                    }

                    osVersion = osVersion.substring(0, index)
                } catch (ae: Exception) {
                    AsdkLog.e(ae)
                }
            }

            return osVersion
        } else {
            return ""
        }
    }

    /**
     * Returns null when no environment is set; otherwise the URL comes from the environment SDK's
     * lookup of the given key.
     */
    private fun getEndpoint(endPoint: String): String? {

        val clubbedPath: String?
        val currentENV = getEnvironment() ?: return null

        val endpoint =
            EnvironmentSdkImpl.getEnvironmentConfig(currentENV, endPoint)
        clubbedPath = endpoint

        return clubbedPath
    }

    private fun getEnvironment(): String? {

        return RunTimeVariables.getInstance().environment
    }

    /**
     * Returns 0 when network time throws ASDKException, so start and error timestamps can be zero.
     */
    internal fun getCurrentTime(context: Context): Long {
        try {
            return NetworkTime.instance.getSystemOrCachedTime()
        } catch (ae: ASDKException) {
            AsdkLog.e("NetworkTime error" + ae.message)
        }

        return 0
    }

    /**
     * Decodes the JWT payload and returns {"featureconfig": <object>} as a string, where the
     * object is the payload's featureconfig value parsed again as JSON. A missing feature_config
     * or featureconfig key, or any parse error, yields an empty string. The config_service REM
     * report is sent in every case, including the empty result.
     */
    internal fun processJWTData(context: Context, response: String, dat: String, userId: String?, sessionTTL: String?): String {

        val jsonData = try {
            val jsonObject = JSONObject(response)
            if(jsonObject.has(KEY_FEATURE_CONFIG)){
                val jwtValue = jsonObject.getString(KEY_FEATURE_CONFIG)
                val jwt = CryptoUtils.JWT(jwtValue)
                jwt.parse()
                val payload = jwt.getPayloadString()

                val result = JSONObject(payload)
                 if(result.has(KEY_FEATURE_CONFIG_RESPONSE)){
                     val jsonObj = JSONObject()
                     val responseData = result.getString(KEY_FEATURE_CONFIG_RESPONSE)
                     // The wrapper's toString is the value of this if expression, so this string
                     // becomes jsonData.
                     jsonObj.put(KEY_FEATURE_CONFIG_RESPONSE, JSONObject(responseData)).toString()
                 }else{
                     ""
                 }
            }else{
                ""
            }

        } catch (e: Exception) {
            AsdkLog.e(e.message ?: e.javaClass.simpleName)
            ""
        }

        sendRemReport(context, "config_service" , dat, userId, sessionTTL)
        return jsonData
    }

    /**
     * Returns the kid from the header of the JWT under feature_config, or null when that key is
     * absent, the header has no kid or anything fails to parse.
     */
    private fun processJWTHeader(response: String): String?{
        try {
            val jsonObject = JSONObject(response)
            if(jsonObject.has(KEY_FEATURE_CONFIG)){
                val jwtValue = jsonObject.getString(KEY_FEATURE_CONFIG)
                val jwt = CryptoUtils.JWT(jwtValue)
                jwt.parse()
                val header = jwt.getHeaderString()

                val result = JSONObject(header)
                 return result.getString(KID)
            }
        } catch (e: Exception) {
            AsdkLog.e(e.message ?: e.javaClass.simpleName)
        }
        return null
    }

    /**
     * Marks the config_service parameters as failed and records the error on the shared session
     * builder unless an apiErrorCode is already there. It then attaches the action to the given
     * flow and sends that flow's report.
     */
    private fun sendErrorREMReport(
        context: Context,
        throwable: Throwable,
        flow: String,
        dat: String,
        userId: String?,
        sessionTTL: String?
    ) {
        GenerateRemReport.getPrimaryAppParams("config_service").status = "failed"
        // Guards the lateinit, which is still unset if no call has yet reached
        // createSessionAction, such as when createRequest fails on the first call.
        if (!isSessionActionCreated()) sessionActionBuilder = SessionAction.Builder()
        if (!sessionActionBuilder.isAvailable("apiErrorCode")) {
            GenerateRemReport.handleCheckedException(sessionActionBuilder, throwable, getCurrentTime(context), "config_service")
        }
        GenerateRemReport.addSessionAction(context, sessionActionBuilder.build(), flow)
        sendRemReport(context, flow, dat, userId, sessionTTL)
    }

    /**
     * Does nothing when no parameters exist for the flow. Otherwise it refreshes the remaining SSO
     * seconds and login id on those parameters before generating the report; an ASDKException from
     * generation is logged and dropped.
     */
    internal fun sendRemReport(context: Context, flow: String, dat: String, userId: String?, sessionTTL: String?) {
        val primaryAppParams = GenerateRemReport.getPrimaryAppParams(flow)
        primaryAppParams?.let { params ->
            val ttl = sessionTTL?.let { getSsoSessionTTL(it)?:"0" } ?: "0"
            params.SSOTTLREMAINING = ttl
            params.LOGINID = userId
            try {
                GenerateRemReport.generateRemReport(
                    context,
                    primaryAppParams,
                    dat,
                    flow
                )
            } catch (ae: ASDKException) {
                AsdkLog.e(ae)
            }
        }
    }

    /**
     * A user counts as logged in only when both userId and sessionTTL are non-null; that selects
     * the runtime OAuth params and the login component, otherwise an empty map and network_auth.
     */
    private fun getPrimaryAppParamsBuilder(flow: String, userId: String?, sessionTTL: String?): PrimaryAppParams.Builder? {
        val isUserLoggedIn = userId != null && sessionTTL != null
        val builder = PrimaryAppParams.Builder()
            .flow(flow)
            .authparams(
                if (isUserLoggedIn) RunTimeVariables.getInstance().oauthParams else mutableMapOf()
            )
            .flowcomponent(if (isUserLoggedIn) "login" else "network_auth")
            .loginid(userId)
        val ttl = sessionTTL?.let { getSsoSessionTTL(it)?:"0" } ?: "0"
        return builder.ssottlremaining(ttl)
            .transid(RunTimeVariables.getInstance().transId)
    }

    /**
     * Returns whole seconds from network time to the parsed expiry, truncated toward zero: an
     * expiry 90,500 ms ahead gives 90, one 1,500 ms past gives -1. Missing network time or an
     * unparseable date gives 0, while other exceptions propagate.
     */
    private fun getSsoSessionTTL(sessionTTL: String): String {
        val serverRemaining: Long = try {
            val ntpTime = NetworkTime.getInstance("time.google.com").getSystemOrCachedTime()
            val dateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz")
            val expiry: Date = dateFormat.parse(sessionTTL)
            (expiry.time - ntpTime) / 1000
        } catch (e: CustomException.TimeNotAvailableException) {
            0 //Default to expired session if time is not available
        } catch (e: ParseException) {
            0 //Default to expired session if the expiry date cannot be parsed
        }

        return serverRemaining.toString()
    }

    /**
     * Maps the JWT's kid to the certificate bytes stored by parsePublicKeyData and returns them as
     * text; null if there is no kid or no entry.
     */
    internal fun getPublicKey(response: String): String?{
        processJWTHeader(response)?.let { kid ->
            RsaKeyPairHelper.encryptedSharedPreferences.read(kid)?.let {
                return String(it)
            }
        }
        return null
    }

    /**
     * Builds an X.509 certificate from the PEM text and checks the JWT signature with its public
     * key. Any failure, a mismatch included, is caught. On the first failure per agent it fetches
     * and stores the key list, reloads the key for the kid and retries once; count is then 1, so
     * the retry cannot recurse further. Otherwise it returns false.
     */
    internal fun verifyJWT(context: Context, keyData: String, jwt: String,response: String, dat: String, userId: String?, sessionTTL: String?): Boolean{
        return try {
            val fact: CertificateFactory = CertificateFactory.getInstance("X.509")
            val publicKey = fact.generateCertificate(keyData.byteInputStream()).publicKey
            if (!isSignatureValid(jwt, publicKey)) {
                throw SignatureException("signature does not match")
            }
            AsdkLog.v("ConfigAgent: jwt verified")
            true
        }catch (e: java.lang.Exception){
            AsdkLog.e("ConfigAgent: jwt verification failed: ${e.message}")
            if(count < 1) {
                // blockingFirst waits on the current thread for the key fetch, whose only effect
                // here is storing keys; a null observable, when no endpoint resolves, skips the
                // wait.
                count++
                makeVerificationCall(context, dat, userId, sessionTTL)?.doOnNext {
                    AsdkLog.v("makeVerificationCall $it")
                }?.blockingFirst("")
                getPublicKey(response)?.let { key ->
                    if(key.isNotEmpty())
                        return verifyJWT(context, key, jwt,response, dat, userId, sessionTTL)
                }
            }
            false
        }
    }

    /**
     * Checks a compact JWT: exactly three dot-separated parts, a base64url header whose alg is
     * RS256, RS384 or RS512, and an RSA signature over the ASCII header.payload text. Any other
     * alg returns false, while malformed base64 or header JSON throws to the caller.
     */
    private fun isSignatureValid(jwt: String, publicKey: PublicKey): Boolean {
        val parts = jwt.split(".")
        if (parts.size != 3) return false
        val flags = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        val header = JSONObject(String(Base64.decode(parts[0], flags), StandardCharsets.UTF_8))
        val algorithm = when (header.optString("alg")) {
            "RS256" -> "SHA256withRSA"
            "RS384" -> "SHA384withRSA"
            "RS512" -> "SHA512withRSA"
            else -> return false
        }
        val verifier = Signature.getInstance(algorithm)
        verifier.initVerify(publicKey)
        verifier.update("${parts[0]}.${parts[1]}".toByteArray(StandardCharsets.US_ASCII))
        return verifier.verify(Base64.decode(parts[2], flags))
    }

    /**
     * Starts the dat_certificate REM flow, then GETs the key list and stores it. Returns null when
     * no endpoint resolves; otherwise the stream emits an empty string on success, and also on
     * failure after an error report.
     */
    internal fun makeVerificationCall(context: Context, dat: String, userId: String?, sessionTTL: String?): Observable<String>?{
        val remReportKey = "dat_certificate"
        val builder = getPrimaryAppParamsBuilder(remReportKey, userId, sessionTTL)
        val params = builder?.status("success")?.build()
        GenerateRemReport.startNewRemReportFlow(context, remReportKey, params)
        return getEndpoint(VERIFICATION_API)?.let { endpoint ->
            Observable.create<String> { emitter ->
                emitter.onNext(endpoint)
                emitter.onComplete()
            }.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose<String> { upstream ->
                    upstream.flatMap { url ->
                        createSessionAction(context, url)
                        verificationNetworkCallable.also { it.name = CONFIG_VERIFICATION_CALL }.applyRequestMethod("GET").applyUrl(url)
                            .asObservable().cast(Response::class.java)
                            .map { response ->
                                val result = parsePublicKeyData(response.body!!.string())
                                sendRemReport(context, remReportKey, dat, userId, sessionTTL)
                                result
                            }
                    }
                }
                .onErrorReturn{ throwable ->
                    sendErrorREMReport(context,throwable, remReportKey, dat, userId, sessionTTL)
                    ""
                }

        }
    }

    /**
     * Stores each entry with a non-empty kid and x5c under its kid. The x5c value is decoded from
     * base64 to text and cut from the first -----BEGIN marker. If the marker is missing,
     * substring(-1) throws, entries stored before it stay stored and the caller's onErrorReturn
     * reports the failure. A missing keys array also throws.
     */
    internal fun parsePublicKeyData(data: String): String{
        val arr = JSONObject(data).getJSONArray(KEYS)
        for(i in 0 until arr.length()) {
            val item = arr.get(i) as JSONObject
            val kid = item.getString(KID)
            if(kid.isNotEmpty()){
               val x5c = item.getString(X5C)
               if(x5c.isNotEmpty()) {
                   val x5cVal = item.getString(X5C)
                   val decodedData = String(Base64.decode(x5cVal, Base64.DEFAULT), StandardCharsets.UTF_8)
                   val index = decodedData.indexOf("-----BEGIN")
                   val pem = decodedData.substring(index)

                   RsaKeyPairHelper.encryptedSharedPreferences.write(item.getString(KID), pem.toByteArray())
               }
            }
        }
        return ""
    }

    companion object {

        private const val PATH = "API_CONFIGURATION_SERVICE"
        private const val VERIFICATION_API = "API_VERIFICATION_CONFIGURATION_SERVICE"
        private const val OS_VERSION = "os_version"
        private const val SDK_VERSION = "sdk_version"
        private const val KEY_FEATURE_CONFIG = "feature_config"
        const val KEY_FEATURE_CONFIG_RESPONSE = "featureconfig"
        const val PLATFORM = "Android"
        private const val NETWORK_PROCESS = "Config call"
        private const val CONFIG_VERIFICATION_CALL = "Config Verification call"
        private const val KEYS = "keys"
        private const val KID = "kid"
        private const val X5C = "x5c"
        private const val SECURE_STORAGE_PREF = "sdk_rsakeykpair"

        @Volatile
        private var agent: ConfigAgent? = null
        /**
         * Shared by every call from both flows: createSessionAction replaces it and error
         * reporting reads it.
         */
        internal lateinit var sessionActionBuilder: SessionAction.Builder

        private fun isSessionActionCreated(): Boolean = ::sessionActionBuilder.isInitialized


        @JvmStatic
        @Keep
        fun getInstance(): ConfigAgent = agent ?: synchronized(this) {
            agent ?: ConfigAgent()
                .also {
                    agent = it
                }
        }

    }
}
