package com.valsaro.coredata.cxsuppression

import kotlinx.serialization.Serializable

/**
 * With no arguments this is an in-scope, no-consent recording request; absent fields decode to
 * these defaults.
 */
@Serializable
data class CxConsentRequest(
        var locationClass: LocationClass = LocationClass.InScope,
        var consentType: ConsentType = ConsentType.CxRecording,
        var consentValue: ConsentValue = ConsentValue.NoConsent
)
