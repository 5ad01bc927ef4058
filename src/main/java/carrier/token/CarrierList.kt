/*
 * Inspects the device's active SIM subscriptions to decide whether an allowed carrier is present,
 * whether any subscription grants this app carrier privileges, and to build a CarrierTokenInfo
 * from the first subscription that is both privileged and allowed. Every check starts from
 * getActiveSubscriptions, which lists active subscriptions with the default one first, so the
 * default SIM wins whenever several qualify. Carrier names are trimmed and compared to the allow
 * list ignoring case, and an empty allow list accepts any carrier. getActiveSubscriptions and
 * getCarrierTokenInfo catch exceptions and return null instead of throwing.
 */
package carrier.token

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import com.valsaro.datsdk.helperlib.sit.CarrierTokenInfo
import com.valsaro.datsdk.helperlib.sit.SimType
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog

/**
 * allowedCarriers holds carrier display names, and each name must match the trimmed subscription
 * carrier name in full, ignoring case.
 */
class CarrierList(val allowedCarriers: List<String>) : CarrierChecker {

    @SuppressLint("MissingPermission")
    override fun isAllowedCarrierActive(): Boolean {
        // An empty allow list means no restriction, so the method returns true without querying
        // subscriptions. A non-empty list with no active subscriptions (null) returns false.
        return if (allowedCarriers.isNotEmpty()) {

            var activeSubsList = getActiveSubscriptions()
            if (activeSubsList != null) {
                for (activeSub in activeSubsList) {
                    var activeCarrierName =
                        activeSub.carrierName.toString().trim()
                    AsdkLog.d("ActiveCarrier Name= $activeCarrierName")
                    // Example: allow list ["carrier a"] and subscription name " Carrier A " trims
                    // to "Carrier A", which matches ignoring case, so the loop ends with true.
                    if (allowedCarriers.any {
                            it.equals(
                                activeCarrierName,
                                ignoreCase = true
                            )
                        }) {
                        return true
                    }
                }
            }

            return false
        } else true
    }

    /**
     * Ignores allowedCarriers and returns true when any active subscription grants carrier
     * privileges, whatever its carrier name.
     */
    override fun hasCarrierPrivileges(): Boolean {
        return hasPrivilegedSubscription();
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    fun getCarrierTokenInfo(): CarrierTokenInfo? {
        try {
            var activeSubsList = getActiveSubscriptions()
            if (activeSubsList != null) {
                // Subscriptions are visited default-first, so the token describes the default SIM
                // when it qualifies. Later subscriptions are tried only if it lacks privileges or
                // an allowed name.
                for (activeSub in activeSubsList) {
                    // Scopes the TelephonyManager to this subscription ID, so the privilege check,
                    // IMSI, IMEI and line number refer to this SIM rather than the default one.
                    var telephonyManager =
                        (AsdkContextProvider.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).createForSubscriptionId(
                            activeSub.subscriptionId
                        )
                    if (telephonyManager.hasCarrierPrivileges()) {
                        var carrierName =
                            (activeSub.carrierName)?.toString()?.trim() ?: ""
                        if ((allowedCarriers.isEmpty() || allowedCarriers.any {
                                it.equals(
                                    carrierName,
                                    true
                                )
                            })) {
                            // On API 33 (TIRAMISU) and above, the number comes from
                            // SubscriptionManager.getPhoneNumber, while older releases read
                            // TelephonyManager.line1Number.
                            var tokenInfo = CarrierTokenInfo(imsi =  telephonyManager.subscriberId,
                            imei = telephonyManager.imei,
                                slotIndex = activeSub.simSlotIndex,
                                simType = if(activeSub.isEmbedded) SimType.ESIM else SimType.SIM,
                                carrierName = carrierName,
                                subscriptionId =  activeSub.subscriptionId,
                                msisdn  = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) (AsdkContextProvider.context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager).getPhoneNumber(activeSub.subscriptionId)  else  telephonyManager.line1Number
                            )
                            AsdkLog.d("CarrierTokenInfo found: carrier = $carrierName, subscriptionId = ${activeSub.subscriptionId}, slotIndex = ${activeSub.simSlotIndex}")
                            return tokenInfo;
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a SecurityException from the identifier reads, is logged and
            // falls through to null, the same result as finding no qualifying subscription.
            AsdkLog.e(e)
        }

        return null
    }

    /**
     * Holds static helpers used by the instance methods. isAkaSupported and hasCarrierPrivileges
     * both return exactly what hasPrivilegedSubscription returns.
     */
    companion object {
        /**
         * SIM (AKA) authentication needs carrier privileges on an active subscription.
         */
        fun isAkaSupported(): Boolean = hasPrivilegedSubscription()

        fun hasCarrierPrivileges(): Boolean = hasPrivilegedSubscription()

        @SuppressLint("MissingPermission")
        fun getActiveSubscriptions(): ArrayList<SubscriptionInfo>? {
            try {
                val subscriptionManager =
                    AsdkContextProvider.context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
                val sortedSubscriptions = ArrayList<SubscriptionInfo>()
                val defaultSubscriptionId = SubscriptionManager.getDefaultSubscriptionId()
                val subscriptionInfoList = subscriptionManager.activeSubscriptionInfoList
                // The default subscription is placed first
                subscriptionInfoList?.forEach { subscriptionInfo ->
                    val subscriptionId = subscriptionInfo.subscriptionId
                    // Inserting the default at index 0 keeps the others in platform order.
                    // Example: active IDs [3, 1, 5] with default 1 give [3], then [1, 3], then [1,
                    // 3, 5]. If the default matches none of them, the order is unchanged.
                    if (subscriptionId == defaultSubscriptionId) {
                        sortedSubscriptions.add(0, subscriptionInfo)
                    } else {
                        sortedSubscriptions.add(subscriptionInfo)
                    }
                }
                // An empty result, a null platform list or an exception all yield null, so callers
                // treat null as having no active subscription.
                if (sortedSubscriptions.isNotEmpty()) {
                    return sortedSubscriptions
                }
            } catch (e: Exception) {
            }
            return null
        }

        /**
         * Returns true on the first subscription whose scoped TelephonyManager reports carrier
         * privileges. It returns false when none do or when there are no active subscriptions.
         */
        fun hasPrivilegedSubscription(): Boolean {
            val activeSubscriptions = getActiveSubscriptions()
            if (!activeSubscriptions.isNullOrEmpty()) {
                for (subInfo in activeSubscriptions) {
                    val tm =
                        (AsdkContextProvider.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
                            .createForSubscriptionId(subInfo.subscriptionId)
                    if (tm.hasCarrierPrivileges()) {
                        return true
                    }
                }
            }
            return false
        }
    }
}
