package com.valsaro.cardengine.coredata.position

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * height and width hold MATCH_PARENT or WRAP_CONTENT, or null when the numeric values apply:
 * heightNum and widthNum in dp, widthPercent as a fraction of the screen width.
 */
@Serializable
@Keep
@Parcelize
data class Size(
    val height: String? = null,
    @SerialName("height_num")
    val heightNum: Int? = null,
    val width: String? = null,
    @SerialName("width_num")
    val widthNum: Int? = null,
    @SerialName("width_percent")
    val widthPercent: Float? = null
) : Parcelable {
    class LayoutParam {
        companion object {
            const val MATCH_PARENT = "MATCH_PARENT"
            const val WRAP_CONTENT = "WRAP_CONTENT"
        }
    }
}
