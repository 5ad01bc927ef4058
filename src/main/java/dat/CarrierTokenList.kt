package dat

import com.valsaro.datsdk.helperlib.sit.CarrierTokenInfo

/**
 * The carrier tokens of the device's SIMs, as stored (Gson JSON) under the AKA token info list key.
 */
typealias CarrierTokenList = ArrayList<CarrierTokenInfo>
