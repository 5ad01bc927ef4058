/*
 * Maps a fetched FeatureFlag, which may be null, to a FeatureFlagAction according to its action
 * field.
 */
package com.valsaro.pr.mytmobile.features

import com.valsaro.coredata.heimdall.model.FeatureFlag

class FeatureFlagConverter {
    /**
     * A null flag or an unlisted action reaches else and yields Off.
     */
    operator fun invoke(featureFlag: FeatureFlag?): FeatureFlagAction = when (featureFlag?.action) {
        FeatureFlag.Action.ON -> FeatureFlagAction.On()
        FeatureFlag.Action.OUTAGE -> FeatureFlagAction.Outage(featureOutage = featureFlag.outage, featureName = featureFlag.flag)
        FeatureFlag.Action.WEBVIEW -> {
            // A WebView or Browser flag whose URL is blank (empty or whitespace only) yields Off,
            // so callers never receive a blank URL.
            if (featureFlag.url.isBlank()) FeatureFlagAction.Off()
            else FeatureFlagAction.WebView(url = featureFlag.url)
        }
        FeatureFlag.Action.BROWSER -> {
            if (featureFlag.url.isBlank()) FeatureFlagAction.Off()
            else FeatureFlagAction.Browser(url = featureFlag.url)
        }
        else -> FeatureFlagAction.Off()
    }
}
