package com.valsaro.pr.mytmobile.payments.unauth.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valsaro.pr.mytmobile.payments.unauth.model.ProcessPaymentRequest
import com.valsaro.pr.mytmobile.payments.unauth.model.UnAuthPaymentRequestModel
import com.valsaro.pr.mytmobile.payments.unauth.model.ValidateCustomerRequest
import com.valsaro.pr.mytmobile.payments.unauth.utils.UnAuthApiController
import com.valsaro.pr.mytmobile.payments.unauth.utils.validation.UnAuthMsisdnAccountNumberValidator
import com.valsaro.pr.mytmobile.utils.DateTimeUtils
import java.util.Locale

/**
 * Open so the repository inherits these request builders and the response LiveData.
 */
open class UnAuthController {

    // MARK: - Payment Processing

    /**
     * Sets up the business details for the payment
     */
    fun buildBusinessDetails(): ProcessPaymentRequest.BussinessDetails {
        return ProcessPaymentRequest.BussinessDetails(
            billingCountry = "SAMSON",
            brClassification = "POSTPAID",
            brand = "TMOBILE",
            orderRelatedInfoEndDate = "SALES",
            orderType = ProcessPaymentRequest.BussinessDetails.OrderTypes.POSTPAYMENT_ONE_TIME_PAYMENT,
            productGroup = ProcessPaymentRequest.BussinessDetails.ProductGroup.SOFTGOODS,
            shipmentLocation = "U1POSTLEGACY"
        )
    }

    fun buildPaymentMethod(paymentModel: UnAuthPaymentRequestModel): ProcessPaymentRequest.PaymentMethod = ProcessPaymentRequest.PaymentMethod(
        paymentMethodType = ProcessPaymentRequest.PaymentMethod.Code.CREDIT,
        paymentInfo = buildCreditCard(paymentModel),
        paymentMethodStatus = "NEW",
    )

    fun toCardType(name: String): ProcessPaymentRequest.CreditCard.Type {
        // Matching ignores case, and short codes and full names map to the same type. Anything
        // unmatched gives UNKNOWN. That includes "null" produced by a missing card type.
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

        // cardInfo may be null. The string templates below then send the text "null" for each
        // missing field, not an empty string.
        val cardInfo = paymentModel.cardInfo?.cardInfo

        val address = ProcessPaymentRequest.Address()
        address.zip = "${cardInfo?.zipCode}"

        return ProcessPaymentRequest.CreditCard(
            address = address,
            creditCardName = "${cardInfo?.name}",
            cvv = "${cardInfo?.cvv}",
            expirationDate = "${cardInfo?.expiry}".replace("/", ""),
            creditCardType = toCardType("${cardInfo?.cardType}"),
            nonce = "${paymentModel.cardInfo?.pKitNonce}"
        )
    }

    fun getPaymentCallableRequest(paymentModel: UnAuthPaymentRequestModel): ProcessPaymentRequest {
        // The MSISDN is sent only when its length matches an MSISDN. Otherwise the field is null.
        val msisdn = if (UnAuthMsisdnAccountNumberValidator.isMsisdnLength(paymentModel.msisdn)) paymentModel.msisdn else null
        // One timestamp is shared by both time fields
        val currentTimeMillis = System.currentTimeMillis()
        return ProcessPaymentRequest(
            accountNumber = paymentModel.banNumber,
            bussinessDetails = buildBusinessDetails(),
            channelId = ProcessPaymentRequest.ChannelId.Mobile,
            paymentAmount = paymentModel.amount,
            deviceAPILevel = currentTimeMillis,
            eventSubmit = false,
            msisdn = msisdn,
            uniqueOrderNumber = DateTimeUtils.getGuestPayOrderNumber(),
            paymentMethod = buildPaymentMethod(paymentModel),
            preAuth = true,
            transactionID = currentTimeMillis,
            transactionType = ProcessPaymentRequest.TransactionType.BILLPAY_MANAGEPAY,
            userName = paymentModel.email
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
        // Account-number length takes priority. Any other input, including an empty string, is
        // sent as an MSISDN without further checks.
        if (UnAuthMsisdnAccountNumberValidator.isAccountNumberLength(cin)) {
            request.accountNumber = cin
        } else {
            request.msisdn = cin
        }
        // A null token is passed on as null.
        request.tokenRecaptchaResponse = captchaToken
        return request
    }

    // MARK: - LiveData handling

    companion object

    /**
     * There is one LiveData per instance. Through the shared repository singleton, every request
     * writes here and the latest write wins.
     */
    val _unAuthResponse = MutableLiveData<UnAuthApiController<Any>>()
    val unAuthResponse: LiveData<UnAuthApiController<Any>>
        get() = _unAuthResponse
}
