package com.valsaro.pr.androidcommon.system.reflection

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.IPackageStatsObserver
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import android.text.TextUtils
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager
import com.valsaro.pr.androidcommon.log.CommonSdkLog
import java.lang.reflect.Field

/**
 * A collection of reflection based API calls that are not inherently supported
 * by all Android devices. This class uses reflection to access API features.
 */
object TmoCommonReflection : TmoBaseReflection(), TmoReflectionConstants {

    /**
     * The empty string means not yet found, so failed or empty lookups are retried on every
     * access.
     */
    private var lgSwVersionCache: String = ""

    /**
     * Determines the discoverability timeout setting.
     *
     * @return The discoverability timeout setting.
     */
    @JvmStatic
    fun getDiscoverabilityTimeout(adapter: BluetoothAdapter): Int {
        return try {
            val method = findMethod(BluetoothAdapter::class.java, "getDiscoverableTimeout")
            setAccessible(method)

            // The result is cast to Int. A ClassCastException here is not among the caught types
            // and propagates.
            invokeMethod(method, adapter) as Int
        } catch (ex: NoSuchMethodException) {
            logReflectionFailure("getDiscoverabilityTimeout", ex)

            // 0 is returned on any caught failure, so callers cannot tell it apart from a real
            // timeout of 0.
            0
        } catch (ex: IllegalAccessException) {
            logReflectionFailure("getDiscoverabilityTimeout", ex)

            0
        } catch (ex: IllegalArgumentException) {
            logReflectionFailure("getDiscoverabilityTimeout", ex)

            0
        }//end try-catch

    }//end getDiscoverabilityTimeout

    /**
     * Used to get all installed packages for the system versions >= Nougat.
     *
     * @param userId  User ID of this VMs application.
     * @param flags   Additional option flags to modify the data returned.
     * @param pm      Package manager instance to retrieve the information.
     * @return List of application package information.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun getInstalledPackagesForUserAtLeastNougat(
        flags: Int, userId: Int, pm: PackageManager
    ): List<PackageInfo> {
        try {
            // The lookup runs on the runtime class of pm, not on PackageManager. The list cast is
            // unchecked.
            return invokeMethod(
                findMethod(
                    pm.javaClass, "getInstalledPackagesAsUser",
                    java.lang.Integer.TYPE, java.lang.Integer.TYPE
                ), pm,
                flags, userId
            ) as List<PackageInfo>
        } catch (ex: NoSuchMethodException) {
            logReflectionFailure("getInstalledPackagesForUserAtLeastNougat", ex)

            // The reflection error is wrapped in a plain Exception. Other failures propagate
            // unwrapped.
            throw Exception(ex)
        } catch (ex: IllegalAccessException) {
            logReflectionFailure("getInstalledPackagesForUserAtLeastNougat", ex)

            throw Exception(ex)
        }//end try-catch

    }//end getInstalledPackagesForUserAtLeastNougat

    /**
     * The LG software version of the device, cached after the first successful lookup.
     */
    @JvmStatic
    val lgSwVersionString: String
        get() {
            // A cached non-empty value skips the system-property lookup.
            if (!TextUtils.isEmpty(lgSwVersionCache)) return lgSwVersionCache

            try {
                val systemProperties =
                    findClassByName("android.os.SystemProperties")
                val softwareVersion = invokeMethod(
                    findMethod(systemProperties, "get", String::class.java), systemProperties,
                    TmoReflectionConstants.Fields.LG_SOFTWARE_VERSION_NAME
                ) as String?
                CommonSdkLog.i(String.format("LG software string: %s", softwareVersion))

                // A null or empty property leaves the cache empty, so the next access tries again.
                lgSwVersionCache = if (softwareVersion.isNullOrEmpty()) "" else softwareVersion
            } catch (ex: Exception) {
                logReflectionFailure("getLgSwVersionString", ex)
            }//end try-catch

            return lgSwVersionCache
        }//end lgSwVersionString

    /**
     * The detailed version name of the current OS
     */
    @Deprecated("")
    @JvmStatic
    val osName: String
        get() {
            // This assumes the fields of VERSION_CODES are ordered so that SDK_INT + 1 picks the
            // current release. If that order differs, the name is wrong or the index goes out of
            // bounds.
            return Build.VERSION_CODES::class.java.fields[Build.VERSION.SDK_INT + 1].name
        }//end osName

