/*
 * Converts a payment arrangement details DTO, whose fields are all read as nullable, into the
 * response model, filling every missing value with a default. The public map walks the top-level
 * DTO and hands each nested section to a private helper, and helpers call smaller helpers in turn:
 * credit card to billing address, payment methods to bank account and credit card, existing PA
 * info to installments, reasons and stored methods. The object keeps no state, so calls do not
 * depend on one another or on their order. Missing strings become empty, missing numbers zero and
 * missing flags false; missing nested sections stay null, except customer type and payment info,
 * which get fallbacks.
 */
package com.valsaro.coredata.braavos.dto.pa

import com.valsaro.coredata.braavos.model.pa.PaymentArrangementDetailsResponse
import com.valsaro.coredata.utils.Mapper

/**
 * Implements Mapper with the DTO as input and the model as output, so this single instance can be
 * passed wherever such a Mapper is expected.
 */
object PaymentArrangementDetailsResponseMapper :
    Mapper<PaymentArrangementDetailsResponseDTO, PaymentArrangementDetailsResponse> {

    /**
     * Every top-level field is read once; a missing customerType becomes NON_SUSPENDED and a
     * missing paymentInfo becomes a PaymentInfo built from its default arguments, so callers can
     * read both without null checks, while the other sections remain null when absent. For
     * example, a DTO with only ban "123" set maps to ban "123", msisdn "", hasPASetup false,
     * suspendedCustomers 0 and isPreviouslyRestoredCustomer false.
     */
    override fun map(input: PaymentArrangementDetailsResponseDTO): PaymentArrangementDetailsResponse {
        return PaymentArrangementDetailsResponse(
            ban = input.ban.orEmpty(),
            msisdn = input.msisdn.orEmpty(),
            hasPASetup = input.hasPASetup ?: false,
            customerType = input.customerType?.let { mapCustomerType(it) }
                ?: PaymentArrangementDetailsResponse.CustomerType.NON_SUSPENDED,
            suspendedCustomers = input.suspendedCustomers ?: 0,
            isPreviouslyRestoredCustomer = input.isPreviouslyRestoredCustomer ?: false,
            sedonaDetails = input.sedonaDetails?.let { mapSedonaDetails(it) },
            businessSuspendedDetails = input.businessSuspendedDetails?.let { mapBusinessSuspendedDetails(it) },
            paymentInfo = input.paymentInfo?.let { mapPaymentInfo(it) }
                ?: PaymentArrangementDetailsResponse.PaymentInfo(),
            newPAInfo = input.newPAInfo?.let { mapNewPAInfo(it) },
            existingPAInfo = input.existingPAInfo?.let { mapExistingPAInfo(it) },
            paymentMethodsInfo = input.paymentMethodsInfo?.let { mapPaymentMethodDetails(it) },
            ctas = input.ctas?.let { mapCtas(it) }
        )
    }

    /**
     * A missing discount flag becomes false; the credit amount is kept as a string and becomes
     * empty when missing.
     */
    private fun mapAutoPayDiscountDetails(input: PaymentArrangementDetailsResponseDTO.PaymentInfo.AutoPayDiscountDetails): PaymentArrangementDetailsResponse.PaymentInfo.AutoPayDiscountDetails {
        return PaymentArrangementDetailsResponse.PaymentInfo.AutoPayDiscountDetails(
            input.isAutoPayDiscountAvailable ?: false,
            input.autoPayCreditAmount.orEmpty()
        )
    }

    /**
     * All six values are passed by position, so their order must match the model constructor;
     * because they are all strings, reordering the model's parameters would still compile but
     * would silently swap values such as account and routing numbers.
     */
    private fun mapBankAccount(input: PaymentArrangementDetailsResponseDTO.BankAccount): PaymentArrangementDetailsResponse.BankAccount {
        return PaymentArrangementDetailsResponse.BankAccount(
            input.accountHolderName.orEmpty(),
            input.accountNumber.orEmpty(),
            input.accountType.orEmpty(),
            input.nickName.orEmpty(),
            input.paymentMethodStatus.orEmpty(),
            input.routingNumber.orEmpty()
        )
    }

    private fun mapBillingAddress(input: PaymentArrangementDetailsResponseDTO.BillingAddress): PaymentArrangementDetailsResponse.BillingAddress {
        return PaymentArrangementDetailsResponse.BillingAddress(input.zip.orEmpty())
    }

    /**
     * A missing auto-restore flag becomes false and a missing convenience fee becomes an empty
     * string.
     */
    private fun mapBusinessSuspendedDetails(input: PaymentArrangementDetailsResponseDTO.BusinessSuspendedDetails): PaymentArrangementDetailsResponse.BusinessSuspendedDetails {
        return PaymentArrangementDetailsResponse.BusinessSuspendedDetails(
            input.autoRestoreIndicator ?: false,
            input.convenienceFee.orEmpty()
        )
    }

    /**
     * The first three arguments are positional and the rest are named, which lets the call skip
     * parameters that keep their defaults; a missing billing address stays null rather than
     * becoming an empty address.
     */
    private fun mapCreditCard(input: PaymentArrangementDetailsResponseDTO.CreditCard): PaymentArrangementDetailsResponse.CreditCard {
        // The fourth and the last constructor parameter keep their defaults
        return PaymentArrangementDetailsResponse.CreditCard(
            input.billingAddress?.let { mapBillingAddress(it) },
            input.cardHolderName.orEmpty(),
            input.cardNumber.orEmpty(),
            expirationMonthYear = input.expirationMonthYear.orEmpty(),
            isCardExpired = input.isCardExpired ?: false,
            nickName = input.nickName.orEmpty(),
            paymentMethodStatus = input.paymentMethodStatus.orEmpty(),
            type = input.type.orEmpty()
        )
    }

    /**
     * Copies the single value, using an empty string when it is missing.
     */
    private fun mapCtas(input: PaymentArrangementDetailsResponseDTO.Ctas): PaymentArrangementDetailsResponse.Ctas {
        return PaymentArrangementDetailsResponse.Ctas(input.managePaymentArrangement.orEmpty())
    }

    /**
     * Since the when is an expression with no else branch, the compiler requires every DTO
     * constant to be listed, so adding a DTO value stops this from compiling until it is mapped
     * here.
     */
    private fun mapCustomerType(input: PaymentArrangementDetailsResponseDTO.CustomerType): PaymentArrangementDetailsResponse.CustomerType {
        return when (input) {
            PaymentArrangementDetailsResponseDTO.CustomerType.BUSINESS_SUSPENDED -> PaymentArrangementDetailsResponse.CustomerType.BUSINESS_SUSPENDED
            PaymentArrangementDetailsResponseDTO.CustomerType.NON_SUSPENDED -> PaymentArrangementDetailsResponse.CustomerType.NON_SUSPENDED
            PaymentArrangementDetailsResponseDTO.CustomerType.REGULAR_SUSPENDED -> PaymentArrangementDetailsResponse.CustomerType.REGULAR_SUSPENDED
        }
    }


    /**
     * Maps each reason one to one in the same order, with missing code or description becoming
     * empty strings; callers filter out null and empty lists before calling.
     */
    private fun mapDeletePAIneligibleReasons(input: List<PaymentArrangementDetailsResponseDTO.ExistingPAInfo.DeletePAIneligibleReason>): List<PaymentArrangementDetailsResponse.ExistingPAInfo.DeletePAIneligibleReason> {
        return input.map { deletePAIneligibleReason ->
            PaymentArrangementDetailsResponse.ExistingPAInfo.DeletePAIneligibleReason(
                deletePAIneligibleReason.reasonCode.orEmpty(),
                deletePAIneligibleReason.reasonDescription.orEmpty()
            )
        }
    }

    /**
     * Serves both the total-due and the past-due details of a new arrangement; a missing minimum
     * becomes 0.0 and missing installment counts become 0.
     */
    private fun mapDuePADetails(input: PaymentArrangementDetailsResponseDTO.NewPAInfo.DuePADetails): PaymentArrangementDetailsResponse.NewPAInfo.DuePADetails {
        return PaymentArrangementDetailsResponse.NewPAInfo.DuePADetails(
            input.minDueForFirstInstallment ?: 0.0f,
            input.maxInstallments ?: 0,
            input.defaultInstallments ?: 0
        )
    }

    /**
     * Copies nickname and account number, each becoming empty when missing.
     */
    private fun mapExistingBankAccount(input: PaymentArrangementDetailsResponseDTO.ExistingPAInfo.ExistingPaymentMethodInfo.ExistingBankAccount): PaymentArrangementDetailsResponse.ExistingPAInfo.ExistingPaymentMethodInfo.ExistingBankAccount {
        return PaymentArrangementDetailsResponse.ExistingPAInfo.ExistingPaymentMethodInfo.ExistingBankAccount(
            input.nickname.orEmpty(),
            input.accountNumber.orEmpty()
        )
    }

    /**
     * Copies nickname, card number and type, each becoming empty when missing.
     */
    private fun mapExistingCreditCard(input: PaymentArrangementDetailsResponseDTO.ExistingPAInfo.ExistingPaymentMethodInfo.ExistingCreditCard): PaymentArrangementDetailsResponse.ExistingPAInfo.ExistingPaymentMethodInfo.ExistingCreditCard {
        return PaymentArrangementDetailsResponse.ExistingPAInfo.ExistingPaymentMethodInfo.ExistingCreditCard(
            input.nickname.orEmpty(),
            input.cardNumber.orEmpty(),
            input.type.orEmpty()
        )
    }

    /**
     * The isNullOrEmpty checks let the compiler treat both lists as non-null in the else branches,
     * and both null and empty inputs yield emptyList, so the model never holds a null list for
     * installments or delete reasons. The stored payment method, in contrast, stays null when
     * missing.
     */
    private fun mapExistingPAInfo(input: PaymentArrangementDetailsResponseDTO.ExistingPAInfo): PaymentArrangementDetailsResponse.ExistingPAInfo {
        return PaymentArrangementDetailsResponse.ExistingPAInfo(
            input.totalInstallmentAmount ?: 0.0f,
            if (input.installmentDetails.isNullOrEmpty()) emptyList() else mapInstallmentDetailsList(input.installmentDetails),
            input.isBlackout ?: false,
            input.paymentModifiable ?: false,
            input.existingPaymentMethodInfo?.let { mapExistingPaymentMethodInfo(it) },
            input.isDeletePAEligible ?: false,
            if (input.deletePAIneligibleReasons.isNullOrEmpty()) emptyList() else mapDeletePAIneligibleReasons(input.deletePAIneligibleReasons)
        )
    }


    /**
     * A credit card and a bank account are mapped independently, so either, both or neither can be
     * present in the result.
     */
    private fun mapExistingPaymentMethodInfo(input: PaymentArrangementDetailsResponseDTO.ExistingPAInfo.ExistingPaymentMethodInfo): PaymentArrangementDetailsResponse.ExistingPAInfo.ExistingPaymentMethodInfo {
        return PaymentArrangementDetailsResponse.ExistingPAInfo.ExistingPaymentMethodInfo(
            input.paymentType.orEmpty(),
            input.creditCard?.let { mapExistingCreditCard(it) },
            input.bankAccount?.let { mapExistingBankAccount(it) })
    }

    /**
     * Each installment keeps its list position; for example, an entry with only amount 25.0 set
     * maps to number 0, date "", remainingDays 0, amount 25.0 and status UNKNOWN.
     */
    private fun mapInstallmentDetailsList(input: List<PaymentArrangementDetailsResponseDTO.ExistingPAInfo.InstallmentDetail>): List<PaymentArrangementDetailsResponse.ExistingPAInfo.InstallmentDetail> {
        return input.map { installmentDetail ->
            PaymentArrangementDetailsResponse.ExistingPAInfo.InstallmentDetail(
                installmentDetail.installmentNumber ?: 0,
                installmentDetail.installmentDate.orEmpty(),
                installmentDetail.remainingDays ?: 0,
                installmentDetail.amount ?: 0.0f,
                installmentDetail.status?.let { mapInstallmentStatus(it) }
                    ?: PaymentArrangementDetailsResponse.ExistingPAInfo.InstallmentDetail.InstallmentStatus.UNKNOWN
            )
        }
    }

    /**
     * UNKNOWN has no DTO counterpart and is reached only when the DTO status is null; like the
     * customer type mapping, this when must list every DTO constant to compile.
     */
    private fun mapInstallmentStatus(input: PaymentArrangementDetailsResponseDTO.ExistingPAInfo.InstallmentDetail.InstallmentStatus): PaymentArrangementDetailsResponse.ExistingPAInfo.InstallmentDetail.InstallmentStatus {
        return when (input) {
            PaymentArrangementDetailsResponseDTO.ExistingPAInfo.InstallmentDetail.InstallmentStatus.MISSED -> PaymentArrangementDetailsResponse.ExistingPAInfo.InstallmentDetail.InstallmentStatus.MISSED
            PaymentArrangementDetailsResponseDTO.ExistingPAInfo.InstallmentDetail.InstallmentStatus.PAID -> PaymentArrangementDetailsResponse.ExistingPAInfo.InstallmentDetail.InstallmentStatus.PAID
            PaymentArrangementDetailsResponseDTO.ExistingPAInfo.InstallmentDetail.InstallmentStatus.PROCESSING -> PaymentArrangementDetailsResponse.ExistingPAInfo.InstallmentDetail.InstallmentStatus.PROCESSING
            PaymentArrangementDetailsResponseDTO.ExistingPAInfo.InstallmentDetail.InstallmentStatus.SCHEDULED -> PaymentArrangementDetailsResponse.ExistingPAInfo.InstallmentDetail.InstallmentStatus.SCHEDULED
        }
    }

    /**
     * The same helper maps the total-due and past-due details, and each stays null on its own when
     * missing; a missing start date and arrangement type become empty strings.
     */
    private fun mapNewPAInfo(input: PaymentArrangementDetailsResponseDTO.NewPAInfo): PaymentArrangementDetailsResponse.NewPAInfo {
        return PaymentArrangementDetailsResponse.NewPAInfo(
            input.isPAEligible ?: false,
            input.firstDepositPaymentRequired ?: false,
            input.maxDaysFirstInstallment ?: 0,
            input.maxInstallmentInterval ?: 0,
            input.startDate.orEmpty(),
            input.minAmountForEachSubsequentInstallment ?: 0.0f,
            input.paymentArrangementType.orEmpty(),
            input.totalDuePADetails?.let { mapDuePADetails(it) },
            input.pastDuePADetails?.let { mapDuePADetails(it) }
        )
    }

    /**
     * Arguments are positional, so the order must match the model; totalDueBalance and
     * pastDueBalance are both floats and sit side by side, so swapping them in the model would
     * compile yet exchange the amounts. Missing amounts become 0.0 and a missing hold flag false.
     */
    private fun mapPaymentInfo(input: PaymentArrangementDetailsResponseDTO.PaymentInfo): PaymentArrangementDetailsResponse.PaymentInfo {
        return PaymentArrangementDetailsResponse.PaymentInfo(
            input.pastDueAmountGreaterThan30days ?: 0.0f,
            input.billDueDate.orEmpty(),
            input.nextBillDueDate.orEmpty(),
            input.autoPayOnHoldInd ?: false,
            input.autoPayDiscountDetails?.let { mapAutoPayDiscountDetails(it) },
            input.totalDueBalance ?: 0.0f,
            input.pastDueBalance ?: 0.0f
        )

    }

    /**
     * The four eligibility flags are booleans passed by position, so their order must match the
     * model; a missing instrument list becomes an empty list, while a present one is mapped in
     * full.
     */
    private fun mapPaymentMethodDetails(input: PaymentArrangementDetailsResponseDTO.PaymentMethodsInfo): PaymentArrangementDetailsResponse.PaymentMethodInfo {
        return PaymentArrangementDetailsResponse.PaymentMethodInfo(
            input.eligibleForCardPayment ?: false,
            input.eligibleForBankPayment ?: false,
            input.eligibleForStoredCardPayment ?: false,
            input.eligibleForStoredBankPayment ?: false,
            input.isWalletCapacityReached ?: false,
            input.walletId.orEmpty(),
            input.paymentInstrumentList?.let { mapPaymentMethods(it) } ?: emptyList()
        )
    }

    /**
     * Each instrument may hold a bank account, a credit card, both or neither, and each is mapped
     * on its own; the last flag is passed by name because it follows the skipped parameters.
     */
    private fun mapPaymentMethods(input: List<PaymentArrangementDetailsResponseDTO.PaymentInstrument>): List<PaymentArrangementDetailsResponse.PaymentMethod> {
        // The sixth and seventh constructor parameters keep their defaults
        return input.map { paymentMethodCard ->
            PaymentArrangementDetailsResponse.PaymentMethod(
                paymentMethodCard.autopayEnabledIndicator ?: false,
                paymentMethodCard.bankAccount?.let { mapBankAccount(it) },
                paymentMethodCard.creditCard?.let { mapCreditCard(it) },
                paymentMethodCard.paymentMethodCode.orEmpty(),
                paymentMethodCard.defaultPaymentMethodIndicator ?: false,
                paymentArrangementEnabledIndicator = paymentMethodCard.paymentArrangementEnabledIndicator ?: false
            )
        }
    }

    /**
     * Missing amounts become 0.0, a missing line count becomes 0 and a missing quote id an empty
     * string; five float values are positional, so their order must match the model constructor.
     */
    private fun mapSedonaDetails(input: PaymentArrangementDetailsResponseDTO.SedonaDetails): PaymentArrangementDetailsResponse.SedonaDetails {
        return PaymentArrangementDetailsResponse.SedonaDetails(
            input.quoteId.orEmpty(),
            input.currentDueAmount ?: 0.0f,
            input.pastDueAmount ?: 0.0f,
            input.totalRestoreTax ?: 0.0f,
            input.totalRestoreFeeWithoutTax ?: 0.0f,
            input.restoreLineCount ?: 0,
            input.restorationFeePerLine ?: 0.0f
        )
    }
}
