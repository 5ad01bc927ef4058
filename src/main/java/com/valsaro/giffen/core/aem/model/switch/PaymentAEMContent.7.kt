/*
 * Holds every piece of text the payment flow shows, as one immutable value decoded from a
 * structured content payload with kotlinx.serialization. The properties cover the current billing
 * details, the card form's labels and validation messages, the billing-address choices, the CVV
 * and error dialogs, the terms and disclosure blocks, and the order-confirmation screen. The
 * nested AddOrEditBillingAddressPage value is decoded from the same payload, so that type must
 * also be serializable for this class to compile. Nothing here computes anything: callers read the
 * strings after decoding.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.Serializable

@Serializable
data class PaymentAEMContent(
    // Current Billing Details
    val title: String,
    val enterConfirmationEmail: String,
    val existingBillingAddress: String,
    val billingNameLabel: String,
    val billingAddressLabel: String,
    val phoneMandatoryErrorMsg: String,
    val phoneCharLimitErrorMsg: String,
    val changeBillingTitle: String,
    val changeBillingContent: String,
    val addBillingTitle: String,
    val addBillingContent: String,
    val billingAddAddressText: String,
    // Payment form
    val paymentWarningMessageText: String,
    val encryptionDisclaimerText: String,

    // Payment form content
    val paymentFormTitle: String,
    val creditCardNumberLabel: String,
    val paymentNameLabel: String,
    val expiryLabel: String,
    val expiryPlaceholderErrorMessage: String,
    val expiryInvalidErrorMessage: String,
    val cvvLabel: String,
    val cvvInfoTitle: String,
    val cvvErrorMessage: String,

    val invalidCardMsg: String,
    val declinedCardMsg: String,
    val changeRequestBusinessRejectMsgBillingState: String,
    val emailFormatErrorMsg: String?,

    val zipCodeErrorText: String?,

    val addOrEditBillingAddressPageContentModel: AddOrEditBillingAddressPage,

    val sameBillingAddressCheckBoxButton1Text: String,
    val sameBillingAddressRadioButtonDescription: String,
    val sameBillingAddressCheckBoxButton2Description: String,

    val addNewBillingAddressRadioButton1Description: String,
    val addNewBillingAddressRadioButton2Description: String,

    // Radio Button Description
    val addNewBillingAddressRadioButton1DescriptionTextBegin: String,
    val addNewBillingAddressRadioButton1DescriptionTextEnd: String,

    val addNewBillingAddressRadioButton2DescriptionTextBegin: String,
    val addNewBillingAddressRadioButton2DescriptionTextEnd: String,

    val sameAsCurrentBillingAddressRadioButtonDescription: String,

    val billingAddressCheckBoxText: String,
    val confirmBillingAddressContent: String,
    val confirmBillingAddressContent1: String,

    // Cvv Dialog Content
    val cvvDialogTitle: String,
    val cvvDialogMessage: String,
    val deleteChanges: String,
    val keepEditing: String,

    // Error Dialog Content
    val errorDialogTitle: String,
    val errorDialogMessage: String,
    val errorDialogButton: String,

    val noUpfrontTitle: String,
    val noUpfrontContent: String,
    val noUpfrontLearnLinkUrl: String,
    val termsAgreeLabel: String,
    val noDepositTitle: String,
    val noDepositContent: String,
    val popup: String,
    val waygeeAgreementTitle: String,
    val waygeeContent: String,
    val termsOfServiceTitle: String,
    val termsOfServiceContent: String,
    val purchasePhoneTitle: String,
    val purchasePhoneContent: String,
    val purchasePhoneLink: String,
    val purchasePhoneDescription: String,
    val financialDisclosureTitle: String,
    val financialDisclosureContent:String,
    val submitOrderButtonText: String,
    val orderSubmittedTitleText: String,
    val orderSubmittedMessageText: String,
    val transactionNumText: String,
    val trackMyOrderButtonText: String,
    val orderSummaryTitleText: String,
    val shippingAddressTitleText: String,
)
