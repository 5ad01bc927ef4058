/*
 * Config title with optional English and Spanish text, both null by default.
 */
package com.valsaro.pr.mytmobile.payments.unauth.config

import com.valsaro.pr.mytmobile.model.TmoModel

data class Title(
        val en: String? = null,
        val es: String? = null
): TmoModel()
