/*
 * Describes one call-to-action as a single immutable-by-default record that kotlinx.serialization
 * reads from snake_case JSON keys and that Parcelize lets travel through Android bundles and
 * intents. Follow-up actions nest as further CeCta lists, so one payload can carry a chain of
 * actions.
 */
package com.valsaro.cardengine.coredata.cta

import android.os.Parcelable
import androidx.annotation.Keep
import com.valsaro.cardengine.coredata.cta.request.RequestPayload
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent JSON keys decode to null, false or a loadPriority of
 * 2000 instead of failing; simSwapPayload alone is a var and can be replaced after decoding.
 */
@Keep
@Serializable
@Parcelize
data class CeCtaPayload(
    @SerialName("card_id")
    val cardId: String? = null,

    @SerialName("style")
    val style: String? = null,

    @SerialName("title")
    val title: String? = null,

    @SerialName("template_id")
    val templateId: String? = null,

    @SerialName("tab_title")
    val tabTitle: String? = null,

    @SerialName("tab_id")
    val tabId: String? = null,

    @SerialName("headers")
    val headers: Map<String, String>? = null,

    @SerialName("backup_url")
    val backupUrl: String? = null,

    @SerialName("follow_up_cta")
    val followUpCta: List<CeCta>? = null,

    @SerialName("data")
    val data: String? = null,

    @SerialName("load_priority")
    val loadPriority: Int = 2000,

    @SerialName("http_method")
    val httpMethod: String? = null,

    @SerialName("content_type")
    val contentType: String? = null,

    @SerialName("request_param")
    val requestParam: Map<String, String>? = null,

    @SerialName("request_payload")
    val requestPayload: RequestPayload? = null,

    @SerialName("disable_refresh")
    val isDisableRefresh: Boolean = false,

    @SerialName("two_factor_authentication")
    val twoFactorAuthentication: Boolean = false,

    @SerialName("authentication")
    val authentication: Authentication? = null,

    @SerialName("sim_swap_payload")
    var simSwapPayload: SimSwapPayload? = null,

    @SerialName("page_id")
    val pageId: String? = null,

    @SerialName("presentation")
    val presentation: Presentation? = null,

    @SerialName("prefetch")
    val isPrefetch: Boolean = false,

    @SerialName("auto_action_complete")
    val autoActionComplete: Boolean = false,
) : Parcelable {
    // The empty companion gives a receiver for extension functions called as CeCtaPayload.name.
    companion object
}
