/*
 * Converts nullable feature-flag transfer objects into model objects that callers can read without
 * null checks. Mapping runs top-down: map converts the feature list, each feature converts its
 * flags, each flag converts its action and optional outage, and each outage converts its optional
 * link. Null strings become empty strings and null lists become empty lists. Null outages and
 * links stay null. The object keeps no state, so calls need no particular order.
 */
package com.valsaro.coredata.heimdall

import com.valsaro.coredata.heimdall.dto.FeatureDTO
import com.valsaro.coredata.heimdall.dto.FeatureFlagDTO
import com.valsaro.coredata.heimdall.dto.FeatureOutageDTO
import com.valsaro.coredata.heimdall.dto.FeatureOutageLinkDTO
import com.valsaro.coredata.heimdall.dto.FeaturesDTO
import com.valsaro.coredata.heimdall.model.Feature
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.FeatureOutage
import com.valsaro.coredata.heimdall.model.FeatureOutageLink
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.coredata.utils.Mapper

object FeaturesMapper : Mapper<FeaturesDTO, Features> {
    override fun map(input: FeaturesDTO): Features {
        return Features(
            features = mapFeatures(input.features)
        )
    }

    /**
     * A null action falls through to else, as does any constant not listed, so a missing action
     * reads as OFF rather than failing.
     */
    private fun mapFeatureFlagAction(action: FeatureFlagDTO.Action?) : FeatureFlag.Action {
        return when (action) {
            FeatureFlagDTO.Action.ON -> FeatureFlag.Action.ON
            FeatureFlagDTO.Action.OFF -> FeatureFlag.Action.OFF
            FeatureFlagDTO.Action.OUTAGE -> FeatureFlag.Action.OUTAGE
            FeatureFlagDTO.Action.WEBVIEW -> FeatureFlag.Action.WEBVIEW
            FeatureFlagDTO.Action.BROWSER -> FeatureFlag.Action.BROWSER
            else -> FeatureFlag.Action.OFF
        }
    }

    private fun mapFeatureFlags(featureFlags: List<FeatureFlagDTO>?) : List<FeatureFlag> {
        // Returning an empty list keeps the model's flags non-null even when the payload omits
        // them.
        if (featureFlags == null) return emptyList()

        return featureFlags.map {
            FeatureFlag(
                action = mapFeatureFlagAction(it.action),
                flag = it.flag ?: "",
                url = it.url ?: "",
                outage = mapFeatureOutage(it.outage),
            )
        }
    }

    /**
     * Only the outage object itself may stay null; inside it, for example, title=null,
     * message="Down" becomes FeatureOutage("", "Down", link=null).
     */
    private fun mapFeatureOutage(featureOutage: FeatureOutageDTO?) : FeatureOutage? {
        return if (featureOutage != null) {
            FeatureOutage(
                featureOutage.title ?: "",
                featureOutage.message ?: "",
                link = mapFeatureOutageLink(featureOutage.link)
            )
        } else {
             null
        }
    }

    /**
     * A missing link stays null, while a present link with null fields gets empty strings for
     * each.
     */
    private fun mapFeatureOutageLink(featureOutageLink: FeatureOutageLinkDTO?) : FeatureOutageLink? {
        return if (featureOutageLink != null) {
            FeatureOutageLink(
                featureOutageLink.id ?: "",
                featureOutageLink.title ?: "",
                featureOutageLink.url ?: ""
            )
        } else {
            null
        }
    }

    private fun mapFeatures(features: List<FeatureDTO>?) : List<Feature> {
        // A missing feature list maps to no features, and each feature with a null name gets an
        // empty name.
        if (features == null) return emptyList()

        return features.map {
            Feature(
                feature = it.feature ?: "",
                flags = mapFeatureFlags(it.flags)
            )
        }
    }
}
