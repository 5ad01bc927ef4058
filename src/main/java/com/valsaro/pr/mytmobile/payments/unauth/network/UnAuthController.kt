/*
 * Turns the UI's guest payment model, or a customer identifier, into the request objects the
 * network callables send, and owns the LiveData that subclasses post call states into.
 * getPaymentCallableRequest combines fixed business details with a payment method from
 * buildPaymentMethod. That method builds the card through buildCreditCard, which maps the brand
 * with toCardType. getValidationCallableRequest routes one identifier into either the
 * account-number field or the MSISDN field.
 */
package com.valsaro.pr.mytmobile.payments.unauth.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valsaro.coredata.braavos.model.PaymentRequestHelper
import com.valsaro.pr.mytmobile.payments.unauth.model.ProcessPaymentRequest
import com.valsaro.pr.mytmobile.payments.unauth.model.UnAuthPaymentRequestModel
import com.valsaro.pr.mytmobile.payments.unauth.model.ValidateCustomerRequest
import com.valsaro.pr.mytmobile.payments.unauth.utils.UnAuthApiController
import com.valsaro.pr.mytmobile.payments.unauth.utils.validation.UnAuthMsisdnAccountNumberValidator
import java.util.Locale

open class UnAuthController {

    // MARK: - Payment Processing

    /**
     * Sets up the business details for the payment
     */
    fun buildBusinessDetails(): ProcessPaymentRequest.BussinessDetails {
        // Every value is a constant, so every payment carries identical business details whatever
        // the model holds.
        return ProcessPaymentRequest.BussinessDetails(
            billerCode = "SAMSON",
            businessSegment = "POSTPAID",
            businessUnit = "TMOBILE",
            operationType = "SALES",
            orderTypes = ProcessPaymentRequest.BussinessDetails.OrderTypes.POSTPAYMENT_ONE_TIME_PAYMENT,
            productGroup = ProcessPaymentRequest.BussinessDetails.ProductGroup.SOFTGOODS,
            programCode = "U1POSTLEGACY"
        )
    }

    /**
     * Always a new credit card payment; the card fields come from buildCreditCard.
     */
    fun buildPaymentMethod(paymentModel: UnAuthPaymentRequestModel): ProcessPaymentRequest.PaymentMethod = ProcessPaymentRequest.PaymentMethod(
        code = ProcessPaymentRequest.PaymentMethod.Code.CREDIT,
        creditCard = buildCreditCard(paymentModel),
        paymentType = "NEW",
    )

    fun toCardType(name: String): ProcessPaymentRequest.CreditCard.Type {
        // Matching ignores case and accepts full brand names as well as short codes. For example,
        // "Visa" becomes VISA and "mastercard" becomes MSCD, while anything else, including the
        // text "null", maps to UNKNOWN.
        return when (name.uppercase(Locale.getDefault())) {
            "VISA" -> ProcessPaymentRequest.CreditCard.Type.VISA
            "MSCD",
            "MASTERCARD" -> ProcessPaymentRequest.CreditCard.Type.MSCD
            "DISC",
            "DISCOVER" -> ProcessPaymentRequest.CreditCard.Type.DISC
            "AMEX",
            "AMERICANEXPRESS" -> ProcessPaymentRequest.CreditCard.Type.AMEX
            else -> ProcessPaymentRequest.CreditCard.Type.UNKNOWN
        }
    }

    fun buildCreditCard(paymentModel: UnAuthPaymentRequestModel): ProcessPaymentRequest.CreditCard {

        // cardInfo may be null at either level; each template below then yields the literal text
        // "null", not an empty value.
        val cardInfo = paymentModel.cardInfo?.cardInfo

        val address = ProcessPaymentRequest.Address()
        address.zip = "${cardInfo?.zipCode}"

        // An expiry written as MM/YY is sent as MMYY, because every slash is removed.
        return ProcessPaymentRequest.CreditCard(
            billingAddress = address,
            cardHolderName = "${cardInfo?.name}",
            cvv = "${cardInfo?.cvv}",
            expirationMonthYear = "${cardInfo?.expiry}".replace("/", ""),
            type = toCardType("${cardInfo?.cardType}"),
            pKitNonce = "${paymentModel.cardInfo?.pKitNonce}"
        )
    }

    fun getPaymentCallableRequest(paymentModel: UnAuthPaymentRequestModel): ProcessPaymentRequest {
        // The MSISDN is sent only when the validator accepts its length; otherwise the field is
        // null, while accountNumber is set either way.
        val msisdn = if (UnAuthMsisdnAccountNumberValidator.isMsisdnLength(paymentModel.msisdn)) paymentModel.msisdn else null
        // One timestamp is shared by both time fields
        val currentTimeMillis = System.currentTimeMillis()
        // The flags are fixed: the card is never saved and the terms are always marked as
        // accepted.
        return ProcessPaymentRequest(
            accountNumber = paymentModel.banNumber,
            bussinessDetails = buildBusinessDetails(),
            channelId = ProcessPaymentRequest.ChannelId.Mobile,
            chargeAmount = paymentModel.amount,
            creationTime = currentTimeMillis,
            isSave = false,
            msisdn = msisdn,
            orderNumber = PaymentRequestHelper.getGuestPayOrderNumber(),
            paymentMethod = buildPaymentMethod(paymentModel),
            termsAgreementIndicator = true,
            termsAgreementTime = currentTimeMillis,
            transactionType = ProcessPaymentRequest.TransactionType.BILLPAY_MANAGEPAY,
            primaryEmailAddress = paymentModel.email
        )
    }

    // MARK : - Validate Customer
    /**
     *
     * Builds the request for the validate customer API call.
     *
     * @param cin - Account number when it has an account number's length, otherwise the MSISDN
     * @param captchaToken - (Optional) reCAPTCHA Token
     */
    fun getValidationCallableRequest(cin: String, captchaToken: String?): ValidateCustomerRequest {
        val request = ValidateCustomerRequest()
        // The account-number length check is tested first, and any other input goes into msisdn,
        // even input that fails an MSISDN length check.
        if (UnAuthMsisdnAccountNumberValidator.isAccountNumberLength(cin)) {
            request.accountNumber = cin
        } else {
            request.msisdn = cin
        }
        // A null token is passed through unchanged.
        request.tokenRecaptchaResponse = captchaToken
        return request
    }

    // MARK: - LiveData handling

    companion object

    /**
     * This field is public and mutable and is written by subclass callbacks, while unAuthResponse
     * exposes the same object read-only. Each instance owns one, so calls share states only when
     * they share an instance.
     */
    val _unAuthResponse = MutableLiveData<UnAuthApiController<Any>>()
    val unAuthResponse: LiveData<UnAuthApiController<Any>>
        get() = _unAuthResponse
}
