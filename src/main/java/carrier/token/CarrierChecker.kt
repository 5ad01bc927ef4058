package carrier.token

/**
 * What the carrier tasks ask of the device's SIM cards (CarrierList answers it from the active
 * subscriptions): is a carrier of the allow-list active, and does the app hold carrier privileges.
 */
interface CarrierChecker {
    fun isAllowedCarrierActive(): Boolean

    fun hasCarrierPrivileges(): Boolean
}
