/*
 * Config holding an optional base URL and optional customer-validation and payment-processing API
 * values.
 */
package com.valsaro.pr.mytmobile.payments.unauth.config

import com.valsaro.pr.mytmobile.model.TmoModel

data class Services(
        val baseUrl: String? = null,
        val validate_customer_api: String? = null,
        val payment_process_api: String? = null
) : TmoModel()
