/*
 * Builds a minimal card-engine CTA that points to a page.
 */
package com.valsaro.pr.mytmobile.cardengine

import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.coredata.cta.CeCtaPayload

object CtaCreator {
    @JvmStatic
    fun create(pageName: String, pageId: String): CeCta {

        // The pageId fills the first slot, pageName is the only payload value set, and the last
        // argument is an empty string.
        return CeCta(
            pageId,
            CeCtaPayload(
                null, null, pageName, null, null, null, emptyMap(), null, null, null
            ),
            ""
        )
    }
}
