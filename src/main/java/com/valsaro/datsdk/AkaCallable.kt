/*
 * Gets a carrier token for a SIM through a two-round EAP-AKA exchange with a server.
 * collectCarrierTokenInfos first builds one entry per usable SIM identity. call then uses only the
 * first entry: it posts a first request, expects an AKA challenge back, runs the challenge on the
 * SIM, and checks the server MAC. It then posts the signed EAP response and stores the returned
 * app token on that entry. Every exception inside the exchange is caught and logged, and the list
 * is returned either way, so callers can tell success only by whether carrierToken was set.
 */
package com.valsaro.datsdk

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.telephony.UiccCardInfo

import androidx.core.content.ContextCompat

import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.datsdk.helperlib.sit.Utils
import com.valsaro.datsdk.helperlib.sit.eap.EapAkaCommon
import com.valsaro.datsdk.helperlib.sit.eap.EapAkaRequest
import com.valsaro.datsdk.helperlib.sit.eap.EapAkaResponse
import com.valsaro.datsdk.helperlib.sit.http.AkaTokenRequestWith3GppAuth
import com.valsaro.datsdk.helperlib.sit.http.AkaTokenResponseWith3GppAuth
import com.valsaro.datsdk.helperlib.sit.http.HttpSocketHandler
import com.valsaro.datsdk.helperlib.sit.icc.IccAkaAuthResponse
import com.valsaro.datsdk.helperlib.sit.icc.IccCommunicator
import com.valsaro.datsdk.helperlib.sit.icc.IccUtil
import com.valsaro.datsdk.helperlib.sit.mobileconnhelper.Connection
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.networkhandler.operations.NetworkCallable

import timber.log.Timber

/**
 * A NetworkCallable whose call result is the list of carrier identities, with at most the first
 * one holding a token.
 */
class AkaCallable(context: Context) : NetworkCallable<kotlin.collections.ArrayList<com.valsaro.datsdk.helperlib.sit.CarrierTokenInfo>>() {

    /**
     * Kept for system services, the device id and SIM access. collectCarrierTokenInfos uses its
     * context parameter only for the permission check.
     */
    private val appContext = context
    /**
     * Shared by the failures of both rounds.
     */
    private val failureMessage = "Failed to get a successful response from the server."

    /**
     * Returns an empty list below API 22 or without READ_PHONE_STATE. Below Q it returns one entry
     * from the default TelephonyManager, with no slot index or SIM type. From Q on it returns one
     * entry per active subscription that has carrier privileges.
     */
    private fun collectCarrierTokenInfos(context: Context):
            ArrayList<com.valsaro.datsdk.helperlib.sit.CarrierTokenInfo> {

        val carrierTokenInfos = ArrayList<com.valsaro.datsdk.helperlib.sit.CarrierTokenInfo>()
        var infos: MutableList<SubscriptionInfo>
        var uiccCardInfoList: MutableList<UiccCardInfo>
        val sdkVersion = Build.VERSION.SDK_INT
        // SubscriptionManager is not available before LOLLIPOP_MR1, so no identities are gathered
        // there.
        if (sdkVersion < Build.VERSION_CODES.LOLLIPOP_MR1) {
            return carrierTokenInfos
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
            == PackageManager.PERMISSION_GRANTED) {
            val telephonyManager = appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val subscriptionManager = appContext.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
            if (sdkVersion<Build.VERSION_CODES.Q) {
                val carrierTokenInfoDetails = com.valsaro.datsdk.helperlib.sit.CarrierTokenInfo(telephonyManager.getSubscriberId())
                carrierTokenInfoDetails.carrierName = telephonyManager.networkOperatorName
                carrierTokenInfos.add(carrierTokenInfoDetails)
            } else {
                // The card list is read once and matched against each subscription by slot index.
                uiccCardInfoList = telephonyManager.uiccCardsInfo
                infos = subscriptionManager.activeSubscriptionInfoList
                for (info in infos) {
                    val privilegeTelephonyManager = telephonyManager
                            .createForSubscriptionId(info.subscriptionId)
                    // Subscriptions without carrier privileges are skipped, so the list can be
                    // empty even when the permission is granted.
                    if (privilegeTelephonyManager.hasCarrierPrivileges()) {
                        val carrierTokenInfoDetails = com.valsaro.datsdk.helperlib.sit.CarrierTokenInfo(privilegeTelephonyManager.getSubscriberId())
                        val uiccInfos: MutableList<UiccCardInfo> = ArrayList()
                        for (uiccCardInfoDetails in uiccCardInfoList) {
                            // A subscription in slot 1 takes only cards whose slotIndex is 1.
                            if (uiccCardInfoDetails.slotIndex == info.simSlotIndex) {
                                uiccInfos.add(uiccCardInfoDetails)
                            }
                        }
                        // When no card matches the slot, simType is left unset.
                        val uiccInfo = uiccInfos.firstOrNull()
                        Timber.i("uiccInfo : $uiccInfo")
                        if (uiccInfo != null) {
                            carrierTokenInfoDetails.simType = if(uiccInfo.isEuicc) "eSIM" else "SIM"
                        }
                        // This slot index later selects the card that IccCommunicator talks to.
                        carrierTokenInfoDetails.slotIndex = info.simSlotIndex
                        carrierTokenInfoDetails.carrierName = info.carrierName.toString()
                        carrierTokenInfos.add(carrierTokenInfoDetails)
                    }
                }
            }

        }
        Timber.d("carrierTokenInfos : $carrierTokenInfos")
        return carrierTokenInfos
    }


