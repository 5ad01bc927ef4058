package com.evdedex.monitoring.model

/**
 * Mandatory parameters for every monitoring request.
 * @param consumerId (mandatory for authenticated sessions)
 * @param issuer (mandatory for authenticated sessions)
 */
class LPMonitoringIdentity(val consumerId: String? = "", val issuer: String? = "") {
    /**
     * Prints both values unmasked, so avoid logging it where identities must stay hidden.
     */
    override fun toString(): String {
        return "{consumerId=$consumerId, issuer=$issuer}"
    }
}
