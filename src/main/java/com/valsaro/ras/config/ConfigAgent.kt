/*
 * Builds, signs and sends a device configuration request for the current environment, and turns
 * any failure into an empty-string result after recording an error report. A process-wide instance
 * comes from double-checked locking, and the companion holds a shared SessionAction builder that
 * both error handlers fill in and report. A second path checks the RS-signed JWT carried in a
 * response's feature_config field against a PEM certificate stored under the JWT's kid. If that
 * check fails, it fetches a key set once, stores its certificates by kid and verifies again. The
 * request body is built from trimmed OS and SDK version strings and a mapped environment name.
 */
package com.valsaro.ras.config

import android.content.Context
import android.util.Base64
import com.valsaro.commonssdk.models.GeneralRequest
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.commonssdk.sessionaction.SessionAction
import com.valsaro.commonssdk.utils.AppLocale
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.environmentsdk.Environment
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.CryptoUtils
import com.valsaro.popsigning.PopImpl
import com.valsaro.popsigning.RsaKeyPairHelper
import com.valsaro.ras.config.model.ConfigRequest
import com.valsaro.ras.sdk.AgentObservableInterface
import com.valsaro.ras.utils.RasPrefs
import com.valsaro.ras.utils.Utility
import com.valsaro.remmodule.GenerateRemReport
import com.valsaro.remmodule.PrimaryAppParams
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.nio.charset.StandardCharsets
import java.security.Signature
import java.security.SignatureException
import java.security.cert.CertificateFactory

class ConfigAgent {
    /**
     * Only the failure branch of verifyJwt increments this, and it fetches only while the count is
     * below 1. Nothing in this class lowers it, so one instance starts at most one certificate
     * fetch.
     */
    private var retryCount = 0
    /**
     * Separate callables carry the configuration request and the certificate fetch.
     */
    private val requestCallable = NetworkCallable<Any>()
    private val verifyCallable = NetworkCallable<Any>()

    /**
     * Feature flag: when true, [getConfiguration] delegates to
     * [AgentObservableInterface.getConfiguration].
     * Default is false.
     */
    var useRefactor: Boolean = false

    companion object {
        const val PLATFORM = "Android"
        /**
         * Shared by every instance and by both error handlers. The handler in makeVerificationCall
         * reads it without checking isInitialized, so a builder must already exist before that
         * handler runs.
         */
        lateinit var sessionActionBuilder: SessionAction.Builder

        /**
         * Uses a property-reference isInitialized check, because reading an uninitialized lateinit
         * throws.
         */
        private fun isSessionActionCreated(): Boolean = ::sessionActionBuilder.isInitialized

        @Volatile
        private var instance: ConfigAgent? = null

        @JvmStatic
        fun getInstance(): ConfigAgent {
            // The @Volatile field plus the second null check inside synchronized ensure only one
            // instance is ever published, even when threads race on the first call.
            return instance ?: synchronized(this) {
                instance ?: ConfigAgent().also { instance = it }
            }
        }

        /**
         * Returns null when no TTL is stored. Otherwise it returns Utility's remaining-time result
         * as a string. If that conversion throws ASDKException, the raw stored value read just
         * before is returned instead.
         */
        fun getSessionTtlRemaining(context: Context): String? {
            var ttl: String? = null
            try {
                ttl = RasPrefs.getInstance().readString("com.valsaro.rassdk_session_ttl")
                if (ttl != null) {
                    // String concatenation turns whatever sessionExpirationRemaining returns into
                    // a String.
                    ttl = "" + Utility.sessionExpirationRemaining(context, ttl)
                }
            } catch (e: ASDKException) {
                // on failure the last read value is returned
            }
            return ttl
        }
    }

    /**
     * On an ASDKException the timestamp becomes 0, so error and start-time entries still get
     * recorded instead of failing.
     */
    private fun getCurrentTime(context: Context): Long {
        return try {
            NetworkTime.instance.getSystemOrCachedTime()
        } catch (ex: ASDKException) {
            AsdkLog.e("NetworkTime error" + ex.message)
            0L
        }
    }

