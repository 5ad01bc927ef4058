/*
 * Serializable singleton with no properties, which encodes as an empty structure ({} in JSON).
 */
package com.valsaro.coredata.devicehelp.model

import kotlinx.serialization.Serializable

@Serializable
object EmptyBody
