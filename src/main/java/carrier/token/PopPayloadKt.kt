/*
 * Builds a JSON payload that always holds the signing key.
 */
package carrier.token

import com.valsaro.datsdk.helperlib.sit.CarrierTokenInfo
import org.json.JSONObject

fun buildPopPayload(
    popSigningKey: String,
    info: CarrierTokenInfo?
): JSONObject {
    val payload = JSONObject()
    // The three device identifiers are added only when info is non-null.
    info?.let {
        payload.put("msisdn", it.msisdn)
        payload.put("imsi", it.imsi)
        payload.put("imei", it.imei)
    }
    payload.put("Pop_Signing_Key", popSigningKey)
    return payload
}
