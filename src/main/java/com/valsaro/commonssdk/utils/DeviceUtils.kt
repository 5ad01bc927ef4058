/*
 * Gathers device and app facts for the SDK: app label and version, notification state, preinstall
 * state, WebView availability and a Base64 device identifier. getDeviceIdEncrypted takes the IMEI
 * when the app is a system app or holds carrier privileges, else ANDROID_ID, else a UUID kept in
 * ConfigurationPref, and wraps the result in a gsma imei URN before encoding it. buildDeviceJson
 * and getAndroidDevice both package that identifier with the model, OS release, SDK version and
 * app version. The object captures the preference instance and the context on first access, so
 * AsdkContextProvider must be ready before then.
 */
package com.valsaro.commonssdk.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Base64
import android.webkit.CookieManager
import androidx.core.app.NotificationManagerCompat
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkUtils
import com.valsaro.commonssdk.prefs.ConfigurationPref
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

@SuppressLint("StaticFieldLeak")
object DeviceUtils {

    private val configurationPref: ConfigurationPref = ConfigurationPref.getInstance()
    /**
     * Serves as the default context for the methods below and is fixed once the object is
     * initialised.
     */
    private val appContext = AsdkContextProvider.context

    val isPushNotificationEnabled: Boolean
        @JvmStatic
        get() = NotificationManagerCompat.from(AsdkContextProvider.context)
            .areNotificationsEnabled()

    val appName: String
        get() {
            val context = AsdkContextProvider.context
            val packageManager = context.packageManager
            var applicationInfo: ApplicationInfo? = null
            try {
                applicationInfo = packageManager.getApplicationInfo(
                    context.applicationInfo.packageName, 0
                )
            } catch (e: PackageManager.NameNotFoundException) {
                AsdkLog.e("App NameNotFoundException : " + e.message)
            }
            // Falls back to "Unknown" when the package lookup threw; otherwise the label comes
            // from the package manager.
            return (if (applicationInfo != null) packageManager.getApplicationLabel(
                applicationInfo
            ) else "Unknown") as String
        }

    /**
     * Gets the app name using the given context. Prefer [appName], which uses the
     * default context, in non activity contexts.
     *
     * @param context the context
     * @return the app name
     */
    @Deprecated("Replace with method below that does not require context.")
    @JvmStatic
    fun getAppName(context: Context): String {
        // Same lookup as appName, but through the caller's context instead of the provider's.
        val packageManager = context.packageManager
        var applicationInfo: ApplicationInfo? = null
        try {
            applicationInfo = packageManager.getApplicationInfo(
                context.applicationInfo.packageName, 0
            )
        } catch (e: PackageManager.NameNotFoundException) {
            AsdkLog.e("App NameNotFoundException : " + e.message)
        }
        return (if (applicationInfo != null) packageManager.getApplicationLabel(
            applicationInfo
        ) else "Unknown") as String
    }

