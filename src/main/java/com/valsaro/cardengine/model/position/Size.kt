/*
 * Describes an element's height and width, each as optional text and an optional number, and names
 * two layout keywords as string constants.
 */
package com.valsaro.cardengine.model.position

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valsaro.cardengine.model.CardEngineModel

@Keep
data class Size(var height : String? = null,
                @SerializedName("height_num") var heightNum : Int? = null,
                var width : String? = null,
                @SerializedName("width_num") var widthNum : Int? = null
):CardEngineModel(){
    /**
     * Exists only to group the constants and holds no state.
     */
    class LayoutParam {
        companion object{
            const val MATCH_PARENT = "MATCH_PARENT"
            const val WRAP_CONTENT = "WRAP_CONTENT"
        }
    }
}
