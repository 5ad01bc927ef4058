package com.valsaro.pr.mytmobile.cardengine.util

import com.valsaro.cardengine.coredata.cta.CeCta
import kotlin.jvm.JvmStatic

object CardEngineUtil {
    /**
     * Stand alone function to check the Common Cta fields exists or not.
     *
     * @param cta the common cta
     * @return true if it exists
     */
    @JvmStatic
    fun checkCta(cta: CeCta?): Boolean {
        // Requires a non-null payload title; a payload without a title counts as missing.
        return cta != null && cta.ctaPayload != null && cta.ctaPayload?.title != null
    }

    @JvmStatic
    fun isCtaPayloadEmpty(cta: CeCta?):Boolean{
        // Only a null payload counts as empty; a payload whose fields are all null does not.
        return cta?.ctaPayload == null
    }

    @JvmStatic
    fun isCtaTemplateIdExist(cta: CeCta?):Boolean{
        return cta != null && cta.ctaPayload != null && cta.ctaPayload?.templateId != null}
}
