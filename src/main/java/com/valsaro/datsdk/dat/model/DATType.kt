/*
 * Lists the three DAT kinds, which Gson reads and writes as the strings "1", "2" and "3".
 */
package com.valsaro.datsdk.dat.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class DATType(type: Int) {
    @SerializedName("1")
    LDat(1),

    @SerializedName("2")
    EDat(2),

    @SerializedName("3")
    AKADat(3)
}
