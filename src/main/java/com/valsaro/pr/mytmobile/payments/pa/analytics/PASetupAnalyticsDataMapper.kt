/*
 * Builds a flat string map of analytics fields for a payment-arrangement setup from the request
 * sent and the details response. It writes a fixed block of four installment slots, computing days
 * between consecutive payment dates. It describes the chosen payment method, matching a wallet
 * choice against saved instruments through findMatchingPaymentMethod. Error fields appear only
 * when the input carries an HTTP code. Missing optional values become empty strings.
 */
package com.valsaro.pr.mytmobile.payments.pa.analytics

import com.valsaro.coredata.braavos.model.pa.PaymentArrangementDetailsResponse
import com.valsaro.coredata.braavos.model.pa.PaymentChoice
import com.valsaro.coredata.braavos.model.pa.PaymentType
import com.valsaro.coredata.braavos.model.pa.SetUpPARequest
import com.valsaro.coredata.utils.Mapper
import com.valsaro.pr.mytmobile.extensions.toLocalDate
import com.valsaro.pr.mytmobile.extensions.toUpperCaseString
import java.time.LocalDate
import java.time.temporal.ChronoUnit

object PASetupAnalyticsDataMapper : Mapper<PASetupAnalyticsData, Map<String, String>> {
    override fun map(input: PASetupAnalyticsData): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            put("pa_type", input.paDetailsResponse.newPAInfo?.paymentArrangementType ?: "")
            put("customer_type", input.paDetailsResponse.customerType.name)
            put("installment_type", input.paRequest.installmentType.name)
            put("installment_count", input.paRequest.paymentInstallments.size.toString())

            // Sorting by installmentNumber makes list order follow the numbering, so the previous
            // element at index - 1 is the earlier installment.
            input.paRequest.paymentInstallments.sortedBy { it.installmentNumber }.let { paymentInstallments ->
                for (index in 0..3) {
                    if (index < paymentInstallments.size) {
                        val installment = paymentInstallments[index]
                        // Filled slots are keyed by the installment's own number, while empty
                        // slots use index + 1; for example, two installments numbered 1 and 2
                        // produce keys 1 and 2, plus blank keys 3 and 4.
                        val installmentNumber = installment.installmentNumber.toString()
                        put("installment_${installmentNumber}_amount", installment.paymentAmount.toString())

                        // The first installment is measured from the arrangement start date, or
                        // from today if that date is absent. Each later installment is measured
                        // from the one before it. For example, a start of Mar 1 with payments on
                        // Mar 15 and Apr 14 gives 14 and 30.
                        val startDate = if (index == 0) {
                            input.paDetailsResponse.newPAInfo?.startDate?.toLocalDate() ?: LocalDate.now()
                        } else {
                            paymentInstallments[index - 1].paymentDate.toLocalDate()
                        }

                        put(
                            "installment_${installmentNumber}_days",
                            ChronoUnit.DAYS.between(startDate, installment.paymentDate.toLocalDate()).toString()
                        )
                    } else {
                        val number = (index + 1)
                        put("installment_${number}_amount", "")
                        put("installment_${number}_days", "")
                    }
                }
            }

            put(
                "eligible_payment_card",
                input.paDetailsResponse.paymentMethodsInfo?.eligibleForCardPayment?.toUpperCaseString() ?: ""
            )
            put(
                "eligible_payment_bank",
                input.paDetailsResponse.paymentMethodsInfo?.eligibleForBankPayment?.toUpperCaseString() ?: ""
            )
            // Only reflects whether a payment method object was sent at all.
            put("method_provided", (input.paRequest.paymentMethod != null).toUpperCaseString())

            // NEW and WALLET set the three method keys; any other choice adds none of them, and a
            // null method sets all three to empty.
            input.paRequest.paymentMethod?.let { paymentMethod ->
                when (paymentMethod.paymentChoice) {
                    PaymentChoice.NEW -> {
                        put("method_is_session", "TRUE")

                        // Anything other than BANK, including missing newPaymentDetails, is
                        // reported as "CREDIT".
                        this["method_type"] = if (paymentMethod.newPaymentDetails?.paymentType == PaymentType.BANK) {
                            "BANK"
                        } else {
                            "CREDIT"
                        }

                        // The run branch runs only when the chain to the card type is null,
                        // leaving the provider empty.
                        paymentMethod.newPaymentDetails?.creditCard?.type?.let { type ->
                            this["method_provider"] = type.toUpperCaseString() ?: ""
                        } ?: run {
                            this["method_provider"] = ""
                        }
                    }

                    PaymentChoice.WALLET -> {
                        put("method_is_session", "FALSE")

                        // Looks the wallet choice up among the saved instruments in the details
                        // response.
                        val walletPaymentInstrument = findMatchingPaymentMethod(
                            paymentMethod.walletPaymentDetails,
                            input.paDetailsResponse.paymentMethodsInfo
                        )

                        // No match, or a match without a bank account, is reported as "CREDIT".
                        this["method_type"] = if (walletPaymentInstrument?.bankAccount != null) "BANK" else "CREDIT"
                        walletPaymentInstrument?.creditCard?.type?.let { type ->
                            this["method_provider"] = type.toUpperCaseString() ?: ""
                        } ?: run {
                            this["method_provider"] = ""
                        }
                    }

                    else -> {}
                }
            } ?: run {
                put("method_is_session", "")
                put("method_type", "")
                put("method_provider", "")
            }

            // The category is written only alongside a code and falls back to empty.
            input.errorHttpCode?.let { errorCode ->
                put("error_http_code", errorCode.toString())
                put("error_category", input.errorCategory ?: "")
            }
        }
    }

    /**
     * Returns the first saved instrument whose bank account number or card number equals the
     * wallet's identifying number. Returns null when the wallet details, both numbers or the
     * instrument list are absent, or when nothing matches.
     */
    fun findMatchingPaymentMethod(
        walletDetails: SetUpPARequest.WalletPaymentDetails?,
        paymentMethodsInfo: PaymentArrangementDetailsResponse.PaymentMethodInfo?
    ): PaymentArrangementDetailsResponse.PaymentMethod? {
        walletDetails ?: return null

        // The card number takes priority over the bank account number. The single value is then
        // compared against both number fields of each instrument.
        val cardIsBank = walletDetails.creditCard?.cardNumber ?: walletDetails.bankAccount?.accountNumber ?: return null
        val allPaymentInstruments = paymentMethodsInfo?.paymentInstrumentList ?: return null

        allPaymentInstruments.forEach { paymentMethod ->
            if (cardIsBank == paymentMethod.bankAccount?.accountNumber
                || cardIsBank == paymentMethod.creditCard?.cardNumber
            ) {
                return paymentMethod
            }
        }

        return null
    }
}
