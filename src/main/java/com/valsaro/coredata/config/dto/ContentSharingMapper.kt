/*
 * Converts a possibly null ContentSharingDto into the ContentSharing model, replacing every
 * missing flag with true.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.ContentSharing
import com.valsaro.coredata.utils.Mapper

internal object ContentSharingMapper : Mapper<ContentSharingDto?, ContentSharing> {
    override fun map(input: ContentSharingDto?): ContentSharing {
        return ContentSharing(
            datTokenSharingEnabled = input?.datTokenSharingEnabled ?: true,
            diagnosticFlagsSharingEnabled = input?.diagnosticFlagsSharingEnabled ?: true,
            enabled = input?.enabled ?: true
        )
    }
}
