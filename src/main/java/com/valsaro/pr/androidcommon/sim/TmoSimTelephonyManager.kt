package com.valsaro.pr.androidcommon.sim

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.telephony.euicc.EuiccManager

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import com.valsaro.pr.androidcommon.log.CommonSdkLog
import com.valsaro.pr.androidcommon.system.SystemService

import kotlin.jvm.JvmStatic

/**
 * The lint suppressions cover the whole object. Only isCarrierTMobile, printNetworkInfo and
 * printSimNetworkInfo check READ_PHONE_STATE themselves; every other method relies on the caller
 * for permissions.
 */
@SuppressLint("HardwareIds", "MissingPermission")
object TmoSimTelephonyManager {
    // Carrier names (compared case-insensitively) that count as running on the T-Mobile network
    @JvmField
    val T_MOBILE_CARRIER_NAMES = listOf(
        "T-Mobile",
        "T-Mobile - US",
        "Best Cellular",
        "Boom Mobile",
        "Boost Mobile",
        "Consumer Cellular",
        "ECO Mobile",
        "Google Fi",
        "GoSmart Mobile",
        "KidsConnect",
        "Lycamobile",
        "Mango",
        "Metro by T-Mobile",
        "Mint Mobile",
        "Net10 Wireless",
        "Red Pocket Mobile",
        "Republic Wireless",
        "Simple Mobile",
        "SpeedTalk Mobile",
        "Straight Talk",
        "TelCel",
        "Teltik",
        "Tempo",
        "Ting",
        "TracFone",
        "Ultra Mobile",
        "US Mobile",
        "Walmart Family Mobile"
    )

    /**
     * Returns whether switching the multi-SIM configuration triggers a device reboot.
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.R)
    fun doesSwitchMultiSimConfigTriggerReboot(context: Context): Boolean =
        SystemService.getTelephonyManager(context).doesSwitchMultiSimConfigTriggerReboot()

    /**
     * True when any active subscription is embedded. Zero active subscriptions, or any exception
     * such as a failed cast or a security error, gives false, and the exception is logged.
     */
    @JvmStatic
    fun eSimActivated(context: Context): Boolean {
        try {
            val subscriptionManager =
                context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
            // The count check returns early when no subscription is active, so the loop runs only
            // when the count is above zero.
            if (subscriptionManager.activeSubscriptionInfoCount <= 0) {
                return false
            }
            for (subscriptionInfo in subscriptionManager.activeSubscriptionInfoList) {
                if (subscriptionInfo.isEmbedded) {
                    return true
                }
            }
        } catch (e: Exception) {
            CommonSdkLog.e(e)
        }
        return false
    }

    /**
     * True when the EuiccManager reports eSIM as enabled. A failed lookup or cast throws here
     * rather than returning false.
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.S)
    fun eSimSupported(context: Context): Boolean =
        (context.getSystemService(Context.EUICC_SERVICE) as EuiccManager).isEnabled

    /**
     * Returns the alphabetic name of current registered operator.
     */
    @JvmStatic
    fun getNetworkOperatorName(context: Context): String =
        SystemService.getTelephonyManager(context).networkOperatorName

    /**
     * The carrier id is passed through as the platform reports it, with no mapping or check.
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.P)
    fun getSimCarrierId(context: Context): Int = SystemService.getTelephonyManager(context).simCarrierId


    /**
     * Returns the service provider name of the SIM.
     */
    @JvmStatic
    fun getSimOperatorName(context: Context): String = SystemService.getTelephonyManager(context).simOperatorName

    /**
     * Returns one carrier name per active subscription, in the order the list is reported. The
     * result is empty when nothing is active or the lookup throws; the exception is logged, not
     * rethrown.
     */
    @JvmStatic
    fun getSimOperatorNames(context: Context): List<String> = mutableListOf<String>().apply {
        try {
            val subscriptionManager =
                context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
            if (subscriptionManager.activeSubscriptionInfoCount > 0) {
                for (subscriptionInfo in subscriptionManager.activeSubscriptionInfoList) {
                    // The carrier name is converted to a String. An empty name adds an empty entry
                    // instead of being skipped.
                    this += subscriptionInfo.carrierName.toString()
                }
            }
        } catch (e: Exception) {
            CommonSdkLog.e(e)
        }
    }

