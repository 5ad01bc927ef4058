/*
 * Holds one call-to-action payload, filled by Gson from snake_case JSON keys through the
 * SerializedName mappings and passed between Android components as a Parcelable that Parcelize
 * generates from the constructor properties; @Keep stops shrinking from removing or renaming the
 * fields that Gson reads by reflection.
 */
package com.valsaro.cardengine.model.cta

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.valsaro.cardengine.model.CardEngineModel

import kotlinx.android.parcel.Parcelize

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and keys missing
 * from the JSON keep these defaults, such as loadPriority 2000; the data-class equals compares
 * followUpCta by array reference, not contents.
 */
@Keep
@Parcelize
data class CtaPayload(
    var style: String? = null,
    var title: String? = null,
    @SerializedName("template_id") var templateId: String? = null,
    @SerializedName("tab_title") var tabTitle: String? = null,
    @SerializedName("tab_id") var tabId: String? = null,
    var headers: HashMap<String, String>? = null,
    @SerializedName("backup_url") var backupUrl: String? = null,
    @SerializedName("data") var data: String? = null,
    @SerializedName("follow_up_cta") var followUpCta: Array<Cta>? = null,
    @SerializedName("load_priority") val loadPriority: Int = 2000,
    @SerializedName("http_method") var httpMethod: String? = null,
    @SerializedName("content_type") var contentType: String? = null,
    @SerializedName("request_param") private var requestParam: HashMap<String, String>? = null,
    @SerializedName("disable_refresh") var isDisableRefresh: Boolean = false,
    @SerializedName("two_factor_authentication") var twoFactorAuthentication: Boolean = false,
    @SerializedName("sim_swap_payload") var simSwapPayload: SimSwapPayload? = null,
    @SerializedName("prefetch") val isPrefetch: Boolean = false
) : CardEngineModel(), Parcelable {

    // Exposed as a read-only map; replaced only through the setter.
    fun getRequestParam(): Map<String, String>? = requestParam

    /**
     * The map is stored as given, not copied, so later changes the caller makes to it show through
     * getRequestParam.
     */
    fun setRequestParam(requestParam: HashMap<String, String>?) {
        this.requestParam = requestParam
    }
}
