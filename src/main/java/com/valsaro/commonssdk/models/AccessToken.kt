/*
 * Holds a sign-in token response that Gson maps from JSON through the SerializedName keys, and
 * carries it between Android components as a Parcelable. JSON comes in through fromJson and goes
 * out through toJsonString, while writeToParcel and CREATOR turn the same fields into a Parcel and
 * back. Both parcel paths must handle the fields in the same order, with the same presence
 * markers, or every later field is read from the wrong position.
 */
package com.valsaro.commonssdk.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valsaro.commonssdk.utils.JsonUtils
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator
import kotlin.jvm.JvmStatic

@Keep
data class AccessToken
    (
    @SerializedName("access_token")
    val token: String? = null ,
    @SerializedName("access_token_type")
    val tokenType: String? = null,
    @SerializedName("access_token_ttl")
    val tokenTtl: Float = 0f,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("sso_session_id")
    val ssoSessionId: String? = null,
    @SerializedName("sso_session_ttl")
    val ssoSessionTtl : String?=null,
    @SerializedName("scope")
    val scope: String? = null,
    @SerializedName("user_id", alternate = ["uuid"])
    val uuid: String? = null,
    @SerializedName("tmobileid")
    val tmobileId: String? = null,
    @SerializedName("session_number")
    val sessionNumber: String? = null,
    @SerializedName("id_tokens")
    val accessIdTokens: ArrayList<HashMap<String, String>>,
    @SerializedName("user_input")
    val user_input: String? = null,
    @SerializedName("userInput")
    val userInput: UserInput? = null,
    @SerializedName("userInfoDetails")
    val userInfoDetails : UserInfoDetails?= null,
    @SerializedName("statusCode")
    val statusCode: String? = null,
    @SerializedName("redirect_uri")
    val redirectUri: String? = null,
    @SerializedName("refresh_token")
    val refresh_token: String? = null,
    @SerializedName("firstName")
    var firstName: String? = null,
    @SerializedName("refreshToken")

    val refreshToken: String? = null

) : Parcelable {

    override fun describeContents() = 0
    // Returns the first map of accessIdTokens, so an empty list throws IndexOutOfBoundsException
    // instead of yielding null.
    val idTokens
        get() = accessIdTokens[0]

    // Serializes with the shared Gson instance under the SerializedName keys, so refresh_token and
    // refreshToken come out as two separate keys.
    fun toJsonString(): String = JsonUtils.gson.toJson(this)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeString(tokenType)
        dest.writeFloat(tokenTtl)
        dest.writeString(code)
        dest.writeString(ssoSessionId)
        dest.writeString(ssoSessionTtl)
        dest.writeString(scope)
        dest.writeString(uuid)
        dest.writeString(tmobileId)
        dest.writeString(sessionNumber)

        // Writes the list as a count, then for each map its entry count followed by key and value
        // pairs; for example, a single map {a=1, b=2} becomes 1, 2, "a", "1", "b", "2".
        dest.writeInt(accessIdTokens.size)
        for (items in accessIdTokens) {
            dest.writeInt(items.size)
            for (item in items.entries) {
                dest.writeString(item.key)
                dest.writeString(item.value)
            }
        }

        dest.writeString(user_input)

        // A leading 1 or 0 tells CREATOR whether the nested object follows, and the nested object
        // then writes its own fields.
        if(userInput == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            userInput.writeToParcel(dest, flags)
        }
        if(userInfoDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            userInfoDetails.writeToParcel(dest, flags)
        }

        dest.writeString(statusCode)
        dest.writeString(redirectUri)
        dest.writeString(refresh_token)
        dest.writeString(firstName)
        dest.writeString(refreshToken)
    }

    companion object {

        // Reads the fields back in the order writeToParcel writes them.
        @JvmField val CREATOR = object : Parcelable.Creator<AccessToken> {
            // Keys and values of the id token maps are read with !!, so a null string written for
            // either throws here, and the arguments must follow the constructor's parameter order.
            override fun createFromParcel(p: Parcel) = AccessToken(p.readString(), p.readString(), p.readFloat(), p.readString(), p.readString(), p.readString(), p.readString(), p.readString(), p.readString(), p.readString(),
                ArrayList(List(p.readInt()) { HashMap<String, String>().apply { repeat(p.readInt()) { put(p.readString()!!, p.readString()!!) } } }), p.readString(),
                if (p.readInt() == 0) null else parcelableCreator<UserInput>().createFromParcel(p), if (p.readInt() == 0) null else parcelableCreator<UserInfoDetails>().createFromParcel(p),
                p.readString(), p.readString(), p.readString(), p.readString(), p.readString())
            override fun newArray(size: Int) = arrayOfNulls<AccessToken>(size)
        }

        /**
         * One instance is shared by every fromJson call.
         */
        private val JSON_UTILS = JsonUtils()

        /**
         * Hands parsing, null input included, to fromAccessTokenJson on the shared instance.
         */
        @JvmStatic fun fromJson(json : String?) = JSON_UTILS.fromAccessTokenJson(json)
    }
}
