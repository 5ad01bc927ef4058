/*
 * When a DAT loads successfully, this notifies external apps, reinitializes the connection SDK
 * with the new token, then logs the token's network, device and expiry claims.
 */
package com.valsaro.pr.mytmobile.dat

import android.content.Context
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk

object DatHandler {
    fun onConnectionSdkDatUpdate(context: Context, datValue: String) {
        ConnectionSdk.initializeSdk(context, null, datValue)
    }

    fun onLoadDatSuccessAction(context: Context, datValue: String) {
        TmoLog.d("<DAT> DAT success!")
        DatExternalAppNotifier.updateExternalApps(datValue)
        onConnectionSdkDatUpdate(context, datValue)
        datValue.apply {
            DatLog.jwtNetwork(this)
            DatLog.jwtDevice(this)
            DatLog.expiry(this)
        }
    }
}
