/*
 * Carries the SDK version and host app version, serialized under the AppNetAuth serial name. Both
 * default when omitted, and equality and hashing compare them field by field.
 */
package carrier.token

import com.valsaro.commonssdk.utils.DeviceUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.datsdk.networkauthentication.model.AppNetAuth")
class App2(
    val  asdkVersion: String? = "1.0.59.4",
    val appVersion: String? = DeviceUtils.getAppVersion()
    ) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is App2) return false

        if (asdkVersion != other.asdkVersion) return false
        if (appVersion != other.appVersion) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so null and absent values stay consistent with equals.
        var result = asdkVersion?.hashCode() ?: 0
        result = 31 * result + (appVersion?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AppNetAuth(asdkVersion=$asdkVersion, appVersion=$appVersion)"
    }
}
