/*
 * Gson-mapped image options holding one flag, read from "is_expandable_image" and false by
 * default.
 */
package com.valsaro.cardengine.model.properties

import com.google.gson.annotations.SerializedName
import com.valsaro.cardengine.model.CardEngineModel

class ImageProperties(
    @SerializedName("is_expandable_image") var isExpandableImage: Boolean = false

) : CardEngineModel()
