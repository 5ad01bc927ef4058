/*
 * The closed set of outcomes a feature flag can resolve to, as State: Off, On, a URL for WebView
 * or Browser, or outage details whose fields may be null.
 */
package com.valsaro.pr.mytmobile.features

import com.valsaro.coredata.heimdall.model.FeatureOutage
import com.valsaro.pr.mytmobile.state.State

sealed class FeatureFlagAction : State() {
    class Off : FeatureFlagAction()
    class On : FeatureFlagAction()
    class WebView(val url: String) : FeatureFlagAction()
    class Browser(val url: String) : FeatureFlagAction()
    class Outage(
        val featureOutage: FeatureOutage?,
        val featureName: String?
    ) : FeatureFlagAction()
}
