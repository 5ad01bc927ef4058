/*
 * Holds one line's id, primary flag and an optional port-in intent, which alone stays
 * reassignable, for kotlinx serialization.
 */
package com.valsaro.giffen.core.datastore

import com.valsaro.giffen.core.line.model.PortInIntent
import kotlinx.serialization.Serializable

@Serializable
data class LineDetail(val lineId: String, val isPrimary: Boolean, var portInIntent: PortInIntent? = null)
