package com.valsaro.datsdk.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.telephony.TelephonyManager
import androidx.annotation.Keep
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.datsdk.dat.model.DATType
import com.valsaro.datsdk.dat.model.JWT
import com.valsaro.datsdk.helperlib.sit.Utils
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.pr.androidcommon.sim.TmoSimTelephonyManager
import java.util.Date

/**
 * DAT token helpers of the DAT SDK. A DAT type is given as an Int: 1 LDat, 2 EDat, 3 AKADat (the
 * values DATType serializes to); a DAT is a JWT whose "exp" is in seconds.
 */
@Keep
object DatUtils {

    private const val ONE_HOUR = 60 * 60 * 1000L

    /** The DAT type (1 LDat, 2 EDat, 3 AKADat) of a DAT token, read from its enrichment type. */
    @JvmStatic
    fun getDatType(datToken: String): Int = JWT.createJWT(datToken).getDatType().ordinal + 1

    /** The name of a DAT type (LDat, EDat, AKADat); an unknown type gives LDat, as JWT does. */
    @JvmStatic
    fun getDatTypeString(datType: Int): String = (DATType.entries.getOrNull(datType - 1) ?: DATType.LDat).name

    @JvmStatic
    fun getDatTypeString(datToken: String): String = JWT.createJWT(datToken).getDatTypeString()

    @JvmStatic
    fun getDatExpirationDate(datToken: String): Date = Date(JWT.createJWT(datToken).exp * 1000L)

    /** True when the DAT expires within [timePeriodFromNow] ms, or can't be read. */
    private fun expiresWithin(datToken: String?, timePeriodFromNow: Long): Boolean {
        if (datToken.isNullOrEmpty()) return true
        return try {
            currentTime() + timePeriodFromNow >= JWT.createJWT(datToken).exp * 1000L
        } catch (e: Exception) {
            AsdkLog.e("DatUtils: unreadable DAT", e)
            true
        }
    }

    private fun currentTime(): Long = try {
        NetworkTime.instance.getSystemOrCachedTime()
    } catch (e: CustomException.TimeNotAvailableException) {
        System.currentTimeMillis()
    }

    @JvmStatic
    fun hasDatExpired(datToken: String?): Boolean = expiresWithin(datToken, 0L)

    @JvmStatic
    fun isExpired(datToken: String?, context: Context?): Boolean = hasDatExpired(datToken)

    /** True when less than an hour of the DAT's life is left. */
    @JvmStatic
    fun isDATLessThanHour(datToken: String?): Boolean = expiresWithin(datToken, ONE_HOUR)

    @JvmStatic
    fun clearAllDats(context: Context?) {
        DATPrefs.instance.clearAllDats()
    }

    /** Stores a DAT under the key of its type: the LDat, the enriched DAT, or the current client's AKA DAT. */
    @JvmStatic
    fun storeDatTokenByType(datType: Int, datToken: String, context: Context?) {
        val key = when (datType) {
            2 -> DATPrefs.PREFS_ENRICHED_DAT_TOKEN
            3 -> DATPrefs.getAKADatTokenKey(RunTimeVariables.instance.clientId)
            else -> DATPrefs.PREFS_DAT_TOKEN
        }
        DATPrefs.instance.writeString(key, datToken)
    }

    @JvmStatic
    fun isCarrierTMobile(context: Context): Boolean = TmoSimTelephonyManager.isCarrierTMobile(context)

    /** An enriched DAT needs the carrier's network: carrier privileges or a T-Mobile SIM. */
    @JvmStatic
    fun canGetEnrichedDat(context: Context): Boolean {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return telephonyManager?.hasCarrierPrivileges() == true || isCarrierTMobile(context)
    }

    /** Below Android Q, or a system (preinstalled) app: the device identifiers can be read. */
    @JvmStatic
    fun isBelowQOrAppPreInstalled(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
            (context.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0

    @JvmStatic
    fun getSubscriberId(context: Context): String? = Utils.getSubscriberId(context)

    @JvmStatic
    fun getDeviceId(context: Context): String? = Utils.getDeviceId(context)

    @JvmStatic
    fun getASDKExceptionFromThrowable(throwable: Throwable?): ASDKException =
        throwable as? ASDKException ?: ASDKException(throwable)
}
