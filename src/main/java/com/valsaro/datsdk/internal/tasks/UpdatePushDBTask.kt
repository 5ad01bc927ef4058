/*
 * Decides whether this device's push-notification record on the server needs an insert, update or
 * delete, then sends that change and records the outcome. runTask parses the token and hands off
 * to checkPushValues. checkPushValues compares live device state with a snapshot kept in encrypted
 * preferences: the FCM token, MSISDN, notification permission and carrier privileges. updateDB
 * builds the JSON body with buildRequest, posts it through UpdatePushNetwork and reports the
 * result with updateRemAction. Only after an HTTP 200 does it rewrite the stored snapshot.
 * checkPushValues calls initRemAction before any report is made.
 */
package com.valsaro.datsdk.internal.tasks

import android.os.Build
import androidx.annotation.Keep
import carrier.token.AppObject
import carrier.token.DeviceInfo2
import carrier.token.InternalResponse
import carrier.token.OauthObject
import carrier.token.PushObject
import carrier.token.PushRequestBody
import carrier.token.RunTimeData
import com.google.gson.JsonObject
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.fcm.FCMTokenRepo
import com.valsaro.commonssdk.models.ConfigService
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkUtils
import com.valsaro.commonssdk.prefs.ASDKEncryptedSharedPreferences
import com.valsaro.commonssdk.utils.BasUtils
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.datsdk.dat.model.JWT
import com.valsaro.datsdk.internal.updatepushinfo.UpdatePushNetwork
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.popsigning.RsaKeyPairHelper
import com.valsaro.remreporting.RemTask
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.internal.trimSubstring
import java.util.HashMap
import java.util.UUID

