/*
 * Obtains a carrier token for an allowed, active SIM through a two-round EAP-AKA exchange with the
 * environment's SitSes endpoint. call takes a CarrierTokenInfo from CarrierList and sends an
 * identity request. It passes the server's AKA challenge to the SIM through SimCardAccessor,
 * checks the server MAC with keys derived by EapAkaCommon, and sends the built EAP response in a
 * second request that carries the first message id. One SitHttpClient serves both rounds, with
 * setFirstCall switched before each execute. Exceptions thrown inside the try block become a
 * logged null result, and lastError describes a rejected response when there was one.
 */
package carrier.token

import android.content.Context
import android.text.TextUtils
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.datsdk.helperlib.sit.CarrierTokenInfo
import com.valsaro.datsdk.helperlib.sit.Utils
import com.valsaro.datsdk.helperlib.sit.eap.EapAkaCommon
import com.valsaro.datsdk.helperlib.sit.http.AkaTokenRequestWith3GppAuth
import com.valsaro.datsdk.helperlib.sit.http.AkaTokenResponseWith3GppAuth
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.networkhandler.operations.NetworkCallable

/**
 * CarrierTokenFetcher gets the active sim supported within the allowedCarriers list, runs the EAP-AKA exchange
 * with the SitSes endpoint of the environment and adds the carrier token to the CarrierTokenInfo that it returns.
 * Any failure is logged and null is returned.
 */