    /**
     * Passed through like getSimCarrierId, with no mapping or check; requires TIRAMISU.
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun getSimSpecificCarrierId(context: Context): Int =
        SystemService.getTelephonyManager(context).simSpecificCarrierId

    /**
     * Returns the specific carrier name of the current SIM card as a string.
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun getSimSpecificCarrierName(context: Context): String =
        SystemService.getTelephonyManager(context).simSpecificCarrierIdName.toString()

    /**
     * Returns a constant indicating the state of the
     * device SIM card in a slot.
     *
     * @return  one of the following constants
     *
     *  - [SIM_STATE_UNKNOWN]
     *  - [SIM_STATE_ABSENT]
     *  - [SIM_STATE_PIN_REQUIRED]
     *  - [SIM_STATE_PUK_REQUIRED]
     *  - [SIM_STATE_NETWORK_LOCKED]
     *  - [SIM_STATE_READY]
     *  - [SIM_STATE_NOT_READY]
     *  - [SIM_STATE_PERM_DISABLED]
     *  - [SIM_STATE_CARD_IO_ERROR]
     *  - [SIM_STATE_CARD_RESTRICTED]
     *
     * @see SIM_STATE_UNKNOWN
     * @see SIM_STATE_ABSENT
     * @see SIM_STATE_PIN_REQUIRED
     * @see SIM_STATE_PUK_REQUIRED
     * @see SIM_STATE_NETWORK_LOCKED
     * @see SIM_STATE_READY
     * @see SIM_STATE_NOT_READY
     * @see SIM_STATE_PERM_DISABLED
     * @see SIM_STATE_CARD_IO_ERROR
     * @see SIM_STATE_CARD_RESTRICTED
     */
    @JvmStatic
    fun getSimState(context: Context): Int = SystemService.getTelephonyManager(context).simState

    /**
     * Returns the name of the current SIM state constant, or an empty string
     * if the state is not one of the known constants.
     */
    @JvmStatic
    fun getSimStateString(context: Context): String = SystemService.getTelephonyManager(context).run {
        // Any state outside these ten constants maps to "", as the doc comment says, so callers
        // cannot tell one unknown value from another.
        when (this.simState) {
            TelephonyManager.SIM_STATE_ABSENT -> "SIM_STATE_ABSENT"
            TelephonyManager.SIM_STATE_NETWORK_LOCKED -> "SIM_STATE_NETWORK_LOCKED"
            TelephonyManager.SIM_STATE_NOT_READY -> "SIM_STATE_NOT_READY"
            TelephonyManager.SIM_STATE_PERM_DISABLED -> "SIM_STATE_PERM_DISABLED"
            TelephonyManager.SIM_STATE_PIN_REQUIRED -> "SIM_STATE_PIN_REQUIRED"
            TelephonyManager.SIM_STATE_PUK_REQUIRED -> "SIM_STATE_PUK_REQUIRED"
            TelephonyManager.SIM_STATE_READY -> "SIM_STATE_READY"
            TelephonyManager.SIM_STATE_UNKNOWN -> "SIM_STATE_UNKNOWN"
            TelephonyManager.SIM_STATE_CARD_IO_ERROR -> "SIM_STATE_CARD_IO_ERROR"
            TelephonyManager.SIM_STATE_CARD_RESTRICTED -> "SIM_STATE_CARD_RESTRICTED"
            else -> ""
        }
    }

