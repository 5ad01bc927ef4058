package dat

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.TelephonyManager

/**
 * Reads the SIM and device identifiers from TelephonyManager. Without READ_PHONE_STATE (or, on
 * newer Android, carrier privileges) these throw SecurityException, which the callers catch.
 */
@SuppressLint("MissingPermission", "HardwareIds")
object TelephonyInfo {

    private fun telephony(context: Context) =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    fun getSubscriberId(context: Context): String? = telephony(context).subscriberId

    @Suppress("DEPRECATION")
    fun getDeviceId(context: Context): String? = telephony(context).deviceId

    fun getLine1Number(context: Context): String? = telephony(context).line1Number
}