private const val INFO_SENT = "IS_INFO_SENT_PUSH"
private const val FCM_ID = "FCM_ID"
private const val MSISDN = "MSISDN"
private const val NOTIFICATION_ALLOWED = "NOTIFICATION_ALLOWED"
private const val CARRIER_PRIVILEGES = "CARRIER_PRIVILEGES"
@Keep
class UpdatePushDBTask(
    val runTimeData: RunTimeData,
    val datToken: String,
    val authorization: String,
    val flow: String
) : RemTask() {
    /**
     * The result is always an empty success. A failed push request is only reported through the
     * rem action, but an exception thrown before the request (such as a missing MSISDN) still
     * escapes.
     */
    override suspend fun runTask(opData: HashMap<String, Any>, previousTaskResult: Result<Any>?): Result<Any> {
        val fromAuthDat = JWT.createJWT(datToken)
        AsdkLog.d("datToken Type: ${fromAuthDat.getDatType()}")
        checkPushValues(
            datToken,
            fromAuthDat.getDatTypeString(),
            runTimeData.environment,
            authorization,
            flow,
            opData
        )
        return Result.Success(InternalResponse())
    }

    /**
     * These initializers run once, in order, when the task object is constructed, so comparisons
     * use state captured then, not when runTask executes.
     */
    private val sharedPreferences = ASDKEncryptedSharedPreferences()
    private val isInfoSentToPush = sharedPreferences.readBoolean(INFO_SENT)
    private val isNotificationAllowed = DeviceUtils.isPushNotificationEnabled()
    private val carrierPrivileges = DeviceUtils.hasCarrierPrivileges()
    private val storedFcmID = sharedPreferences.readString(FCM_ID)
    private val storedMsisdn = sharedPreferences.readString(MSISDN)
    private val storedNotificationsAllowed = sharedPreferences.readBoolean(NOTIFICATION_ALLOWED)
    private val storedCarrierPrivileges = sharedPreferences.readBoolean(CARRIER_PRIVILEGES)

    enum class PushDBOperation(val operation: String) {
        DELETE("delete"),
        INSERT("insert"),
        UPDATE("update")
    }

    private fun checkPushValues(
        datToken: String, datType: String, environment: String,
        authorization: String, flow: String, opData: HashMap<String, Any>
    ) {
        AsdkLog.d("Started checking push values")
        val token = FCMTokenRepo.getFCMTokenForEnv(environment).toString()
        val clientId = RunTimeVariables.getInstance().clientId
        val alwaysUpdatePush = RunTimeVariables.getInstance()
            .configServiceEnabled(ConfigService.ALWAYS_SEND_PUSH)
        val fromAuthDat = JWT.createJWT(datToken)
        // The !! throws if the token carries no MSISDN, which ends the task before any request is
        // made.
        val msisdn = fromAuthDat.getMsisdn()!!
        val url = EnvironmentSdkImpl.getEnvironmentConfig(environment, "API_UPDATE_PUSH")
        initRemAction(url, "push")
        // Nothing is sent when the stored push info is still current
        var operation = PushDBOperation.UPDATE
        // Traced cases: never sent gives INSERT. Sent, but the stored MSISDN differs or the flow
        // is "bioDereg", gives DELETE. Same MSISDN but a new FCM token gives UPDATE. Nothing
        // changed with ALWAYS_SEND_PUSH off returns without a request.
        if (isInfoSentToPush) {
            if (msisdn != storedMsisdn || flow == "bioDereg") {
                operation = PushDBOperation.DELETE
            } else if (token != storedFcmID || isNotificationAllowed != storedNotificationsAllowed
                || carrierPrivileges != storedCarrierPrivileges || alwaysUpdatePush
            ) {
                operation = PushDBOperation.UPDATE
            } else return
        } else {
            operation = PushDBOperation.INSERT
        }
        updateDB(datToken, datType, token, msisdn, url , operation, authorization, flow, clientId, opData)
    }

    private fun updateDB(
        datToken: String, datType: String, fcmID: String, msisdn: String,
        url: String, pushDBOp: PushDBOperation, authorization: String,
        flow: String, clientId: String, opData: HashMap<String, Any>
    ) {
        val pushObject = buildRequest(pushDBOp.operation, fcmID, flow, clientId, datType)
        // The body string is parsed back into a JsonObject so the report carries the payload as
        // structured JSON.
        val payloadJson = JsonUtils.gson.fromJson(pushObject, JsonObject::class.java)
        try {
            val response = UpdatePushNetwork.sendUpdatePush(datToken, pushObject, url, authorization)
            // Only code 200 counts as success; any other code leaves the stored snapshot
            // unchanged, so the next run compares against the old values again.
            if (response != null && response.code == 200) {
                updateRemAction(opData, response.code, response.message, payloadJson)
                updateStorage(fcmID, msisdn)
                // updateStorage has just set INFO_SENT to true, so this reset must come after it.
                // Following a DELETE, the next run therefore takes the INSERT branch.
                if (pushDBOp == PushDBOperation.DELETE) sharedPreferences.writeBoolean(INFO_SENT, false)
            } else {
                // A null or non-200 response is reported with code 0 and a server-error message
                // naming the URL.
                updateRemAction(opData, 0, CustomException.TMOErrorServerError(ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode," Response is null or unsuccessful: $url").message!!, payloadJson)
            }
        } catch (e: Exception) {
            // Exceptions from the send are reported the same way and not rethrown, so runTask
            // still returns success.
            updateRemAction(opData, 0, CustomException.TMOErrorServerError(ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode," Response is null or unsuccessful: $url").message!!, payloadJson)
        }
    }

    private fun updateStorage(fcmID: String, msisdn: String) {
        sharedPreferences.writeBoolean(INFO_SENT, true)
        sharedPreferences.writeString(FCM_ID, fcmID)
        sharedPreferences.writeString(MSISDN, msisdn)
        sharedPreferences.writeBoolean(NOTIFICATION_ALLOWED, isNotificationAllowed)
        sharedPreferences.writeBoolean(CARRIER_PRIVILEGES, carrierPrivileges)
    }

    private fun buildRequest(
        operation: String,
        fcmID: String,
        flow: String,
        clientId: String,
        datType: String
    ): String {
        val deviceId = DeviceUtils.getDeviceIdEncrypted()
        val isBioCapable: Boolean = BasUtils.isBioCapabale
        val isFinerprintRegistered: Boolean = BasUtils.isBiometricAvailable
        var deviceModel = Build.DEVICE
        // Build.DEVICE is capped at 50 characters. For example, a 60-character value keeps its
        // first 50, with surrounding whitespace trimmed by trimSubstring.
        if (deviceModel.length > 50)
            deviceModel = deviceModel.trimSubstring(0, 50)
        val isBioRegistered = RunTimeVariables.getInstance().isBioRegistered
        val networkType = NetworkUtils.getNetworkType().networkType
        // The DorroTro device id is sent only for bio-registered devices; otherwise the field is
        // null.
        val dorroTroDeviceId: String? = if (isBioRegistered) {
            RunTimeVariables.getInstance().dorroTroDeviceId
        } else null

        val pushObject = PushObject(
            operation,
            isNotificationAllowed,
            isNotificationAllowed,
            isBioCapable,
            isFinerprintRegistered,
            isBioRegistered,
            flow
        )
        val deviceInfo = DeviceInfo2(
            deviceId,
            deviceId,
            datType,
            fcmID,
            Build.MANUFACTURER,
            Build.MODEL,
            deviceModel,
            dorroTroDeviceId,
            networkType
        )
        val appObject = AppObject(
            DeviceUtils.getAppVersion(),
            RsaKeyPairHelper.getEncodedRSAPublicKey(),
            Build.VERSION.SDK_INT
        )
        // Every request carries a freshly generated random UUID alongside the client id.
        val oauthObject = OauthObject(clientId, UUID.randomUUID().toString())
        val requestBody = PushRequestBody(pushObject, deviceInfo, appObject, oauthObject)

        // Serialization uses kotlinx.serialization, so PushRequestBody and its nested objects must
        // be @Serializable.
        return Json.encodeToString(requestBody)
    }
}
