/*
 * Carries per-run client id, environment, transaction id, DAT preference store and SDK version,
 * plus flags read from the shared RunTimeVariables instance.
 */
package carrier.token

import com.valsaro.commonssdk.models.ConfigService
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.datsdk.dat.utils.DATPreferences

data class RunTimeData(val clientId: String, val environment: String, val transId: String,
                       val datPrefs: DATPreferences, val sdkVersion: String) {

    /**
     * The shorter constructor gets the preference store from DATPreferences.getInstance, keyed by
     * environment and client id, and supplies the fixed SDK version string.
     */
    constructor(clientId: String, environment: String, transId: String) : this(
        clientId, environment, transId, DATPreferences.getInstance(environment, clientId), "1.0.59.4")

    val runTimeVariables = RunTimeVariables.getInstance()
    //get bio reg state
    fun isBioRegistered() = runTimeVariables.isBioRegistered

    //get for MCT enablement based on config service
    fun isMultiCarrierTokenEnabled() = runTimeVariables.configServiceEnabled(ConfigService.MULTI_CARRIER_TOKEN)
}
