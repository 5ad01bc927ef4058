/*
 * Builds Braavos payment request bodies from app models and sends them through one of three
 * service instances, wrapping each call in a cold Flow that emits one RepositoryResult mapped by
 * NetworkResponseMapper. Guest payment and customer validation go through braavosUnAuthService.
 * OTP payment, OTP landing details and bill PDF calls go through braavosService. The auto-pay
 * calls go through autoPayBraavosService. createProcessPaymentRequest assembles the guest-pay body
 * from createBusinessDetails and createPaymentMethod, which chains to createCreditCard and
 * toCardType. Each service getter calls apiServiceFactory.create on every access, and this class
 * caches nothing.
 */
package com.valsaro.datarepository.braavos

import androidx.annotation.VisibleForTesting
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.braavos.dto.guestpay.ProcessPaymentMapper
import com.valsaro.coredata.braavos.dto.guestpay.ValidateCustomerMapper
import com.valsaro.coredata.braavos.model.BusinessDetails
import com.valsaro.coredata.braavos.model.ChannelId
import com.valsaro.coredata.braavos.model.Code
import com.valsaro.coredata.braavos.model.PaymentRequestHelper
import com.valsaro.coredata.braavos.model.ProductGroup
import com.valsaro.coredata.braavos.model.TransactionType
import com.valsaro.coredata.braavos.model.Type
import com.valsaro.coredata.braavos.model.autopay.AutoPayDetailsResponse
import com.valsaro.coredata.braavos.model.autopay.AutoPayRequest
import com.valsaro.coredata.braavos.model.autopay.AutoPayResponse
import com.valsaro.coredata.braavos.model.guestpay.PaymentErrorResponse
import com.valsaro.coredata.braavos.model.guestpay.PaymentProcessResponse
import com.valsaro.coredata.braavos.model.guestpay.ProcessPaymentRequest
import com.valsaro.coredata.braavos.model.guestpay.UnAuthProcessPaymentRequestModel
import com.valsaro.coredata.braavos.model.guestpay.ValidateCustomerRequest
import com.valsaro.coredata.braavos.model.guestpay.ValidateCustomerResponse
import com.valsaro.coredata.braavos.model.otp.OtpDetailsResponse
import com.valsaro.coredata.braavos.model.otp.OtpProcessPaymentRequest
import com.valsaro.coredata.braavos.model.otp.OtpProcessPaymentResponse
import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.datarepository.Repository
import com.valsaro.datarepository.auth.AuthState
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.network.NetworkResponseMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.ResponseBody

/**
 * apiUrlManager, apiServiceFactory and isAuthenticated are not declared here; they come from the
 * supertypes and drive every service getter below.
 */
class BraavosRepositoryImpl : Repository(), BraavosRepository {

    /**
     * Create the braavos payment request parameters
     */
    fun createProcessPaymentRequest(paymentModel: UnAuthProcessPaymentRequestModel): ProcessPaymentRequest {
        val model = paymentModel
        // The msisdn is kept only when PaymentRequestHelper.isMsisdnLength accepts it, so a value
        // of the wrong length is sent as null rather than failing the request.
        val msisdn = if (PaymentRequestHelper.isMsisdnLength(model.msisdn)) model.msisdn else null
        val businessDetails = createBusinessDetails()
        // The order number is fetched from the helper each time a request is built.
        val orderNumber = PaymentRequestHelper.getGuestPayOrderNumber()
        // The same timestamp is sent in both time fields of the request
        val timestamp = System.currentTimeMillis()
        // Arguments are positional, so their order must match the ProcessPaymentRequest
        // constructor; the unnamed false and true flags would change meaning silently if swapped.
        return ProcessPaymentRequest(
            model.banNumber,
            businessDetails,
            ChannelId.Mobile,
            model.amount,
            timestamp,
            false,
            msisdn,
            orderNumber,
            createPaymentMethod(model),
            true,
            timestamp,
            TransactionType.BILLPAY_MANAGEPAY,
            model.email
        )
    }

    /**
     * The cin becomes accountNumber when isAccountNumberLength accepts it; any other value is sent
     * as msisdn with no further check. The captcha token is passed through as given, including
     * null.
     */
    fun createValidateCustomerRequest(cin: String, captchaToken: String?): ValidateCustomerRequest {
        return if (PaymentRequestHelper.isAccountNumberLength(cin))
            ValidateCustomerRequest(accountNumber = cin, tokenRecaptchaResponse = captchaToken)
        else
            ValidateCustomerRequest(msisdn = cin, tokenRecaptchaResponse = captchaToken)
    }

