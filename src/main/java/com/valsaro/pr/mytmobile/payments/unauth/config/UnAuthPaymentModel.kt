/*
 * Holds the "unauth_payment" configuration section as Gson deserializes it; every field is
 * nullable, so absent keys stay null and UnAuthPaymentConfig substitutes its defaults.
 */
package com.valsaro.pr.mytmobile.payments.unauth.config

import com.valsaro.pr.mytmobile.model.TmoModel

data class UnAuthPaymentModel(
    val services: Services? = null,
    val connect_timeout_ms: Int? = null,
    val enabled: Boolean? = null,
    val is_native: Boolean? = null,
    val link: Link? = null,
    val link_pre_paid: LinkPrePaid? = null,
    val link_sprint: LinkSprint? = null,
    val max_amount: Int? = null,
    val max_backoff_ms: Int? = null,
    val max_network_attempts: Int? = null,
    val min_amount: Int? = null,
    val min_backoff_ms: Int? = null,
    val read_timeout_ms: Int? = null,
    val save_amount: Int? = null,
    val title: Title? = null
) : TmoModel()
