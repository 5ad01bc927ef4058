package carrier.token

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * AppObject information includes the app and sdk versions, cnf and os info such as os, osversion
 */
@Serializable
@SerialName("com.valsaro.datsdk.internal.model.AppObject")
data class AppObject(@SerialName("app_version") val appVersion: String, @SerialName("asdk_version") val asdkVersion: String, @SerialName("cnf") val cnf: String, @SerialName("os") val os: String, @SerialName("os_version") val osVersion: Int) {
	/**
	 * Fills the sdk version with a fixed value and os with "Android", so only app version, cnf and
	 * os version vary per caller.
	 */
	constructor(appVersion: String, cnf: String, osVersion: Int) : this(appVersion, "1.0.59.4", cnf, "Android", osVersion)
}