class CarrierTokenFetcher(
    val environment: String,
    val allowedCarriers: List<String>,
    val context: Context,
    clientId: String
) : NetworkCallable<ArrayList<CarrierTokenInfo>>() {

    /**
     * Set only when a server response is rejected, through describeResponse. It stays null for no
     * SIM, SIM or MAC failures, so callers fall back to their own message.
     */
    var lastError: String? = null

    /**
     * Returns the CarrierTokenInfo with carrierToken filled on success; each round's HTTP status
     * code is stored on it as soon as that round returns.
     */
    override fun call(): CarrierTokenInfo? {
        // Computed before the try block, so an exception here is not caught below and reaches the
        // caller.
        val encryptedDeviceId = DeviceUtils.getDeviceIdEncrypted(context)
        try {
            val carrierTokenInfo = CarrierList(allowedCarriers).getCarrierTokenInfo()
                ?: run {
                    AsdkLog.e("No active sim found supported within allowed carriers")
                    return null
                }

            val startTime = System.currentTimeMillis()
            // The identity comes from the SIM's IMSI. Its bytes also seed the master key below, so
            // both requests and the key derivation use the same value.
            val eapIdentity = Utils.getImsiEap(carrierTokenInfo.imsi)
            val url = EnvironmentSdkImpl.getEnvironmentConfig(environment, "SitSes")
            val tokenCache = SitUrlConfig(url)
            // The client and the log line both receive getToken of the SitUrlConfig built from the
            // configured URL.
            val sitHttpClient = SitHttpClient(tokenCache.getToken())
            AsdkLog.d("Req: Url: ${tokenCache.getToken()}")

            val initialTokenRequest = AkaTokenRequestWith3GppAuth(encryptedDeviceId, eapIdentity)
            // Kept so the second request can be tied to this first exchange.
            val firstMessageId = initialTokenRequest.getRequestType()
            // Tells the shared client this is the first round; it is set back to false before the
            // second execute.
            sitHttpClient.setFirstCall(true)
            // If the cast fails, the ClassCastException is caught like any other failure and call
            // returns null.
            val firstResponse = sitHttpClient.execute(initialTokenRequest) as AkaTokenResponseWith3GppAuth
            carrierTokenInfo.httpStatusCodeReq = sitHttpClient.getStatusCode()

            // Round-1 details go into lastError before the throw, so the caller can report why
            // even though call returns null.
            if (!firstResponse.isFirstCallSuccessful()) {
                AsdkLog.d(failureMessage)
                lastError = describeResponse(1, firstResponse)
                throw ExceptionHandler.instance.getCustomException(null, failureMessage)

            }

            if (!firstResponse.matchesMessageId(initialTokenRequest)) {
                lastError = describeResponse(1, firstResponse)

                throw ExceptionHandler.instance.getCustomException(null, "wrong message id")
            }

            // Null when the server sent no challenge, parse fails, the SIM returns nothing, or the
            // result is neither success nor resync; every such case ends in the Aka failure below.
            val akaChallenge = firstResponse.getX3GppAuthenticationResponse().getAkaChallenge()?.let { eapPacketString ->
                val simCardAccessor =
                    SimCardAccessor(context, carrierTokenInfo.slotIndex)
                // Presence is checked on the slot that CarrierList chose, before the challenge is
                // parsed.
                if (!simCardAccessor.isSimPresent()) throw ExceptionHandler.instance.getCustomException(
                    null,
                    "Icc failure"
                )
                EapAkaChallenge.parse(eapPacketString)?.let { eapAkaChallenge ->
                    try {
                        // A SecurityException is rewrapped as a system exception. The try
                        // expression's value feeds the following ?.let.
                        simCardAccessor.authenticateAkaBase64(eapAkaChallenge.getChallengeData())
                    } catch (e: SecurityException) {
                        throw ExceptionHandler.instance.getSystemException(e , e.message)
                    }?.let { result ->
                        if (result.isSuccess()) {
                            // Buffers that deriveKeys fills from the master key; kAut is the one
                            // later passed to isMacValid and eapCreateMac.
                            val ck = ByteArray(16)
                            val kAut = ByteArray(16)
                            val ik = ByteArray(64)
                            val kEnc = ByteArray(64)

                            // Combines the identity bytes with the IK and CK returned by the SIM.
                            val mk = EapAkaCommon.computeMasterKey(
                                eapIdentity.toByteArray(),
                                result.getIk(),
                                result.getCk()
                            )

                            EapAkaCommon.deriveKeys(mk, ck, kAut, ik, kEnc)

                            // The server MAC is verified over the original challenge string before
                            // any reply is built, so a mismatching challenge ends in Aka mac
                            // failure.
                            val isServerMacValid =
                                EapAkaCommon.isMacValid(
                                    kAut,
                                    eapPacketString.toByteArray(),
                                    eapAkaChallenge.getMac().toByteArray()
                                )
                            AsdkLog.d("isServerMacValid: $isServerMacValid")
                            if (!isServerMacValid) {
                                throw ExceptionHandler.instance.getCustomException(null, "Aka mac failure")
                            }
                            // The reply MAC covers the SIM's RES and the challenge identifier,
                            // keyed with kAut.
                            val mac =
                                EapAkaCommon.eapCreateMac(kAut, result.getRes(), eapAkaChallenge.getIdentifier())
                            AsdkLog.d("MAC (hex): ${HexUtils.toHex(mac)}")

                            AsdkLog.d("Creating the EAP response...")

                            // return@let makes this EAP response the value of the enclosing let
                            // and so of akaChallenge.
                            return@let EapResponseBuilder.build(result.getRes(), mac, eapAkaChallenge.getIdentifier())
                        } else if (result.isResyncRequired()) {
                            // A resync request from the SIM is not handled further and aborts the
                            // exchange.
                            throw ExceptionHandler.instance.getCustomException(null, "Aka retry")
                        }
                        null
                    }
                }
            }

            AsdkLog.d("iccChallengeResponse: $akaChallenge")

            akaChallenge ?: throw (ExceptionHandler.instance.getCustomException(null, "Aka failure"))

            // Carries the EAP response plus the first request's message id.
            val finalTokenRequest2 =
                AkaTokenRequestWith3GppAuth(encryptedDeviceId, eapIdentity, akaChallenge, firstMessageId)

            AsdkLog.d("prev messageId: $firstMessageId current messageId: ${finalTokenRequest2.getRequest().getMessageId()}")

            sitHttpClient.setFirstCall(false)
            val secondResponse = sitHttpClient.execute(finalTokenRequest2) as AkaTokenResponseWith3GppAuth
            carrierTokenInfo.httpStatusCodeChallenge = sitHttpClient.getStatusCode()

            if (!secondResponse.isSecondCallSuccessful()) {
                AsdkLog.d(failureMessage)
                lastError = describeResponse(2, secondResponse)
                throw ExceptionHandler.instance.getCustomException(null, failureMessage)
            }

            // Only a second response that answers finalTokenRequest2 yields the token, which is
            // stored on the same info object that already holds both status codes.
            if (secondResponse.matchesMessageId(finalTokenRequest2)) {
                carrierTokenInfo.carrierToken = secondResponse.getX3GppAuthenticationResponse().getAppToken()

                AsdkLog.d("NetworkCallable.printNetworkCall : CarrierTokenInfo with carrier token received")

                AsdkLog.d("NetworkCallable.printNetworkCall : CarrierToken Res Time: ${System.currentTimeMillis() - startTime}ms")
                return carrierTokenInfo
            } else {
                // secondResponse not validated.
                lastError = describeResponse(2, secondResponse)
                throw (ExceptionHandler.instance.getCustomException())
            }
        } catch (e: Exception) {
            // Every exception from the exchange ends here, so call never throws after the device
            // id is obtained.
            AsdkLog.e(e)
            return null
        }
    }

    /**
     * Initialized at construction, so it is set before call can run.
     */
    val failureMessage = "Failed to get a successful response from the server."

    companion object {
        // helper function to add detail to error message
        @JvmStatic
        fun describeResponse(i: Int, result: AkaTokenResponseWith3GppAuth): String {
            // Returns a fixed text when the response has no authentication part.
            val response = result.getX3GppAuthenticationResponse()
                ?: return "{x3GppAuthenticationResponse is null}"
            val s = when (i) {
                1 -> " ${if (TextUtils.isEmpty(response.getAkaChallenge())
                ) "aka-challenge is null" else "aka-challenge not null"} in first call"

                else -> " ${if (TextUtils.isEmpty(response.getAkaChallenge())) "aka-token is null" else "aka-token is not null"} ${if (TextUtils.isEmpty(response
                        .getAkaChallenge())
                ) "app-token is null" else "app-token is not null"} in second call"
            }
            return "{message-id:${response.getMessageId()} response-code:${response.getResponseCode()}$s}"
        }
    }
}
