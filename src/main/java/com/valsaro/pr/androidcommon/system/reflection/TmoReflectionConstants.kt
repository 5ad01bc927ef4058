/*
 * Holds named constants for reflection lookups and nothing else: fallback values, field, setting
 * and system property names, method names, fully qualified class names, and network preference
 * labels. Each group is a nested interface whose companion object carries the values, so Kotlin
 * callers write TmoReflectionConstants.Fields.CELL_ONLY_NAME. Reflection lookups by name are
 * case-sensitive, so each string must match its target exactly.
 */
package com.valsaro.pr.androidcommon.system.reflection

interface TmoReflectionConstants {

    interface Defaults {
        companion object {
            const val UNKNOWN_STATE_NAME: Int = -1
            const val DISCOVERABILITY_TIMEOUT = 0
            const val UNKNOWN_MODE_NAME: Int = -1
            const val PREFERENCE_UNKNOWN_NAME: String = "UNKNOWN"
        }
    }

    interface Fields {
        companion object {
            const val PREFERRED_NETWORK_MODE_NAME = "PREFERRED_NETWORK_MODE"
            /**
             * This spelling differs from the constant above in case and has a trailing digit, so
             * an exact-match lookup treats the two as unrelated names.
             */
            const val PREFERRED_NETWORK_MODE_NAME_LG = "preferred_network_mode9"
            const val PREFERRED_NETWORK_NAME = "PREFERRED_OPTION"

            const val VIEW_PAGER_SCROLLER = "mScroller"

            /**
             * These dotted keys have the form of Android system property keys, which are read
             * through the SystemProperties class name and the get method name below.
             */
            const val LTE_VOICE_SUPPORT = "ril.ims.ltevoicesupport"
            /**
             * This is a plain val rather than a const val, so Java callers reach it through the
             * Companion getter and not as a compile-time constant.
             */
            val LG_SOFTWARE_VERSION_NAME = "ro.vendor.lge.swversion"
            //Wifi Calling Fields
            const val IMS_CELL_PREF_NAME = "IMS_CELL_PREF"
            const val IMS_WIFI_ONLY_NAME = "IMS_WIFI_ONLY"
            /**
             * TmoWiFiCallingReflection reads a static field by this same text from its settings
             * class, and the field's value is the key it reads and writes.
             */
            const val CELL_ONLY_NAME = "CELL_ONLY"
            const val IMS_WIFI_PREF_NAME = "IMS_WIFI_PREF"
        }
    }

    interface Methods {
        companion object {
            const val GET_API_VERSION_METHOD = "getAPIversion"
            const val GET_BEARER_CONFIGURATION_METHOD = "getBearerConfiguration"
            const val GET_COMMON_RF_CONFIGURATION_METHOD = "getCommonRFConfiguration"
            const val GET_DATA_SETTING_METHOD = "getDataSetting"
            const val GET_DOWNLINK_CARRIER_INFO_METHOD = "getDownlinkCarrierInfo"
            const val GET_DOWNLINK_RF_CONFIGURATION_METHOD = "getDownlinkRFConfiguration"
            const val GET_INSTALL_PACKAGE_API_NAME_FOR_USER_N_OR_HI = "getInstalledPackagesAsUser"
            const val GET_NETWORK_IDENTITY_METHOD = "getNetworkIdentity"
            const val GET_PACKAGE_SIZE_INFO = "getPackageSizeInfo"
            const val GET_UPLINK_CARRIER_INFO_METHOD = "getUplinkCarrierInfo"
            const val GET_UPLINK_RF_CONFIGURATION_METHOD = "getUplinkRFConfiguration"
            const val GET_WIFI_AP_TETHERED_IFACES = "getTetheredIfaces"
            const val GET_SIGNAL_CONDITION_METHOD = "getSignalCondition"

            //AOSP
            const val GET_NAME = "get"
            const val GET_BOOLEAN_NAME = "getBoolean"
            const val GET_MAXIMUM_SCREEN_BRIGHTNESS_SETTING_NAME = "getMaximumScreenBrightnessSetting"
            const val GET_MINIMUM_SCREEN_BRIGHTNESS_SETTING_NAME = "getMinimumScreenBrightnessSetting"
            const val DELETE_APPLICATION_CACHE_NAME = "deleteApplicationCacheFiles"
            const val FREE_STORAGE_AND_NOTIFY_NAME = "freeStorageAndNotify"
            const val GET_INT_NAME = "getInt"
            const val SET_AIRPLANE_MODE = "setAirplaneMode"
            const val GET_DISCOVERABLE_TIMEOUT_NAME = "getDiscoverableTimeout"
            const val GET_MOBILE_DATA_ENABLED = "getMobileDataEnabled"
            const val SET_DATA_ENABLED_NAME = "setDataEnabled"
            const val IS_PRIVILEGED_APP = "isPrivilegedApp"
            const val PUT_BOOLEAN_NAME = "putBoolean"
        }
    }

    interface Classes {
        companion object {
            const val DATA_METRICS = "com.valsaro.echolocate.DataMetrics"

            const val IPPHONESETTINGS = "com.movial.ipphone.IPPhoneSettings"
            const val IPUTILS_NAME = "com.movial.ipphone.IPUtils"

            //AOSP
            const val ANDROID_OS_SYSTEM_PROPERTIES_NAME = "android.os.SystemProperties"
            const val RILCONSTANTS_NAME = "com.android.internal.telephony.RILConstants"
            /**
             * The escaped dollar keeps Settings$Global as literal text, which is the JVM binary
             * name of the nested class that Class.forName expects; without the escape, Kotlin
             * would read $Global as a string template.
             */
            const val SETTINGS_GLOBAL_NAME = "android.provider.Settings\$Global"
            const val SETTINGS_SECURE_NAME = "android.provider.Settings\$Secure"
        }
    }

    interface NetworkPreference {
        companion object {
            /**
             * These are display labels with spaces and mixed case, unlike the identifier-style
             * strings in the other groups.
             */
            const val WIFI_ONLY = "WiFi Only"
            const val CELLULAR = "Cellular Preferred"
            const val WIFI = "WiFi Preferred"
        }
    }
}
