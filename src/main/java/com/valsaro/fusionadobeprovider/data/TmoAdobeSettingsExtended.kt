/*
 * A mutable holder whose fields all default to null or false, so an instance can be made empty and
 * filled one field at a time.
 */
package com.valsaro.fusionadobeprovider.data

class TmoAdobeSettingsExtended(
    var pushIdentifier: String? = null,
    var tmoIdValue: String? = null,
    var tmoAccessTokenValue: String? = null,
    var adobeExperienceCloudId: String? = null,
    var adobeTargetSessionId: String? = null,
    var adobeUrlVariables: String? = null,
    var assuranceEnabled: Boolean = false,
    var isPrismEnabled: Boolean = false,
    var prismSuffixId: String? = null
)
