/*
 * Builds the shared body of a DAT request from runtime data. It copies the transaction and client
 * ids and gathers device details. It also samples the biometric and push-notification states.
 */
package com.valsaro.datsdk.dat.model

import androidx.annotation.Keep
import carrier.token.RunTimeData
import com.valsaro.commonssdk.utils.AndroidDevice
import com.valsaro.commonssdk.utils.BasUtils
import com.valsaro.commonssdk.utils.DeviceUtils

@Keep
internal open class DatRequest(runTimeData: RunTimeData) {
    val trans_id: String = runTimeData.transId
    val iam = Iam(runTimeData.clientId)
    val device: AndroidDevice = DeviceUtils.getAndroidDevice(runTimeData.sdkVersion)
    /**
     * The state flags are read once, when the object is built, and are held as "true" or "false"
     * strings rather than booleans.
     */
    val isDeviceBioEnrolled = BasUtils.isBioEnrolled.toString()
    val isDeviceBioCapable = BasUtils.isBioCapabale.toString()
    val isDeviceBioRegistered = runTimeData.isBioRegistered().toString()
    val isPushNotificationsEnabled = DeviceUtils.isPushNotificationEnabled().toString()
}
