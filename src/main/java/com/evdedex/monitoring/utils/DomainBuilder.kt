package com.evdedex.monitoring.utils

import android.content.Context
import com.evdedex.infra.messaging.R

/**
 * The CSDS host of a brand: brands starting with "qa" or "le" use the QA host.
 */
object DomainBuilder {

    @JvmStatic
    fun getCsdsDomain(context: Context, brandId: String?): String =
        if (brandId != null && (brandId.startsWith("qa") || brandId.startsWith("le"))) {
            context.resources.getString(R.string.csds_qa_url)
        } else {
            context.resources.getString(R.string.csds_url)
        }
}