    /**
     * Business Details
     */
    fun createBusinessDetails(): BusinessDetails {
        // Every call returns the same fixed positional values, and the null positions are left
        // unset.
        return BusinessDetails(
            null,
            "SAMSON",
            "POSTPAID",
            "TMOBILE",
            null,
            null,
            "SALES",
            "POSTPAYMENT_ONE_TIME_PAYMENT",
            null,
            ProductGroup.SOFTGOODS,
            "U1POSTLEGACY"
        )
    }

    /**
     * Matching runs on the upper-cased name, so "visa", "Visa" and "VISA" all give VISA, and
     * "MasterCard" becomes "MASTERCARD" and then MSCD. Any unlisted text falls to UNKNOWN,
     * including the text "null" that createCreditCard produces for a missing type. Kotlin's
     * uppercase() ignores the device locale, so the match does not vary by region.
     */
    fun toCardType(name: String): Type {
        return when (name.uppercase()) {
            "VISA" -> Type.VISA
            "MASTERCARD",
            "MSCD" -> Type.MSCD
            "AMEX",
            "AMERICANEXPRESS" -> Type.AMEX
            "DISC",
            "DISCOVER" -> Type.DISC
            else -> Type.UNKNOWN
        }
    }

    /**
     * Each field is read through safe calls and then passed to toString. In Kotlin, toString on a
     * null receiver yields the text "null" rather than throwing, so a missing card still builds a
     * request. For example, expiry "12/27" becomes "1227" once the slash is removed. The nonce is
     * read from the outer cardInfo, not the nested one.
     */
    fun createCreditCard(paymentModel: UnAuthProcessPaymentRequestModel): ProcessPaymentRequest.CreditCard {
        val cardInfo = paymentModel.cardInfo?.cardInfo
        val address = ProcessPaymentRequest.Address().apply {
            zip = cardInfo?.zipCode.toString()
        }
        return ProcessPaymentRequest.CreditCard(
            address,
            cardInfo?.name.toString(),
            cardInfo?.cvv.toString(),
            cardInfo?.expiry.toString().replace("/",""),
            toCardType(cardInfo?.cardType.toString()),
            paymentModel.cardInfo?.pKitNonce.toString()
        )
    }

    /**
     * The method code is always CREDIT, and the card details always come from createCreditCard.
     */
    fun createPaymentMethod(paymentModel: UnAuthProcessPaymentRequestModel) =
            ProcessPaymentRequest.PaymentMethod(Code.CREDIT, createCreditCard(paymentModel), false, "NEW")

