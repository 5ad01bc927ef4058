/*
 * Serializable pairing of a plan detail with its mutable list of lines.
 */
package com.valsaro.giffen.core.datastore

import kotlinx.serialization.Serializable

@Serializable
data class PlanLinesInfo(
    var lines: List<LineDetail>,
    var planDetail: PlanDetail
) {
    /**
     * True once every line has a non-null portInIntent; an empty list also gives true.
     */
    val allLinesUpdated: Boolean
        get() = lines.all { it.portInIntent != null }
}
