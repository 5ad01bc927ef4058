/*
 * Serializable consent request; locationClass and consentType are written even at their defaults,
 * while consentValue is written at its default only if the encoder encodes defaults.
 */
package com.valsaro.coredata.cxsuppression

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
data class CxConsentRequest(
        @EncodeDefault var locationClass: LocationClass = LocationClass.InScope,
        @EncodeDefault var consentType: ConsentType = ConsentType.CxRecording,
        var consentValue: ConsentValue = ConsentValue.NoConsent
)