    override fun validateGuestPayCustomer(
        number: String,
        captchaToken: String?
    ): Flow<RepositoryResult<ValidateCustomerResponse, CommonApiError>> {
        // The flow is cold, so the request is built and the call made only when it is collected,
        // once for each collection.
        return flow {
            val response = braavosUnAuthService.validateGuestPayCustomer(
                createValidateCustomerRequest(
                    number,
                    captchaToken
                )
            )
            // ValidateCustomerMapper is passed explicitly to the mapper, unlike the auto-pay and
            // OTP flows, which use the default arguments.
            emit(NetworkResponseMapper.mapToRepositoryResult(response,null,ValidateCustomerMapper))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The getter checks whether the auth URL for the BRAAVOS tag is empty. If it is, getApiBaseUrl
     * supplies the base URL; otherwise getMegApiBaseUrl does. The isAuthenticated(AUTH) result is
     * used both for this choice and for the factory call.
     */
    @VisibleForTesting
    val braavosService: BraavosService
        get() {
            val serviceClass = BraavosService::class.java
            val tag = APIServiceName.BRAAVOS
            val cmp = AuthState.AUTH
            val urlEmpty = apiUrlManager.isTagAuthUrlEmpty(tag, isAuthenticated(cmp))
            val authenticated = isAuthenticated(cmp)
            return apiServiceFactory.create(
                if (urlEmpty) {
                    apiUrlManager.getApiBaseUrl(tag, authenticated)
                } else {
                    apiUrlManager.getMegApiBaseUrl(tag, authenticated)
                }, serviceClass, authenticated, false
            )
        }

    /**
     * This getter matches braavosService line for line except that it uses AuthState.UN_AUTH,
     * which changes both the URL lookup and the authenticated flag given to the factory.
     */
    @VisibleForTesting
    val braavosUnAuthService: BraavosService
        get() {
            val serviceClass = BraavosService::class.java
            val tag = APIServiceName.BRAAVOS
            val cmp = AuthState.UN_AUTH
            val urlEmpty = apiUrlManager.isTagAuthUrlEmpty(tag, isAuthenticated(cmp))
            val authenticated = isAuthenticated(cmp)
            return apiServiceFactory.create(
                if (urlEmpty) {
                    apiUrlManager.getApiBaseUrl(tag, authenticated)
                } else {
                    apiUrlManager.getMegApiBaseUrl(tag, authenticated)
                }, serviceClass, authenticated, false
            )
        }

    /**
     * Auto pay always uses the plain base URL with authentication, with no empty-URL check.
     */
    @VisibleForTesting
    val autoPayBraavosService: BraavosService
        get() {
            // Only getApiBaseUrl is consulted here, so a change to the URL-selection logic in the
            // other two getters does not reach the auto-pay calls.
            val serviceClass = BraavosService::class.java
            val tag = APIServiceName.BRAAVOS
            val cmp = AuthState.AUTH
            val authenticated = isAuthenticated(cmp)
            return apiServiceFactory.create(
                apiUrlManager
                    .getApiBaseUrl(tag, authenticated),
                serviceClass, authenticated, false
            )
        }

    /**
     * The caller's request is sent unchanged over the authenticated service.
     */
    override fun processOtpPayment(paymentRequest: OtpProcessPaymentRequest): Flow<RepositoryResult<OtpProcessPaymentResponse, PaymentErrorResponse>> {
        return flow {
            val response = braavosService.processOtpPayment(paymentRequest)
            emit(NetworkResponseMapper.mapToRepositoryResult(response))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The request is built inside the flow, so every collection gets a new timestamp and order
     * number, and the building work runs on the IO dispatcher together with the call.
     */
    override fun processGuestPayment(paymentModel: UnAuthProcessPaymentRequestModel): Flow<RepositoryResult<PaymentProcessResponse, PaymentErrorResponse>> {
        return flow {
            val request = createProcessPaymentRequest(paymentModel)
            val response = braavosUnAuthService.processGuestPayment(request)
            emit(NetworkResponseMapper.mapToRepositoryResult(response,null,ProcessPaymentMapper))
        }.flowOn(Dispatchers.IO)
    }

    override fun getAutoPayLandingDetails(): Flow<RepositoryResult<AutoPayDetailsResponse, PaymentErrorResponse>> {
        return flow {
            val response = autoPayBraavosService.getAutoPayLandingDetails()
            emit(NetworkResponseMapper.mapToRepositoryResult(response))
        }.flowOn(Dispatchers.IO)
    }
    /**
     * The ResponseBody is handed back as is, so the collector reads the PDF bytes and owns the
     * stream.
     */
    override fun getBillPdf(id:String, system:String, type:String): Flow<RepositoryResult<ResponseBody, CommonApiError>> {
        return flow {
            val response = braavosService.getBillPdf(id,system,type)
            emit(NetworkResponseMapper.mapToRepositoryResult(response))
        }
    }
    /**
     * Setup and update send the same AutoPayRequest type to different service methods.
     */
    override fun setupAutoPay(request: AutoPayRequest): Flow<RepositoryResult<AutoPayResponse, PaymentErrorResponse>> {
        return flow {
            val response = autoPayBraavosService.setupAutoPay(request)
            emit(NetworkResponseMapper.mapToRepositoryResult(response))
        }.flowOn(Dispatchers.IO)
    }
    /**
     * Delete sends no body; the service method is called with no arguments.
     */
    override fun deleteAutoPay(): Flow<RepositoryResult<AutoPayResponse, PaymentErrorResponse>> {
        return flow {
            val response = autoPayBraavosService.deleteAutoPay()
            emit(NetworkResponseMapper.mapToRepositoryResult(response))
        }.flowOn(Dispatchers.IO)
    }

    override fun updateAutoPay(request: AutoPayRequest): Flow<RepositoryResult<AutoPayResponse, PaymentErrorResponse>> {
        return flow {
            val response = autoPayBraavosService.updateAutoPay(request)
            emit(NetworkResponseMapper.mapToRepositoryResult(response))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * OTP landing details use the authenticated service, the same one as processOtpPayment.
     */
    override fun getOtpLandingDetails(): Flow<RepositoryResult<OtpDetailsResponse, PaymentErrorResponse>> {
        return flow {
            val response = braavosService.getOtpLandingDetails()
            emit(NetworkResponseMapper.mapToRepositoryResult(response))
        }.flowOn(Dispatchers.IO)
    }
}