    @Deprecated("Use method below by the same name to make call without context.")
    @JvmStatic
    fun isPushNotificationEnabled(context: Context = appContext): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }


    @Deprecated("Use getAndroidDevice() method} ")
    @JvmStatic
    @Throws(ASDKException::class)
    fun buildDeviceJson(context: Context = appContext): JSONObject {
        // Fields are added in order; a JSON or package lookup failure goes to ExceptionHandler,
        // and the fields added before it are still returned.
        val asdkDevice = JSONObject()
        try {
            asdkDevice.put("device_id", getDeviceIdEncrypted(context))
            asdkDevice.put("model", Build.MODEL)
            asdkDevice.put("os", "android")
            asdkDevice.put("os_version", Build.VERSION.RELEASE)
            asdkDevice.put("sdk_version", RunTimeVariables.instance.sdkVersion)
            asdkDevice.put(
                "app_version",
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            )
        } catch (e: JSONException) {
            ExceptionHandler.getInstance().handleSystemException(e, e.message)
        } catch (e: PackageManager.NameNotFoundException) {
            ExceptionHandler.getInstance().handleSystemException(e, e.message)
        }
        return asdkDevice
    }

    // Identifiers are fetched in following order :
    // Primary: IMEI -> Secondary: ANDROID_ID -> Tertiary: stored or newly generated UUID.
    @JvmStatic
    fun getDeviceIdEncrypted(context: Context = AsdkContextProvider.context): String {
        var imei: String? = ""
        // The IMEI is read only for system apps or apps with carrier privileges; otherwise it
        // stays empty and a fallback is used.
        if (NetworkUtils.isSystemApplication() || hasCarrierPrivileges(context)) {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            try {
                // A SecurityException is logged and resets the value to empty, so the ANDROID_ID
                // fallback applies.
                imei = telephonyManager.imei
            } catch (e: SecurityException) {
                AsdkLog.w(e)
                imei = ""
            }
        }
        val androidID = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        AsdkLog.d("IMEI: %s AndroidID: %s ", imei, androidID)
        if (imei.isNullOrEmpty()) {
            if (!androidID.isNullOrEmpty()) {
                imei = androidID
            } else {
                // Once stored under this key, the same UUID is reused on later calls whenever both
                // IMEI and ANDROID_ID are empty.
                imei = configurationPref.readString("com.valsaro.commonssdk_ASDK_DEVICE_ID", "")
                if (imei.isNullOrEmpty()) {
                    // Parsing and reprinting the random UUID yields the same canonical
                    // 36-character lowercase text.
                    imei = UUID.fromString(UUID.randomUUID().toString()).toString()
                    configurationPref.writeString("com.valsaro.commonssdk_ASDK_DEVICE_ID", imei)
                }
            }
        }
        AsdkLog.d("Computed dashed device ID: $imei")
        // With a 15-digit IMEI the URN is 29 bytes (40 Base64 chars), and with a UUID it is 50
        // bytes (68 chars), both under the 76-character line length of Base64.DEFAULT.
        val deviceId = "urn:gsma:imei:$imei"
        AsdkLog.d("device id = \"$deviceId\"")
        // This copy is only logged; the return below encodes the same bytes again.
        val encoded = Base64.encodeToString(deviceId.toByteArray(charset("UTF-8")), Base64.DEFAULT)
        AsdkLog.d("device id base64 encoded: " + encoded.trim { it <= ' ' })
        // Base64.DEFAULT ends its output with a newline, and the trim removes it along with any
        // leading or trailing whitespace.
        return Base64.encodeToString(deviceId.toByteArray(charset("UTF-8")), Base64.DEFAULT).trim { it <= ' ' }
    }

    @JvmStatic
    fun hasCarrierPrivileges(context: Context = AsdkContextProvider.context): Boolean {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return false
        return telephonyManager.hasCarrierPrivileges()
    }

    val isAppPreInstalled: Boolean
        /**
         * The same check that lets getDeviceIdEncrypted read the IMEI.
         */
        @JvmStatic
        get() = NetworkUtils.isSystemApplication()


    /**
     * Checks whether Webview settings are enabled on user's device.
     *
     * @param context The application context
     * @return True if the device supports the Webview, false otherwise.
     */
    @JvmStatic
    fun isWebViewUsable(context: Context): Boolean {
        // Needs both the WebView system feature and a CookieManager that can be obtained at
        // runtime.
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_WEBVIEW) && webViewEnabled()
    }

    @JvmStatic
    fun webViewEnabled(): Boolean {
        try {
            // Any exception from obtaining the CookieManager is taken to mean WebView cannot be
            // used, and the result is false.
            CookieManager.getInstance()
            return true
        } catch (e: Exception) {

        }
        return false
    }

    /**
     * Uses appContext, so the identifier matches what getDeviceIdEncrypted returns with its
     * default context.
     */
    fun getAndroidDevice(sdkVersion: String): AndroidDevice {
        return AndroidDevice(
            getDeviceIdEncrypted(appContext), Build.MODEL, "android", Build.VERSION.RELEASE, sdkVersion, getAppVersion()
        )
    }

    fun getAppVersion(): String {
        // A null versionName becomes an empty string, while a missing package makes getPackageInfo
        // throw NameNotFoundException to the caller.
        return appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName?:""
    }
}
