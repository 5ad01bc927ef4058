/*
 * Gson-mapped holder for an expandable view's "expanded" flag, which defaults to false.
 */
package com.valsaro.cardengine.model.properties

import com.google.gson.annotations.SerializedName
import com.valsaro.cardengine.model.CardEngineModel

data class ExpandableViewProperties(
    @SerializedName("expanded") var expanded: Boolean = false
): CardEngineModel()
