package auth

import com.valsaro.commonssdk.models.AssociatedLinesItem
import com.valsaro.commonssdk.models.ExtendedLinesItem
import com.valsaro.commonssdk.models.IamProfile
import com.valsaro.commonssdk.utils.JsonUtils

/**
 * The V3 profile body GetProfileTask parses; toJson2 gives it back as JSON, as ProfileV1Response does.
 */
data class ProfileV3Response(
    val iamProfile: IamProfile? = null,
    val associatedLines: List<AssociatedLinesItem>? = null,
    val extendedLines: List<ExtendedLinesItem>? = null
) {
    fun toJson2(): String = JsonUtils.gson.toJson(this)
}