    /**
     * Requests the size information of a package, delivered to the given observer.
     *
     * @param packageManager          Package manager of the application.
     * @param appPackageName          Name of the package being checked.
     * @param packageStatsObserver    Observer of the PackageManager.
     */
    @JvmStatic
    @Throws(NoSuchMethodException::class, IllegalAccessException::class)
    fun getPackageSizeInfo(
        packageManager: PackageManager, appPackageName: String,
        packageStatsObserver: IPackageStatsObserver.Stub
    ) {
        try {
            // The observer gets the result asynchronously. This call returns before the size is
            // known.
            invokeMethod(
                findMethod(
                    PackageManager::class.java, "getPackageSizeInfo",
                    String::class.java, IPackageStatsObserver::class.java
                ),
                packageManager, appPackageName, packageStatsObserver
            )
        } catch (ex: NoSuchMethodException) {
            logReflectionFailure("getPackageSizeInfo", ex)

            // rethrowRuntimeException is expected to throw. Otherwise the method returns normally
            // after logging.
            rethrowRuntimeException(ex)
        } catch (ex: IllegalAccessException) {
            logReflectionFailure("getPackageSizeInfo", ex)

            rethrowRuntimeException(ex)
        }//end try-catch

    }//end getPackageSizeInfo

    /**
     * Determines whether or not the application of the given context is privileged.
     *
     * @param context An Android context object
     * @return True if this is a privileged application.
     */
    @JvmStatic
    fun isApplicationPrivileged(context: Context): Boolean {
        return try {
            // Flags of 0 are enough, because only applicationInfo is needed from the package info.
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val methodPrivilegedApp = findMethod(ApplicationInfo::class.java, "isPrivilegedApp")
            val applicationInfo = packageInfo.applicationInfo
            // The privileged check is invoked on the app's own ApplicationInfo, so the result is
            // about this application only.
            invokeMethod(methodPrivilegedApp, applicationInfo) as Boolean
        } catch (ex: PackageManager.NameNotFoundException) {
            CommonSdkLog.d(
                String.format(
                    "Unable to get package or app info for packageName= %s ",
                    context.packageName
                )
            )
            logReflectionFailure("isApplicationPrivileged", ex)

            false
        } catch (ex: NoSuchMethodException) {
            CommonSdkLog.d(
                String.format(
                    "Unable to get package or app info for packageName= %s ",
                    context.packageName
                )
            )
            logReflectionFailure("isApplicationPrivileged", ex)

            false
        } catch (ex: IllegalAccessException) {
            CommonSdkLog.d(
                String.format(
                    "Unable to get package or app info for packageName= %s ",
                    context.packageName
                )
            )
            logReflectionFailure("isApplicationPrivileged", ex)

            false
        }//end try-catch

    }//end isApplicationPrivileged

    /**
     * Whether or not this device is prepared to support VoLTE.
     */
    @JvmStatic
    val isLteVoiceSupported: Boolean
        get() {
            try {
                val systemProperties =
                    findClassByName("android.os.SystemProperties")
                val voiceSupportValue = invokeMethod(
                    findMethod(systemProperties, "get", String::class.java), systemProperties,
                    "ril.ims.ltevoicesupport"
                ) as String?
                CommonSdkLog.i(String.format("LTE voice support value: %s", voiceSupportValue))

                // An empty or missing property means not supported. Only the exact integer 1
                // counts as supported.
                if (!TextUtils.isEmpty(voiceSupportValue)) {
                    // A non-numeric value throws NumberFormatException here. The catch below turns
                    // it into false.
                    return Integer.parseInt(voiceSupportValue) == 1
                }//end if
            } catch (ex: Exception) {
                logReflectionFailure("isLteVoiceSupported", ex)
            }//end try-catch

            return false
        }//end isLteVoiceSupported

    /**
     * Replaces the internal scroller of the given ViewPager.
     *
     * @param viewPager parent ViewPager
     * @param scroller  custom scroller
     */
    @JvmStatic
    fun setViewPagerScroller(viewPager: ViewPager, scroller: Scroller) {
        try {
            var scrollerField: Field? = null
            // Only fields declared directly on ViewPager are searched, not those of superclasses
            // or subclasses.
            for (field in ViewPager::class.java.declaredFields) {
                if (field.name == "mScroller") {
                    scrollerField = field
                    break
                }//end if
            }//end for

            // A missing field is treated as a silent no-op, so callers cannot tell that the
            // scroller was not replaced.
            if (scrollerField == null) return //if the field does not exist, do nothing.

            // The field is private to ViewPager, so access is opened before the write.
            scrollerField.isAccessible = true

            scrollerField.set(viewPager, scroller)
        } catch (ex: Exception) {
            logReflectionFailure("setViewPagerScroller", ex)
        }//end try-catch

    }//end setViewPagerScroller

    /**
     * Reads the hotspot configuration from the hidden WifiManager.getWifiApConfiguration().
     *
     * @return the configuration, or null when the call is not available.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getWifiApConfiguration(wifiManager: WifiManager): WifiConfiguration? {
        return try {
            invokeMethod(findMethod(WifiManager::class.java, "getWifiApConfiguration").setAccessible(), wifiManager)
                as WifiConfiguration?
        } catch (ex: Exception) {
            logReflectionFailure("getWifiApConfiguration", ex)

            null
        }//end try-catch
    }//end getWifiApConfiguration

}//end TmoCommonReflection
