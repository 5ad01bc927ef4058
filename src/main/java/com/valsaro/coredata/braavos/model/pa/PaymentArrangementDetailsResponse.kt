/*
 * Describes one account's payment arrangement as a tree of nested data classes: the suspension
 * state, the balances due, the limits for a new arrangement, the installments of an existing one
 * and the stored payment methods. Only PaymentInfo and a few optional fields have defaults; every
 * other field must be passed. Because equals and hashCode include the var fields, changing one
 * changes how an instance compares.
 */
package com.valsaro.coredata.braavos.model.pa

/**
 * Domain model of the payment arrangement details, built by PaymentArrangementDetailsResponseMapper
 * from the nullable DTO. Fields the payment arrangement screens update in place (a method added
 * or edited in session, the wallet list) are var.
 */
data class PaymentArrangementDetailsResponse(
    val ban: String,
    val msisdn: String,
    val hasPASetup: Boolean,
    val customerType: CustomerType,
    val suspendedCustomers: Int,
    val isPreviouslyRestoredCustomer: Boolean,
    val sedonaDetails: SedonaDetails?,
    val businessSuspendedDetails: BusinessSuspendedDetails?,
    val paymentInfo: PaymentInfo,
    val newPAInfo: NewPAInfo?,
    val existingPAInfo: ExistingPAInfo?,
    val paymentMethodsInfo: PaymentMethodInfo?,
    val ctas: Ctas?
) {
    /**
     * Carries no data; suspension details live in the nullable businessSuspendedDetails and
     * sedonaDetails of the enclosing class.
     */
    enum class CustomerType {
        NON_SUSPENDED,
        BUSINESS_SUSPENDED,
        REGULAR_SUSPENDED
    }

    /**
     * accountNumberLast4Digits is the only optional field and defaults to null; the other six must
     * be passed.
     */
    data class BankAccount(
        var accountHolderName: String,
        var accountNumber: String,
        var accountType: String,
        var nickName: String,
        var paymentMethodStatus: String,
        var routingNumber: String,
        var accountNumberLast4Digits: String? = null
    )

    /**
     * The billing address holds only the zip code.
     */
    data class BillingAddress(
        var zip: String
    )

    /**
     * convenienceFee is a String, whereas the other amounts in this model are Float.
     */
    data class BusinessSuspendedDetails(
        val autoRestoreIndicator: Boolean,
        val convenienceFee: String
    )

    /**
     * cvv and cardNumberLast4Digits default to null. billingAddress is nullable but has no
     * default, so callers must pass it, even as null. isCardExpired is stored as given and not
     * derived from expirationMonthYear.
     */
    data class CreditCard(
        var billingAddress: BillingAddress?,
        var cardHolderName: String,
        var cardNumber: String,
        var cvv: String? = null,
        var expirationMonthYear: String,
        var isCardExpired: Boolean,
        var nickName: String,
        var paymentMethodStatus: String,
        var type: String,
        var cardNumberLast4Digits: String? = null
    )

    /**
     * managePaymentArrangement is the only call to action this model carries.
     */
    data class Ctas(
        val managePaymentArrangement: String
    )

    /**
     * The amounts are Float, so adding up the installment amounts can differ from
     * totalInstallmentAmount by rounding. deletePAIneligibleReasons is non-null, so having no
     * reasons means an empty list.
     */
    data class ExistingPAInfo(
        val totalInstallmentAmount: Float,
        val installmentDetails: List<InstallmentDetail>,
        val isBlackout: Boolean,
        val paymentModifiable: Boolean,
        val existingPaymentMethodInfo: ExistingPaymentMethodInfo?,
        val isDeletePAEligible: Boolean,
        val deletePAIneligibleReasons: List<DeletePAIneligibleReason>
    ) {
        /**
         * The type allows both, one or neither of creditCard and bankAccount to be set, whatever
         * paymentType says.
         */
        data class ExistingPaymentMethodInfo(
            val paymentType: String,
            val creditCard: ExistingCreditCard?,
            val bankAccount: ExistingBankAccount?
        ) {
            data class ExistingBankAccount(
                val nickname: String,
                val accountNumber: String
            )

            /**
             * The nickname here is spelled in lowercase, unlike the nickName of BankAccount and
             * CreditCard.
             */
            data class ExistingCreditCard(
                val nickname: String,
                val cardNumber: String,
                val type: String
            )
        }

        data class DeletePAIneligibleReason(
            val reasonCode: String,
            val reasonDescription: String
        )

        /**
         * installmentDate is kept as a String and remainingDays as an Int; no date type is used.
         */
        data class InstallmentDetail(
            val installmentNumber: Int,
            val installmentDate: String,
            val remainingDays: Int,
            val amount: Float,
            val status: InstallmentStatus
        ) {
            /** UNKNOWN stands for an installment the service sent without a status. */
            enum class InstallmentStatus {
                SCHEDULED,
                PROCESSING,
                MISSED,
                PAID,
                UNKNOWN
            }
        }
    }

    /**
     * startDate is a String. The two DuePADetails are nullable and independent, so either one may
     * be present without the other.
     */
    data class NewPAInfo(
        val isPAEligible: Boolean,
        val firstDepositPaymentRequired: Boolean,
        val maxDaysFirstInstallment: Int,
        val maxInstallmentInterval: Int,
        val startDate: String,
        val minAmountForEachSubsequentInstallment: Float,
        val paymentArrangementType: String,
        val totalDuePADetails: DuePADetails?,
        val pastDuePADetails: DuePADetails?
    ) {
        /**
         * Nothing here checks that defaultInstallments stays within maxInstallments.
         */
        data class DuePADetails(
            val minDueForFirstInstallment: Float,
            val maxInstallments: Int,
            val defaultInstallments: Int
        )
    }

    /**
     * Every field has a default (0.0f, "" or false), so PaymentInfo() builds an instance with no
     * amounts and no dates.
     */
    data class PaymentInfo(
        val pastDueAmountGreaterThan30days: Float = 0.0f,
        val billDueDate: String = "",
        val nextBillDueDate: String = "",
        val autoPayOnHoldInd: Boolean = false,
        val autoPayDiscountDetails: AutoPayDiscountDetails? = null,
        val totalDueBalance: Float = 0.0f,
        val pastDueBalance: Float = 0.0f
    ) {
        /**
         * autoPayCreditAmount is a String, like convenienceFee.
         */
        data class AutoPayDiscountDetails(
            val isAutoPayDiscountAvailable: Boolean,
            val autoPayCreditAmount: String
        )
    }

    /**
     * isInSessionPaymentMethod marks a method added during this session (not yet in the wallet);
     * isSaveToWallet says whether it is to be stored once the arrangement is set up.
     */
    data class PaymentMethod(
        val autopayEnabledIndicator: Boolean,
        val bankAccount: BankAccount?,
        val creditCard: CreditCard?,
        val paymentMethodCode: String?,
        var defaultPaymentMethodIndicator: Boolean,
        val isInSessionPaymentMethod: Boolean = false,
        val isSaveToWallet: Boolean = false,
        val paymentArrangementEnabledIndicator: Boolean
    )

    /**
     * isWalletCapacityReached and paymentInstrumentList are var, so both can be updated in place
     * when a method is added. The four eligibility flags and walletId stay fixed.
     */
    data class PaymentMethodInfo(
        val eligibleForCardPayment: Boolean,
        val eligibleForBankPayment: Boolean,
        val eligibleForStoredCardPayment: Boolean,
        val eligibleForStoredBankPayment: Boolean,
        var isWalletCapacityReached: Boolean,
        val walletId: String,
        var paymentInstrumentList: List<PaymentMethod>
    )

    /**
     * The amounts are Float and restoreLineCount is an Int; each value is kept as given, with none
     * computed from the others.
     */
    data class SedonaDetails(
        val quoteId: String,
        val currentDueAmount: Float,
        val pastDueAmount: Float,
        val totalRestoreTax: Float,
        val totalRestoreFeeWithoutTax: Float,
        val restoreLineCount: Int,
        val restorationFeePerLine: Float
    )
}
