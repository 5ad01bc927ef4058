/*
 * Builds the payment-arrangement call-to-action from the loaded app config. The config use case is
 * resolved through Koin and run, then its payload fields and URL are copied into a CeCta.
 */
package com.valsaro.pr.mytmobile.payments.pa.config

import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.coredata.cta.CeCtaPayload
import com.valsaro.coredata.config.model.CeCtaData
import com.valsaro.coredata.config.model.CeCtaPayloadData
import com.valsaro.coredata.config.model.Config
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class PaymentArrangementConfig : KoinComponent {
    /**
     * runBlocking holds the calling thread until loading finishes.
     */
    fun getPaymentArrangementConfig(): CeCta = runBlocking {

        val config: Config = get<LoadConfigUseCase>().invoke()

        val data: CeCtaData? = config.setUpPaymentArrangement
        // A missing setUpPaymentArrangement entry yields a default payload and empty URL, so a
        // CeCta is still returned.
        val ctaPayload = data?.ctaPayload ?: CeCtaPayloadData()
        val url = data?.url ?: ""

        CeCtaPayload(
            style = ctaPayload.style,
            title = ctaPayload.title,
            templateId = ctaPayload.templateId
        ).let { CeCta(ctaPayload = it, url = url) }
    }
}
