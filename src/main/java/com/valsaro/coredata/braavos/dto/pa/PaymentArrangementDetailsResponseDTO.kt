/*
 * Describes, as a tree of kotlinx.serialization data classes, the JSON body for a customer's
 * payment arrangement: account identity, suspension state, amounts due, an existing arrangement's
 * installments, terms for a new one and stored payment methods. The classes hold no logic. A Json
 * instance decodes the whole tree starting from the top class, and each nested JSON object maps to
 * one of the nested classes. Amounts are declared as String, Int, Float or Double depending on the
 * field, so each JSON value must arrive in a form that matches its declaration. The top-level
 * paymentInstruments list defaults to an empty list rather than null, unlike every other field in
 * the tree.
 */
package com.valsaro.coredata.braavos.dto.pa

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding accepts JSON with any key missing.
 *
 * Response DTO for Braavos payment arrangement details.
 *
 * Payment arrangement details, with the nested types for an existing arrangement
 * and for the options of a new one.
 */
@Serializable
data class PaymentArrangementDetailsResponseDTO(
    val ban: String? = null,
    val msisdn: String? = null,
    val hasPASetup: Boolean? = null,
    val customerType: CustomerType? = null,
    val suspendedCustomers: Int? = null,
    val isPreviouslyRestoredCustomer: Boolean? = null,
    val sedonaDetails: SedonaDetails? = null,
    val businessSuspendedDetails: BusinessSuspendedDetails? = null,
    val paymentInfo: PaymentInfo? = null,
    val newPAInfo: NewPAInfo? = null,
    val existingPAInfo: ExistingPAInfo? = null,
    val paymentMethodsInfo: PaymentMethodsInfo? = null,
    val ctas: Ctas? = null,

    @SerialName("autoPay")
    val autoPay: AutoPay? = null,

    @SerialName("endDate")
    val endDate: String? = null,

    @SerialName("graceDayCount")
    val graceDayCount: Int? = null,

    @SerialName("installmentAmount")
    val installmentAmount: String? = null,

    @SerialName("installmentDate")
    val installmentDate: String? = null,

    @SerialName("nextInstallmentDueDate")
    val nextInstallmentDueDate: String? = null,

    @SerialName("numberOfInstallmentsDue")
    val numberOfInstallmentsDue: Int? = null,

    @SerialName("startDate")
    val startDate: String? = null,

    @SerialName("status")
    val status: String? = null,

    @SerialName("totalArrangementAmount")
    val totalArrangementAmount: String? = null,
    val final: Boolean? = null,
    @SerialName("maxNumOfInstallmentInDollarAmtCurrentMonth") val maxNumOfInstallmentInDollarAmtCurrentMonth: Int? = null,
    @SerialName("minPmtAmount") val minPmtAmount: Int? = null,
    @SerialName("maxNumOfInstallmentApplicableCurrentMonth") val maxNumOfInstallmentApplicableCurrentMonth: Int? = null,
    @SerialName("totalInstallmentsAmount") val totalInstallmentsAmount: Double? = null,
    @SerialName("defaultAPDisplay") val defaultAPDisplay: String? = null,
    @SerialName("maxNumOfInstallmentInDollarAmtNextMonth") val maxNumOfInstallmentInDollarAmtNextMonth: Int? = null,
    val paymentInstruments: List<PaymentInstrument> = emptyList(),
    val isPaymentArrangementEnabled: Boolean? = null,
    val isSedonaEnabled: Boolean? = null
) {


    // Decoded from the constant's name, since no @SerialName is given; with default Json settings
    // a string outside these three constants makes decoding throw rather than yield null, even
    // though the field holding it is nullable.
    enum class CustomerType {
        NON_SUSPENDED,
        BUSINESS_SUSPENDED,
        REGULAR_SUSPENDED
    }

    // status and accountType are free-form strings, not enums, so any value the service sends is
    // kept as is; billingAddress reuses the same BillingAddress class as CreditCard.
    @Serializable
    data class AutoPay(
        @SerialName("autopayStartDate")
        val autopayStartDate: String? = null,

        @SerialName("billingAddress")
        val billingAddress: BillingAddress? = null,

        @SerialName("accountType")
        val accountType: String? = null,

        @SerialName("status")
        val status: String? = null
    )

    // Shared by AutoPay and CreditCard, so a field added here appears in the decoded form of both.
    @Serializable
    data class BillingAddress(
        val zip: String? = null
    )

    // Reached through PaymentInstrument.bankAccount; its nickName key differs in case from the
    // nickname key of ExistingBankAccount, so the two classes do not read the same JSON key for
    // it.
    @Serializable
    data class BankAccount(
        val accountHolderName: String? = null,
        val accountNumber: String? = null,
        val accountType: String? = null,
        val nickName: String? = null,
        val paymentMethodStatus: String? = null,
        val routingNumber: String? = null
    )

    // The top-level field holding this is nullable, and nothing in these classes ties its presence
    // to customerType, so callers must handle its absence whatever customerType says.
    @Serializable
    data class BusinessSuspendedDetails(
        val autoRestoreIndicator: Boolean? = null,
        val convenienceFee: String? = null,
    )

    /*
     * Credit Card Payment Information
     */
    @Serializable
    public data class CreditCard(

        val billingAddress: BillingAddress? = null,

        val cardHolderName: String? = null,

        val cardNumber: String? = null,

        val expirationMonthYear: String? = null,

        val isCardExpired: Boolean? = null,

        val nickName: String? = null,

        val paymentMethodStatus: String? = null,

        val type: String? = null
    )

    // managePaymentArrangement is kept as an opaque string; nothing here parses or checks it.
    @Serializable
    data class Ctas(
        val managePaymentArrangement: String? = null
    )

    /**
     * Null flags mean the key was absent, which is distinct from false.
     */
    // Existing payment arrangement: installment details, payment method
    // information and the reasons a payment arrangement cannot be deleted.
    @Serializable
    data class ExistingPAInfo(
        val totalInstallmentAmount: Float? = null,
        val installmentDetails: List<InstallmentDetail>? = null,
        val isBlackout: Boolean? = null,
        val paymentModifiable: Boolean? = null,
        val existingPaymentMethodInfo: ExistingPaymentMethodInfo? = null,
        val isDeletePAEligible: Boolean? = null,
        @SerialName("deletePAInEligibleReason")
        val deletePAIneligibleReasons: List<DeletePAIneligibleReason>? = null
    ) {
        // creditCard and bankAccount are both optional and nothing enforces that only the one
        // matching paymentType is set, so readers should check paymentType and null-check the
        // object they pick.
        @Serializable
        data class ExistingPaymentMethodInfo(
            val paymentType: String? = null,
            val creditCard: ExistingCreditCard? = null,
            val bankAccount: ExistingBankAccount? = null
        ) {
            /**
             * Holds accountNumber exactly as the service sends it; no masking or formatting is
             * applied here.
             */
            @Serializable
            data class ExistingBankAccount(
                val nickname: String? = null,
                val accountNumber: String? = null
            )

            /**
             * This is a class with values for the existing credit card.
             */
            @Serializable
            data class ExistingCreditCard(
                val nickname: String? = null,
                val cardNumber: String? = null,
                val type: String? = null,
            )
        }

        // Decoded from the JSON key deletePAInEligibleReason, with a capital E, into
        // deletePAIneligibleReasons; renaming the Kotlin property leaves that key unchanged.
        @Serializable
        data class DeletePAIneligibleReason(
            val reasonCode: String? = null,
            val reasonDescription: String? = null
        )

        // Nothing relates these amount values to ExistingPAInfo.totalInstallmentAmount; that total
        // is taken from the payload, not computed from the list.
        @Serializable
        data class InstallmentDetail(
            val installmentNumber: Int? = null,
            val installmentDate: String? = null,
            val remainingDays: Int? = null,
            val amount: Float? = null,
            val status: InstallmentStatus? = null,
        ) {

            /**
             * Like CustomerType, decoded by constant name, so a status string the service adds
             * later fails decoding under default Json settings until a matching constant exists
             * here.
             */
            enum class InstallmentStatus {
                SCHEDULED,
                PROCESSING,
                MISSED,
                PAID,
            }
        }
    }

    /**
     * An absent key decodes to null, not false or zero.
     */
    // Terms offered for setting up a new payment arrangement
    @Serializable
    data class NewPAInfo(
        val isPAEligible: Boolean? = null,
        val firstDepositPaymentRequired: Boolean? = null,
        val maxDaysFirstInstallment: Int? = null,
        val maxInstallmentInterval: Int? = null,
        val startDate: String? = null,
        val minAmountForEachSubsequentInstallment: Float? = null,
        val paymentArrangementType: String? = null,
        val totalDuePADetails: DuePADetails? = null,
        val pastDuePADetails: DuePADetails? = null,
        val duePADetails: DuePADetails? = null,
    ) {
        /**
         * One shape reused for totalDuePADetails, pastDuePADetails and duePADetails in NewPAInfo,
         * so a change here alters all three.
         */
        @Serializable
        data class DuePADetails(
            val minDueForFirstInstallment: Float? = null,
            val maxInstallments: Int? = null,
            val defaultInstallments: Int? = null
        )
    }

    // Each @SerialName repeats its property name, pinning the JSON key so a property can be
    // renamed without changing the wire format.
    @Serializable
    data class PaymentInfo(
        @SerialName("pastDueAmountGreaterThan30days") val pastDueAmountGreaterThan30days: Float? = null,
        @SerialName("billDueDate") val billDueDate: String? = null,
        @SerialName("nextBillDueDate") val nextBillDueDate: String? = null,
        @SerialName("autoPayOnHoldInd") val autoPayOnHoldInd: Boolean? = null,
        @SerialName("autoPayDiscountDetails") val autoPayDiscountDetails: AutoPayDiscountDetails? = null,
        @SerialName("totalDueBalance") val totalDueBalance: Float? = null,
        @SerialName("pastDueBalance") val pastDueBalance: Float? = null
    ) {
        /**
         * autoPayCreditAmount is a String while the balances in PaymentInfo are Floats, so
         * combining them in arithmetic needs an explicit conversion.
         */
        @Serializable
        data class AutoPayDiscountDetails(
            @SerialName("isAutoPayDiscountAvailable") val isAutoPayDiscountAvailable: Boolean? = null,
            @SerialName("autoPayCreditAmount") val autoPayCreditAmount: String? = null
        )
    }

    // Optional payment method details; every field may be absent from the payload.
    @Serializable
    data class PaymentInstrument(
        val autopayEnabledIndicator: Boolean? = null,
        val paymentMethodCode: String? = null,
        val bankAccount: BankAccount? = null,
        val creditCard: CreditCard? = null,
        val defaultPaymentMethodIndicator: Boolean? = null,
        val paymentArrangementEnabledIndicator: Boolean? = null,
    )

    // Groups the payment eligibility flags, the wallet details and the list of payment instruments.
    @Serializable
    data class PaymentMethodsInfo(
        val eligibleForCardPayment: Boolean? = null,
        val eligibleForBankPayment: Boolean? = null,
        val eligibleForStoredCardPayment: Boolean? = null,
        val eligibleForStoredBankPayment: Boolean? = null,
        val isWalletCapacityReached: Boolean? = null,
        val walletId: String? = null,
        val paymentInstrumentList: List<PaymentInstrument>? = null
    )

    // Holds figures as sent; nothing here derives a total from restoreLineCount,
    // restorationFeePerLine and totalRestoreTax, so any such sum is left to the caller.
    @Serializable
    data class SedonaDetails(
        val quoteId: String? = null,
        val currentDueAmount: Float? = null,
        val pastDueAmount: Float? = null,
        val totalRestoreTax: Float? = null,
        val totalRestoreFeeWithoutTax: Float? = null,
        val restoreLineCount: Int? = null,
        val restorationFeePerLine: Float? = null
    )
}
