package dat

import com.valsaro.datsdk.utils.Prefs

/**
 * Stores whether the device's network details have been set, under the DAT prefs'
 * setNetworkDetails key.
 */
class SaveNetworkDetailsTask(private val prefs: Prefs, private val networkDetailsSet: Boolean) :
    Operation("SaveNetworkDetailsTask") {

    override fun execute() {
        prefs.store(Prefs.PREFS_SET_NETWORK_DETAILS, networkDetailsSet)
    }
}
