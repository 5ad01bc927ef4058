/*
 * Serializable index record: an id plus its app indexables, serialized under the name applinks.
 */
package com.valsaro.pr.mytmobile.appindex

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TmoAppIndex {
    var id: String? = null
    @SerialName("applinks")
    var appIndexables: List<AppIndexable>? = null
}