    /**
     * Runs the network and SIM steps on the caller's thread and returns the same list object that
     * collectCarrierTokenInfos built.
     */
    override fun call(): ArrayList<com.valsaro.datsdk.helperlib.sit.CarrierTokenInfo> {
        val carrierTokenInfoList = collectCarrierTokenInfos(appContext)

        // If handleCustomException returns, execution goes on. With an empty list, the indexing
        // below throws, the catch at the end takes it, and the empty list is returned.
        if (carrierTokenInfoList.isNullOrEmpty()) {
            Timber.e("Device does not have carrier privileges")
            ExceptionHandler.getInstance().handleCustomException(ExceptionCode.NO_CARRIER_PRIVILEGES, ExceptionCode.NO_CARRIER_PRIVILEGES.error_description)
        }

        // The same device id is sent in both requests.
        val deviceId = DeviceUtils.getDeviceIdEncrypted(appContext)

        var connection: Connection? = null
        var carrierTokenInfo: com.valsaro.datsdk.helperlib.sit.CarrierTokenInfo? = null
        var exception: Exception? = null
        var iccChallengeResponse: String? = null
        // Saved outside the try so the second request can carry the first request's message id.
        var firstRequestMessageId = 0
        var socketHandler: HttpSocketHandler? = null

        try {
            // Only the first entry takes part in the exchange. Any other entries are returned
            // without a token.
            carrierTokenInfo = carrierTokenInfoList[0]
            val imsi = carrierTokenInfo.imsi
            // This EAP identity goes into both requests and into the master key derivation, so all
            // three must use the same value.
            val firstImsieap: String = Utils.getImsiEap(imsi)
            val runtimeVar =RunTimeVariables.getInstance()
            // Server settings for "SitSes" in the current runtime environment.
            val c = EnvironmentSdkImpl.getEnvironmentConfig(runtimeVar.environment,"SitSes")

            connection = Connection(c)
            socketHandler = HttpSocketHandler(connection!!.getUrl());
            // A null challenge response marks this as the opening round.
            var firstRequest = AkaTokenRequestWith3GppAuth(deviceId, firstImsieap, null)
            firstRequestMessageId = firstRequest.getMessageId()

            // Keep-alive is on so the second round can reuse the connection.
            socketHandler.setKeepAlive(true);
            var aka301 = socketHandler.postRequest(firstRequest,AkaTokenResponseWith3GppAuth::class.java)

            // A first reply without an AKA challenge ends the exchange as a failure.
            if (!aka301.isUeChallengedForAka()) {
                // user isn't challenged for AKA
                Timber.d(failureMessage)
                throw ExceptionHandler.getInstance().getCustomException(null, failureMessage)
            } else {
                // The reply must echo the first request's message id.
                if (!aka301.matchesRequest(firstRequest)) {
                    // wrong message id
                    throw ExceptionHandler.getInstance().getCustomException(null, "wrong message id")
                }

                val authResponse3Gpp = aka301.getX3GppAuthenticationResponse()
                val akaChallenge = authResponse3Gpp.akaChallenge

                // Released before the SIM work. The same socketHandler still posts the second
                // request.
                connection.release()

                // A null challenge leaves iccChallengeResponse null, which leads to "Aka failure"
                // below.
                if (akaChallenge != null) {
                    val iccCommunicator = IccCommunicator(appContext, carrierTokenInfo.slotIndex)
                    // Without APDU access to the card, the exchange stops before any challenge is
                    // sent to the SIM.
                    if (!iccCommunicator.canUseApdu()) {
                        throw ExceptionHandler.getInstance().getCustomException(null, "Icc failure")
                    }

                    // If the packet does not parse, request is null, no SIM call is made, and the
                    // flow ends in "Aka failure".
                    val request = EapAkaRequest.parseEapAkaPacket(akaChallenge)
                    var response: IccAkaAuthResponse? = null
                    try {
                        if (request != null) {
                            // Above M the newer authentication call is used. On older versions the
                            // challenge goes to the ISIM application.
                            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                response = iccCommunicator.performAkaAuthenticationNew(request.akaChallenge)
                            } else{
                                response = iccCommunicator.performAkaAuthentication(request.akaChallenge, "ISIM")
                            }
                        }
                    } catch (ex: SecurityException) {
                        // Rethrown as a system exception, which the outer catch still absorbs.
                        throw ExceptionHandler.getInstance().getSystemException(ex, ex.message)
                    }

                    if (response != null) {
                        if (response.isSuccessful()) {
                            // All four buffers are handed to eapDeriveKeys. Afterwards only aMic
                            // is read, as the key for checking and creating MACs.
                            val aKey = ByteArray(16)
                            val aMic = ByteArray(16)
                            val mk = ByteArray(64)
                            val keys = ByteArray(64)


                            // The EAP-AKA master key comes from the identity bytes together with
                            // the SIM's IK and CK.
                            val mkValue = EapAkaCommon.eapAkaDeriveMk(
                                    firstImsieap.toByteArray(),
                                    response.getIk(),
                                    response.getCk()
                            )
                            Timber.d("MK derived")
                            EapAkaCommon.eapDeriveKeys(mkValue, aKey, aMic, mk, keys)
                            Timber.d("K_AUT derived")
                            // The server's MAC over the challenge packet is checked before any
                            // answer is built, so an unauthenticated challenge is never answered.
                            val isServerMacValid = EapAkaCommon.eapVerifyMac(
                                    aMic,
                                    akaChallenge.toByteArray(),
                                    request.mac.toByteArray()
                            )
                            Timber.d("isServerMacValid: $isServerMacValid")
                            if (!isServerMacValid) {
                                throw ExceptionHandler.getInstance().getCustomException(null, "MAC verification failed")
                            }
                            // The response MAC covers RES and reuses the request's EAP identifier.
                            val responseMac = EapAkaCommon.eapCreateMac(aMic, response.getRes(),
                                    request.getIdentifier())
                            Timber.d("MAC (hex): " + IccUtil.bytesToHexString(responseMac))


                            Timber.d("Creating the EAP response...")
                            // The EAP response carries RES, the MAC and the same identifier as the
                            // challenge.
                            iccChallengeResponse = EapAkaResponse.createEapAkaResponse(
                                    response.getRes(), responseMac, request.getIdentifier())
                        } else {
                            // A sync failure ends the attempt with "Aka retry". Any other
                            // unsuccessful result leaves iccChallengeResponse null and ends in
                            // "Aka failure".
                            if (response.isSyncFailure()) {
                                throw ExceptionHandler.getInstance().getCustomException(null, "Aka retry");
                            }
                        }
                    }
                }

                Timber.d("iccChallengeResponse: $iccChallengeResponse")

                if (iccChallengeResponse != null) {

                    // The second request carries the challenge response plus the first message id.
                    val secondRequest = AkaTokenRequestWith3GppAuth(deviceId, firstImsieap, iccChallengeResponse, firstRequestMessageId)
                    val x3GppAuthenticationHeader = secondRequest.getX3GppAuthenticationRequest();
                    Timber.d("prev messageId: $firstRequestMessageId current messageId: ${x3GppAuthenticationHeader.getMessageId()}")
                    // Keep-alive is turned off because this is the last round.
                    socketHandler.setKeepAlive(false);
                    val aka200 = socketHandler.postRequest(secondRequest,AkaTokenResponseWith3GppAuth::class.java)

                    // The final reply must hold a valid AKA token and match the second request.
                    if (!aka200.hasValidAkaToken()) {
                        // Invalid response...
                        Timber.d(failureMessage)
                        throw ExceptionHandler.getInstance().getCustomException(null, failureMessage)
                    } else {
                        if (!aka200.matchesRequest(secondRequest)) {
                            // wrong message Id
                            throw ExceptionHandler.getInstance().getCustomException(null, null)
                        } else {
                            val x3GppAuthenticationResponse200 = aka200.getX3GppAuthenticationResponse()
                            // This is the only place a token is written, and it marks the exchange
                            // as successful.
                            carrierTokenInfo.carrierToken = x3GppAuthenticationResponse200.appToken
                            connection.release()
                        }
                    }
                } else {
                    throw ExceptionHandler.getInstance().getCustomException(null, "Aka failure")
                }
            }
        } catch (ex: Exception) {
            // Every exception, including the custom ones thrown above, is caught here and only
            // logged, so call does not throw for these failures.
            exception = ex
        }

        if (exception != null) {
            Timber.e(exception)
        }
        val size = carrierTokenInfoList.size

        Timber.i("carrierTokenInfoList : $carrierTokenInfoList")

        // Returned whether or not a token was obtained.
        return carrierTokenInfoList
    }
}