    /**
     * Public API to get configuration.
     *
     * When [useRefactor] is false (default), uses [_getConfiguration].
     * When [useRefactor] is true, delegates to
     * [AgentObservableInterface.getConfiguration].
     */
    fun getConfiguration(context: Context, dat: String): Observable<String> {
        // The flag is read on every call, so changing it affects later subscriptions only.
        return if (useRefactor) {
            AgentObservableInterface.getConfiguration()
        } else {
            _getConfiguration(context, dat)
        }
    }

    /**
     * The REM flow is started eagerly. The request itself is built only when the returned
     * Observable is subscribed.
     */
    private fun _getConfiguration(context: Context, dat: String): Observable<String> {
        val params = PrimaryAppParams.Builder()
            .flow("config_service")
            .authparams(RunTimeVariables.getInstance().oauthParams)
            .flowcomponent("login")
            .loginid(RasPrefs.getInstance().readString("com.valsaro.userId"))
            .ssottlremaining(getSessionTtlRemaining(context))
            .transid(RunTimeVariables.getInstance().transId)
            ?.status("success")
            ?.build()

        // The error handler later looks up these params under the same "config_service" key, so
        // this must run before any subscription can fail.
        GenerateRemReport.startNewRemReportFlow(context, "config_service", params)

        // Create Observable asynchronously
        val requestObservable = Observable.create<GeneralRequest> { emitter ->
            val jsonObject = getBody(DeviceUtils.buildDeviceJson(context))
            // With no environment set, envConfig stays null. The !! below then throws inside
            // create, RxJava routes it to onError, and the chain ends as an empty string.
            val envConfig = if (RunTimeVariables.getInstance().environment != null) {
                EnvironmentSdkImpl.getEnvironmentConfig(
                    RunTimeVariables.getInstance().environment,
                    "API_CONFIGURATION_SERVICE"
                )
            } else {
                null
            }
            val map = HashMap<String, String>().apply {
                put("content-type", "application/json; charset=utf-8")
                put("authorization", dat)
                put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().language))
                put("x-device-id", DeviceUtils.getDeviceIdEncrypted(context))
            }
            // The PoP signature is computed over the four headers already in the map and the JSON
            // body. It is added last, under its own header.
            val pop = PopImpl(RunTimeVariables.getInstance().popTokenTTL)
            map["x-authorization"] = pop.signPostWithPop(map, jsonObject)

