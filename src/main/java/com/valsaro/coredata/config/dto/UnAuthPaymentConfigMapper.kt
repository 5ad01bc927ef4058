/*
 * Turns a possibly absent guest-payment config DTO into a fully populated UnAuthPaymentConfigData,
 * filling each null field with a hard-coded fallback, whether the DTO itself or a nested link or
 * title is missing.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.LanguageModel
import com.valsaro.coredata.config.model.LanguageModelExternal
import com.valsaro.coredata.config.model.UnAuthPaymentConfigData
import com.valsaro.coredata.utils.Mapper

object UnAuthPaymentConfigMapper : Mapper<UnAuthPaymentConfigDto?, UnAuthPaymentConfigData> {
    /**
     * Each field falls back on its own, so a DTO carrying only maxAmount = 300 keeps 300 and still
     * gets minAmount 5 and saveAmount 10; only null triggers a fallback, so an empty string or 0
     * passes through unchanged.
     */
    override fun map(input: UnAuthPaymentConfigDto?): UnAuthPaymentConfigData {
        // Only the main link defaults to isExternal false; linkPrePaid and linkSprint default to
        // true.
        return UnAuthPaymentConfigData(
            isNative = input?.isNative ?: true,
            link = LanguageModelExternal(
                en = input?.link?.en ?: "https://www.carrier.example/guestpay/landing",
                es = input?.link?.es ?: "https://es.carrier.example/guestpay/landing",
                isExternal = input?.link?.isExternal ?: false
            ),
            linkPrePaid = LanguageModelExternal(
                en = input?.linkPrePaid?.en ?: "https://prepaid.carrier.example/direct-to-account",
                es = input?.linkPrePaid?.es ?: "https://es.prepaid.carrier.example/direct-to-account",
                isExternal = input?.linkPrePaid?.isExternal ?: true
            ),
            linkSprint = LanguageModelExternal(
                en = input?.linkSprint?.en ?: "https://www.partner.example/apps/express-payment/",
                es = input?.linkSprint?.es ?: "https://es.partner.example/apps/express-payment/",
                isExternal = input?.linkSprint?.isExternal ?: true
            ),
            maxAmount = input?.maxAmount ?: 500,
            minAmount = input?.minAmount ?: 5,
            saveAmount = input?.saveAmount ?: 10,
            title = LanguageModel(
                en = input?.title?.en ?: "Pay as a guest",
                es = input?.title?.es ?: "Pagar como invitado"
            )
        )
    }
}
