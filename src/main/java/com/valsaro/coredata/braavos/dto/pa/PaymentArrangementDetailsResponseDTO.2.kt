/*
 * Models a payment arrangement lookup result as a tree of data classes. Account identifiers sit at
 * the top, followed by optional sections for suspension details, current payment status, a new or
 * existing arrangement, saved and addable payment methods, and ctas. Every section is a type
 * nested in the outer class, so other code names them through it, for example
 * PaymentArrangementDetailsResponseDTO.SedonaDetails. No type holds logic, and every property
 * defaults to null. kotlinx.serialization can therefore decode input that leaves out any key, and
 * by default it skips null properties when encoding.
 */
package com.valsaro.coredata.braavos.dto.pa

import kotlinx.serialization.Serializable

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
    val ctas: Ctas? = null
) {
    /**
     * Although it has no annotation of its own, kotlinx.serialization still handles this enum
     * inside the serializable class. With a default Json setup, the text must match a constant
     * name exactly, so "NON_SUSPENDED" decodes and "non_suspended" fails.
     */
    enum class CustomerType {
        NON_SUSPENDED,

        BUSINESS_SUSPENDED,

        REGULAR_SUSPENDED
    }

    /**
     * Amounts are Double, and dates such as suspensionOrCutoffDate are plain strings. Nothing here
     * parses or checks them, so format and units depend on whoever builds or sends the payload.
     */
    @Serializable
    data class SedonaDetails(
        val tierName: String? = null,
        val missedOpportunityCount: Int? = null,
        val totalRestorePayment: Double? = null,
        val actualPayment: Double? = null,
        val customCtaText: String? = null,
        val creditScore: Int? = null,
        val balanceToSatisfyCutoff: Double? = null,
        val ssSus: String? = null,
        val sedonaCustomerType: String? = null,
        val wspFundDetails: WspFundDetails? = null,
        val suspensionOrCutoffDate: String? = null,
        val canRestore: Boolean? = null
    )

    /**
     * fundAvailable and fundAmount are independent nullables, so fundAvailable = false with
     * fundAmount = 25.0 is a valid instance.
     */
    @Serializable
    data class WspFundDetails(
        val fundAvailable: Boolean? = null,
        val fundAmount: Double? = null
    )

    /**
     * No field is checked against another. For example, overDueInstallments = 2 with overDueAmount
     * = null still builds and serializes.
     */
    @Serializable
    data class BusinessSuspendedDetails(
        val totalDueAmount: Double? = null,
        val allowStandardFunds: Boolean? = null,
        val allowSB2BSpecialFund: Boolean? = null,
        val totalLinesToBeRestored: Int? = null,
        val overDueAmount: Double? = null,
        val overDueInstallments: Int? = null,
        val standardFundsAmount: Double? = null,
        val specialFundsAmount: Double? = null,
        val restoreDate: String? = null
    )

    @Serializable
    data class PaymentInfo(
        val maximumCharLimit: Int? = null,
        val dueAmount: Double? = null,
        val lastPaymentAmount: Double? = null,
        val lastPaymentDate: String? = null,
        val noPaymentMade: Boolean? = null,
        val paymentDueDate: String? = null,
        val arrangedPaymentText: String? = null
    )

    @Serializable
    data class NewPAInfo(
        val suggestedPaymentAmount: Double? = null,
        val suggestedPaymentDate: String? = null,
        val restoreForwardInfo: RestoreForwardInfo? = null
    )

    @Serializable
    data class RestoreForwardInfo(
        val BREX: Boolean? = null,
        val lineType: String? = null,
        val restorePayment: Double? = null,
        val forwardPayment: Double? = null,
        val totalRestorePayment: Double? = null
    )

    @Serializable
    data class ExistingPAInfo(
        val installment: Int? = null,
        val payments: Payments? = null,
        val eligibleToChange: String? = null,
        val changeDate: String? = null,
        val scheduleOption: String? = null,
        val makeChange: MakeChange? = null,
        val adjustPaymentAmount: Double? = null
    )

    /**
     * defaultIndex is a plain Int with no tie to paymentOptions enforced here. Any code that uses
     * it as a position must check it against a list that may be null or empty.
     */
    @Serializable
    data class Payments(
        val defaultIndex: Int? = null,
        val paymentOptions: List<PaymentOption>? = null,
        val aboutTotalSuggestedAmtDetails: String? = null
    )

    @Serializable
    data class PaymentOption(
        val date: String? = null,
        val amount: Double? = null,
        val scheduleOption: String? = null,
        val changeStartMonth: String? = null,
        val numPayments: Int? = null
    )

    /**
     * Each uppercase property name is the JSON key as written. Any combination of the three,
     * including none, may be present at once.
     */
    @Serializable
    data class MakeChange(
        val CUSTOM: CustomScheduleOption? = null,
        val MONTHLY_SCHEDULE: MonthlySchedule? = null,
        val MINIMUM_INSTALLMENT: MinimumInstallment? = null
    )

    @Serializable
    data class CustomScheduleOption(
        val changeDate: String? = null
    )

    @Serializable
    data class MonthlySchedule(
        val paymentDate: String? = null,
        val tenurePeriod: String? = null,
        val paymentDates: List<PaymentDate>? = null
    )

    /**
     * This has the same key/value shape as MinimumPaymentDate but is a distinct type, so a list of
     * one cannot be passed where the other is expected.
     */
    @Serializable
    data class PaymentDate(
        val key: Int? = null,
        val value: String? = null
    )

    @Serializable
    data class MinimumInstallment(
        val suggestedAmount: Double? = null,
        val standardFundsAppliedAmount: Double? = null,
        val totalDuesAmount: Double? = null,
        val minimumPaymentDates: List<MinimumPaymentDate>? = null
    )

    /**
     * Its shape matches PaymentDate. The separate type keeps the monthly and minimum installment
     * schedules from being mixed at compile time.
     */
    @Serializable
    data class MinimumPaymentDate(
        val key: Int? = null,
        val value: String? = null
    )

    @Serializable
    data class PaymentMethodsInfo(
        val paymentMethodCollection: PaymentMethodCollection? = null,
        val paymentMethodAddCollection: PaymentMethodAddCollection? = null,
        val paymentFees: PaymentFees? = null,
        val paymentMethodMapping: PaymentMethodMapping? = null
    )

    @Serializable
    data class PaymentMethodCollection(
        val paymentMethods: List<PaymentMethod>? = null
    )

    @Serializable
    data class PaymentMethod(
        val id: String? = null,
        val tokenId: String? = null,
        val paymentType: String? = null,
        val cardType: String? = null,
        val IsDefault: Boolean? = null,
        val maskedAccountNumber: String? = null,
        val isExpired: Boolean? = null,
        val expirationDate: String? = null,
        val nameOnAccount: String? = null,
        val addressLineOne: String? = null,
        val city: String? = null,
        val state: String? = null,
        val zipCode: String? = null,
        val country: String? = null
    )

    /**
     * pciDss, eft and paypal can each be absent or present, and each one's isEnabled flag is a
     * nullable Boolean that may itself be null.
     */
    @Serializable
    data class PaymentMethodAddCollection(
        val pciDss: PciDss? = null,
        val eft: Eft? = null,
        val paypal: Paypal? = null
    )

    @Serializable
    data class PciDss(
        val isEnabled: Boolean? = null
    )

    @Serializable
    data class Eft(
        val isEnabled: Boolean? = null,
        val paymentSubType: String? = null
    )

    @Serializable
    data class Paypal(
        val isEnabled: Boolean? = null,
        val paymentSubType: String? = null
    )

    @Serializable
    data class PaymentFees(
        val isContactCenterFeesApplicable: Boolean? = null
    )

    /**
     * ApplePay, GooglePay, ExistingCard and PCIDSS are used verbatim as JSON keys, and each value
     * is a free string.
     */
    @Serializable
    data class PaymentMethodMapping(
        val ApplePay: String? = null,
        val GooglePay: String? = null,
        val ExistingCard: String? = null,
        val PCIDSS: String? = null
    )

}