            emitter.onNext(GeneralRequest(envConfig!!, map, jsonObject))
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())

        return requestObservable
                .flatMap { request ->
                   requestCallable.call(context, request, dat)    // returns Observable<String>
                }
                .onErrorReturn { throwable: Throwable ->
                    GenerateRemReport.getPrimaryAppParams("config_service")
                        .setStatus("failed")

                    if (!isSessionActionCreated()) sessionActionBuilder = SessionAction.Builder()
                    // An existing apiErrorCode is kept, so an earlier recorded error is not
                    // overwritten by this throwable.
                    if (!sessionActionBuilder.isAvailable("apiErrorCode")) {
                        GenerateRemReport.handleCheckedException(
                            sessionActionBuilder,
                            throwable,
                            getCurrentTime(context),
                            "config_service"
                        )
                    }

                    GenerateRemReport.addSessionAction(
                        context,
                        sessionActionBuilder.build(),
                        "config_service"
                    )
                   val primaryAppParams = GenerateRemReport.getPrimaryAppParams("config_service")
                    primaryAppParams?.apply {
                        setSSOTTLREMAINING(getSessionTtlRemaining(context))
                        setLOGINID(RasPrefs.getInstance().readString("com.valsaro.userId"))

                        try {
                            GenerateRemReport.generateRemReport(
                                context,
                                this,
                                dat,
                                "config_service"
                            )
                        } catch (e: ASDKException) {
                            AsdkLog.e(e)
                        }
                    }
                   ""
               }
    }

    /**
     * Replaces the shared builder with a fresh one stamped with the route, provider "ras" and the
     * current start time.
     */
    private fun createSessionAction(context: Context, apiRoute: String) {
        sessionActionBuilder = SessionAction.Builder()
        sessionActionBuilder
            .addExtraAction(Pair("apiRoute", apiRoute), Pair("apiProvider", "ras"))
            .addTimestamp("apiStartTime", getCurrentTime(context))
    }

    /**
     * Reads the PEM public key stored under the 'kid' of the feature_config JWT header.
     *
     * @param jwtControlResponse The raw JSON string containing the agent's response.
     * @return The stored public key, or null if none is found.
     */
    private fun getPublicKey(jwtControlResponse: String): String? {
        // Despite the Base64 naming, the stored bytes are the PEM text written by
        // parsePublicKeyData. The result is null when no kid can be extracted or nothing is stored
        // under it.
        val kid = extractKid(jwtControlResponse)

        val publicKeyInBase64 = kid?.let {
            RsaKeyPairHelper.encryptedSharedPreferences.read(it)?.toString(Charsets.UTF_8)
        }
        return publicKeyInBase64
    }

    private fun verifyJwt(
        context: Context, publicKeyInBase64: String,
        jwtControlResponse: String, jwtResponse: String,
        dat: String): Boolean {
        return try {
            // The string is used directly as PEM bytes for the X.509 factory; no Base64 decoding
            // happens here.
            val decodedBytes = publicKeyInBase64.toByteArray(StandardCharsets.UTF_8)
            val certFactory = CertificateFactory.getInstance("X.509")
            val cert = certFactory.generateCertificate(ByteArrayInputStream(decodedBytes))
            val publicKey = cert.publicKey // will throw if invalid
            val jwtString = jwtControlResponse
            val parts = jwtString.split(".")
            // A compact JWT must have exactly three dot-separated parts. For example, "h.p.s"
            // passes and "h.p" is rejected.
            if (parts.size != 3) throw SignatureException("malformed jwt")
            val jwt = CryptoUtils.JWT(jwtString)
            jwt.parse()
            val alg = JSONObject(jwt.header).getString("alg")
            if (!alg.startsWith("RS")) throw SignatureException("unsupported alg $alg")
            // The RS suffix picks the digest, so RS256 becomes SHA256withRSA and RS512 becomes
            // SHA512withRSA.
            val verifier = Signature.getInstance("SHA${alg.removePrefix("RS")}withRSA")
            verifier.initVerify(publicKey)
            // The signed input is the header and payload segments joined by a dot, exactly as they
            // appear in the token.
            verifier.update("${parts[0]}.${parts[1]}".toByteArray(StandardCharsets.US_ASCII))
            // JWT signatures are unpadded base64url, hence these decode flags.
            val signature = Base64.decode(parts[2], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            if (!verifier.verify(signature)) throw SignatureException("jwt signature mismatch")
            AsdkLog.v("ConfigAgent: jwt verified")
            true
        } catch (e: Exception) {
            // Any exception lands here, including a mismatch, a bad certificate or an unsupported
            // alg.
            AsdkLog.e("ConfigAgent: jwt verification failed: " + e.message.toString())
            // fetch the verification certificates once and verify again
            if (retryCount < 1) {
                retryCount++
                makeVerificationCall(context, dat)
                    ?.doOnNext {
                        verifyAndRetry(jwtResponse, context, jwtControlResponse, dat, it)
                    }
                    ?.subscribe()
            }
            false
        }
    }

    /**
     * Runs once the certificate response arrives. It stores any keys it received, looks the key up
     * again and re-runs verifyJwt. Because retryCount is already 1, a second failure starts no
     * further fetch.
     */
    private fun verifyAndRetry(
        jwtControlResponse: String,
        context: Context,
        jwtResponse: String,
        dat: String,
        it: String?
    ) {
        AsdkLog.v("makeVerificationCall $it")
        try {
            // Parse errors are only logged, so the lookup below still runs against keys stored
            // earlier.
            if (!it.isNullOrEmpty()) parsePublicKeyData(it)
        } catch (e: Exception) {
            AsdkLog.e(e.message ?: e.javaClass.simpleName)
        }
        val publicKey = getPublicKey(jwtControlResponse)
        // Without a stored key there is nothing to verify against, so verification is skipped.
        if (publicKey.isNullOrEmpty()) return

        verifyJwt(context, publicKey, jwtResponse, jwtControlResponse, dat)
    }

    /**
     * Returns null when no environment is set or no URL is configured for it. In that case
     * verifyJwt's safe call skips the retry.
     */
    private fun makeVerificationCall(context: Context, dat: String): Observable<String>? {
        val params = PrimaryAppParams.Builder()
            .flow("dat_certificate")
            .authparams(RunTimeVariables.getInstance().oauthParams)
            .flowcomponent("login")
            .loginid(RasPrefs.getInstance().readString("com.valsaro.userId"))
            .ssottlremaining(getSessionTtlRemaining(context))
            .transid(RunTimeVariables.getInstance().transId)
            ?.status("success")
            ?.build()

        GenerateRemReport.startNewRemReportFlow(context, "dat_certificate", params)

        val baseUrl = RunTimeVariables.getInstance().environment?.let {
            EnvironmentSdkImpl.getEnvironmentConfig(it, "API_VERIFICATION_CONFIGURATION_SERVICE")
        } ?: return null

        // Emits the configured URL once, and flatMap hands it to verifyCallable as the request.
        return Observable.create<String> { emitter ->
            emitter.onNext(baseUrl)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .compose { upstream: Observable<String> ->
                upstream.flatMap { request ->
                    verifyCallable.call(
                        context,
                        request,
                        dat
                    )    // returns Observable<String>
                }
            }
            .onErrorReturn { throwable: Throwable ->
                GenerateRemReport.getPrimaryAppParams("config_service")
                    .setStatus("failed")

                // Same guard as the configuration handler: a previously recorded error code wins.
                if (!sessionActionBuilder.isAvailable("apiErrorCode")) {
                    GenerateRemReport.handleCheckedException(
                        sessionActionBuilder,
                        throwable,
                        getCurrentTime(context),
                        "config_service"
                    )
                }

                // The session action and report for this path are filed under "dat_certificate".
                GenerateRemReport.addSessionAction(
                    context,
                    sessionActionBuilder.build(),
                    "dat_certificate"
                )
                val primaryAppParams = GenerateRemReport.getPrimaryAppParams("dat_certificate")
                primaryAppParams?.apply {
                    setSSOTTLREMAINING(getSessionTtlRemaining(context))
                    setLOGINID(RasPrefs.getInstance().readString("com.valsaro.userId"))

                    try {
                        GenerateRemReport.generateRemReport(context, this, dat, "dat_certificate")
                    } catch (e: ASDKException) {
                        AsdkLog.e(e)
                    }
                }
                ""
            }
    }

    /**
     * Stores the PEM certificate of every key with a non-empty 'kid' and 'x5c',
     * keyed by its 'kid'.
     */
    private fun parsePublicKeyData(response: String): String {
        // getJSONArray and getString throw when "keys", "kid" or "x5c" is missing. Keys stored
        // before the failing entry stay stored.
        val keys = JSONObject(response).getJSONArray("keys")
        for (i in 0 until keys.length()) {
            val publicKey = keys.get(i) as JSONObject
            if (publicKey.getString("kid").isNotEmpty() && publicKey.getString("x5c").isNotEmpty()) {
                // x5c is Base64-decoded to text. Text before the first "-----BEGIN" marker is
                // dropped; if the marker is absent, indexOf gives -1 and substring throws.
                val decoded = String(Base64.decode(publicKey.getString("x5c"), Base64.DEFAULT), StandardCharsets.UTF_8)
                val pem = decoded.substring(decoded.indexOf("-----BEGIN"))
                // Writing under an existing kid replaces the stored certificate.
                RsaKeyPairHelper.encryptedSharedPreferences.write(
                    publicKey.getString("kid"),
                    pem.toByteArray(Charsets.UTF_8)
                )
            }
        }
        return ""
    }

    /**
     * Extracts the 'featureconfig' claim of the feature_config JWT and sends the REM report.
     *
     * @return A JSON string holding the feature config, or an empty string.
     */
    private fun processJWTData(context: Context, response: String, dat: String): String {
        // The featureconfig claim holds JSON as a string. It is parsed and rewrapped, so a claim
        // of "{\"a\":1}" yields {"featureconfig":{"a":1}}. A missing field, a missing claim or any
        // exception yields "".
        val result = try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has("feature_config")) {
                val jwt = CryptoUtils.JWT(jsonObject.getString("feature_config"))
                jwt.parse()
                val payload = JSONObject(jwt.payloadString)
                if (payload.has("featureconfig")) {
                    JSONObject().put("featureconfig", JSONObject(payload.getString("featureconfig"))).toString()
                } else {
                    ""
                }
            } else {
                ""
            }
        } catch (e: Exception) {
            val msg = e.message ?: e.javaClass.simpleName
            AsdkLog.e(msg)
            ""
        }
        // The report is sent whatever the parse outcome.
        sendRemReport(context, "config_service", dat)
        return result
    }

    private fun sendRemReport(context: Context, flow: String, dat: String) {
        val primaryAppParams = GenerateRemReport.getPrimaryAppParams(flow)
        primaryAppParams?.apply {
            setSSOTTLREMAINING(getSessionTtlRemaining(context))
            setLOGINID(RasPrefs.getInstance().readString("com.valsaro.userId"))

            try {
                // Report failures are logged and not rethrown to the caller.
                GenerateRemReport.generateRemReport(context, this, dat, flow)
            } catch (e: ASDKException) {
                AsdkLog.e(e)
            }
        }
    }

    /**
     * Extracts the 'kid' field from the header of the feature_config JWT.
     *
     * @param jwtControlResponse The raw JSON string containing the agent's response.
     * @return The 'kid' value, or null if extraction fails.
     */
    private fun extractKid(jwtControlResponse: String): String? {
        // Stays null if feature_config is absent, the JWT cannot be parsed, or its header has no
        // kid, because getString throws and the catch swallows it.
        var kid: String? = null

        try {
            val outerJson = JSONObject(jwtControlResponse)

            // Check if "feature_config" exists in the response
            if (outerJson.has("feature_config")) {
                val jwtString = outerJson.getString("feature_config")
                val jwt = CryptoUtils.JWT(jwtString)
                jwt.parse()
                val headerJson = JSONObject(jwt.header)
                kid = headerJson.getString("kid")
            }
        } catch (ex: Exception) {
            AsdkLog.e(ex.message ?: ex.javaClass.simpleName)
        }

        return kid
    }

    /**
     * Builds the config request JSON from environment, client id, transaction id, platform and
     * trimmed versions.
     */
    fun getBody(deviceUtils: JSONObject): String {
        val deviceOs: String
        val appVersion: String
        val env = getEnvironmentMapping()
        val clientId = RunTimeVariables.getInstance().clientId
        val authTxId = RunTimeVariables.getInstance().transId
        val osVersion = if (deviceUtils.has("os_version")) {
            deviceUtils.getString("os_version")
        } else ""

        // Keeps the major OS version only, so "13.1.2" becomes "13" and "14" stays "14". A missing
        // os_version gives "".
        deviceOs = if (osVersion.contains(".")) {
            try {
                val position = osVersion.indexOf(".")
                osVersion.substring(0, position)
            } catch (e: Exception) {
                AsdkLog.e(e)
                ""
            }
        } else {
            osVersion
        }
        if(deviceUtils.has("sdk_version")){
            val version = deviceUtils.getString("sdk_version")
            appVersion = try {
                // Drops the last dot segment, so "3.2.1" becomes "3.2". With no dot, lastIndexOf
                // gives -1, substring throws, and the catch keeps the full version.
                val position = version.lastIndexOf(".")
                version.substring(0, position)
            } catch (e: Exception) {
                AsdkLog.e(e)
                version
            }
        }else{
            appVersion=""
        }


        val data = ConfigRequest(
            env,
            clientId,
            authTxId,
            PLATFORM,
            deviceOs,
            appVersion
        ).toJson()
        return data
    }

    /**
     * Compares against enum names as strings. STAGING maps to QLAB03, while both STAGING2 and
     * QLAB02 map to QLAB02. A null or unlisted environment becomes PRODUCTION.
     */
    fun getEnvironmentMapping(): String {
        val environment: String? = RunTimeVariables.getInstance().environment
        return when {
            environment == Environment.PROD.name -> "PRODUCTION"
            environment == Environment.PPD.name -> "PREPRODUCTION"
            environment == Environment.PPD2.name -> "PREPRODUCTION2"
            environment == Environment.STAGING.name -> "QLAB03"
            environment == Environment.STAGING2.name -> "QLAB02"
            environment == Environment.PLAB01.name -> "PLAB01"
            environment == Environment.ILAB01.name -> "ILAB01"
            environment == Environment.QLAB01.name -> "QLAB01"
            environment == Environment.QLAB02.name -> "QLAB02"
            environment == Environment.QLAB06.name -> "QLAB06"
            environment == Environment.QLAB07.name -> "QLAB07"
            else -> "PRODUCTION"
        }
    }

}
