/*
 * Declares the client identifier and version data that a concrete subclass must supply.
 */
package com.valsaro.sdk.android.utils.common

abstract class ClientInfo {
    abstract val asdkClientId: String

    abstract val applicationVersionName: String

    abstract val applicationVersionCode: Int

    abstract val applicationId: String
}
