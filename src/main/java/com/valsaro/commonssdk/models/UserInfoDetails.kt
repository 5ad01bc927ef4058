package com.valsaro.commonssdk.models

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.Gson
import com.valsaro.exceptionhandlersdk.utils.AsdkLog

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

import org.immutables.value.internal.`$processor$`.meta.`$GsonMirrors`.SerializedName

@Keep
@SerializedName("userInfo")
@Parcelize
data class UserInfoDetails(
    val iamProfile: IamProfile? = null,
    val associatedLines: List<AssociatedLinesItem> = emptyList(),
    val extendedLines: List<ExtendedLinesItem> = emptyList(),
    var userInfoMap: LinkedHashMap<String, @RawValue Any>? = null
) : Parcelable {

    var userInfoJsonString : String? = null

    override fun describeContents(): Int {
        return 0
    }

    fun getUserInfoHashMap() : HashMap<String, Any>? {
        var linkedHashMapData = userInfoMap
        if(linkedHashMapData != null && ( linkedHashMapData.containsKey("userInfo") || linkedHashMapData.containsKey("userInfoMap"))) {
            val gson = Gson()
            var linkedHashMapDataStr = if(linkedHashMapData.containsKey("userInfo")) gson.toJson(linkedHashMapData["userInfo"])
            else if(linkedHashMapData.containsKey("userInfoMap")) gson.toJson(linkedHashMapData["userInfoMap"]) else null
            AsdkLog.d("Linked map Str:"+linkedHashMapDataStr)
            return gson.fromJson(linkedHashMapDataStr, HashMap::class.java) as HashMap<String, Any>?
        }
        return null
    }
}
