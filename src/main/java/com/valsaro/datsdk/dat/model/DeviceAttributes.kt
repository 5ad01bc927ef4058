/*
 * Holds device attributes and exposes the signing key under the Pop_Signing_Key property name,
 * while msisdn, imsi and imei may be null.
 */
package com.valsaro.datsdk.dat.model

import androidx.annotation.Keep

@Keep
/**
 * This class holds the dA attributes.
 */
internal open class DeviceAttributes(popSigningKey: String,
                                     val msisdn: String?,
                                     val imsi: String?, val imei: String?)
{
    val Pop_Signing_Key: String = popSigningKey
}