    /**
     * Checks whether an active subscription is on a T-Mobile carrier. Falls back to
     * the SIM operator and network operator names when the phone state permission
     * is missing or no active subscription is found.
     *
     * @return true if TM branded network
     */
    @JvmStatic
    fun isCarrierTMobile(context: Context): Boolean {
        // Without READ_PHONE_STATE the subscription list is skipped, and only the SIM operator and
        // network operator names are checked. The same fallback runs when there are no active
        // subscriptions or the lookup throws.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            try {
                val builder = StringBuilder()
                val subscriptionManager =
                    context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
                if (subscriptionManager.activeSubscriptionInfoCount > 0) {
                    for (subscriptionInfo in subscriptionManager.activeSubscriptionInfoList) {
                        // The first active subscription whose carrier name matches returns true at
                        // once. Later subscriptions are not checked or logged.
                        if (isTMobileCarrier(subscriptionInfo.carrierName.toString())) {
                            val activeSubscription =
                                "%s active sim subscription is on TMO network with carrier: %s"
                            CommonSdkLog.d(
                                String.format(
                                    activeSubscription,
                                    "<SimDetection> ",
                                    subscriptionInfo.carrierName.toString()
                                )
                            )
                            return true
                        }
                        // Builds a comma-separated list of the non-matching carrier names for the
                        // log line. The check on the builder keeps a comma from leading the first
                        // name.
                        if (builder.toString().isNotEmpty()) {
                            builder.append(",")
                        }
                        builder.append(subscriptionInfo.carrierName.toString())
                    }
                    val nonTmoActivesub =
                        "%s active sim subscription is on NON-TMO network with carrier(s): %s"
                    CommonSdkLog.d(String.format(nonTmoActivesub, "<SimDetection> ", builder.toString()))
                    // At least one subscription was active and none matched, so this returns false
                    // without trying the operator-name fallback. The fallback is reached only when
                    // the count is zero or an exception was caught.
                    return false
                }
            } catch (e: Exception) {
                CommonSdkLog.e(e)
            }
        }

        CommonSdkLog.d(
            String.format(
                "%s simOperator: %s, networkOperator: %s",
                "<SimDetection> ",
                getSimOperatorName(context),
                getNetworkOperatorName(context)
            )
        )
        // Either name matching is enough. For example, a SIM operator of "Mint Mobile" with a
        // network operator of "AT&T" still returns true.
        return isTMobileCarrier(getSimOperatorName(context)) ||
                isTMobileCarrier(getNetworkOperatorName(context))
    }


    /**
     * Returns a value indicating whether the device is configured in a multi-SIM mode.
     *
     * @return One of the following:
     *
     *  - [TelephonyManager.MULTISIM_ALLOWED],
     *  - [TelephonyManager.MULTISIM_NOT_SUPPORTED_BY_CARRIER]
     *  - [TelephonyManager.MULTISIM_NOT_SUPPORTED_BY_HARDWARE].
     *
     *  or null if the query fails.
     */
    @JvmStatic
    fun isMultiSimSupported(context: Context): Int? = try {
        // Only this call is wrapped, so an exception becomes a null result (after logging) instead
        // of propagating.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            SystemService.getTelephonyManager(context).isMultiSimSupported()
        } else {
            null
        }
    } catch (e: Exception) {
        CommonSdkLog.e(e)
        null
    }

    /**
     * True if the device is considered roaming on the current
     * network, for GSM purposes.
     */
    @JvmStatic
    fun isNetworkRoaming(context: Context): Boolean = SystemService.getTelephonyManager(context).isNetworkRoaming

    /**
     * Returns true if the SIM card is ready to use.
     *
     * @see getSimState
     */
    @JvmStatic
    fun isSimReady(context: Context): Boolean = getSimState(context) == TelephonyManager.SIM_STATE_READY

    /**
     * Returns whether or not the subscriber is currently roaming on the network.
     * Uses SubscriptionManager to detect by subscription ID from SubscriptionInfo
     *
     * @return `true` if the subscriber is in roaming network
     *
     * see [SubscriptionManager.isNetworkRoaming]
     */
    @JvmStatic
    fun isSubscriberNetworkRoaming(context: Context): Boolean {
        // Unlike eSimActivated and getSimOperatorNames, there is no try/catch here. A failed cast
        // or a security error reaches the caller.
        val subscriptionManager =
            context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
        if (subscriptionManager.activeSubscriptionInfoCount > 0) {
            // True as soon as any active subscription reports roaming. The result is false when
            // none do or none are active.
            for (subscriptionInfo in subscriptionManager.activeSubscriptionInfoList) {
                val isNetworkRoaming: Boolean =
                    subscriptionManager.isNetworkRoaming(subscriptionInfo.subscriptionId)
                if (isNetworkRoaming) {
                    return isNetworkRoaming
                }
            }
        }
        return false
    }

    /**
     * The match is exact apart from case, against the whole string. "t-mobile" matches, but
     * "T-Mobile US" (no dash) and "T-Mobile " (trailing space) do not, and an empty string never
     * matches.
     */
    @JvmStatic
    fun isTMobileCarrier(carrier: String): Boolean {
        for (item in T_MOBILE_CARRIER_NAMES) {
            if (carrier.equals(item, true)) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun printNetworkInfo(context: Context) {
        // isCarrierTMobile is logged only when READ_PHONE_STATE is granted. Without it, the
        // fallback result from the operator names is not logged here, even though the operator
        // names themselves are logged below.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            CommonSdkLog.d(
                String.format(
                    "%s isCarrierTMobile: %s",
                    "<SimNetwork> ",
                    isCarrierTMobile(context)
                )
            )
        }
        CommonSdkLog.d(
            String.format(
                "%s getNetworkOperatorName: %s",
                "<SimNetwork> ",
                getNetworkOperatorName(context)
            )
        )
        CommonSdkLog.d(
            String.format(
                "%s getSimOperatorName: %s",
                "<SimNetwork> ",
                getSimOperatorName(context)
            )
        )
        // SimState is logged as its raw int constant; getSimStateString gives the readable name.
        CommonSdkLog.d(String.format("%s SimState: %s", "<SimNetwork> ", getSimState(context)))
        CommonSdkLog.d(String.format("%s isSimReady: %s", "<SimNetwork> ", isSimReady(context)))
        CommonSdkLog.d(
            String.format(
                "%s isNetworkRoaming: %s",
                "<SimNetwork> ",
                isNetworkRoaming(context)
            )
        )
    }

    /**
     * Logs subscription, roaming and multi-SIM state.
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.R)
    fun printPhoneState(context: Context) {
        CommonSdkLog.d(
            String.format(
                "%s getSimOperatorNames: %s",
                "<SimNetwork> ",
                getSimOperatorNames(context)
            )
        )
        CommonSdkLog.d(
            String.format(
                "%s isSubscriberNetworkRoaming: %s",
                "<SimNetwork> ",
                isSubscriberNetworkRoaming(context)
            )
        )
        CommonSdkLog.d(
            String.format(
                "%s isMultiSimSupported: %s",
                "<SimNetwork> ",
                isMultiSimSupported(context)
            )
        )
        // doesSwitchMultiSimConfigTriggerReboot requires API R, which is why the whole method is
        // annotated.
        CommonSdkLog.d(
            String.format(
                "%s doesSwitchMultiSimConfigTriggerReboot: %s",
                "<SimNetwork> ",
                doesSwitchMultiSimConfigTriggerReboot(context)
            )
        )
    }

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.P)
    fun printSimCarrierInfo(context: Context) {
        // getSimCarrierId requires API P, which is why the whole method is annotated.
        CommonSdkLog.d(String.format("%s getSimCarrierId: %s", "<SimNetwork> ", getSimCarrierId(context)))
    }

    /**
     * Both lookups below need TIRAMISU, which is why the whole method is annotated. The permission
     * result is only logged; it does not gate either lookup.
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun printSimNetworkInfo(context: Context) {
        CommonSdkLog.d(
            String.format(
                "%s getSimSpecificCarrierName: %s",
                "<SimNetwork> ",
                getSimSpecificCarrierName(context)
            )
        )
        CommonSdkLog.d(
            String.format(
                "%s getSimSpecificCarrierId: %s",
                "<SimNetwork> ",
                getSimSpecificCarrierId(context)
            )
        )
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            CommonSdkLog.d(String.format("%s READ_PHONE_STATE permission not granted ", "<SimNetwork> "))
        } else {
            CommonSdkLog.d(String.format("%s READ_PHONE_STATE permission granted ", "<SimNetwork> "))
        }
    }
}
