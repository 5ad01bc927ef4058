/*
 * Config link with optional English and Spanish values and a required external flag.
 */
package com.valsaro.pr.mytmobile.payments.unauth.config

import com.valsaro.pr.mytmobile.model.TmoModel

data class Link(
        val en: String? = null,
        val es: String? = null,
        val is_external: Boolean
): TmoModel()
