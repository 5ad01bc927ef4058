/*
 * Exposes the cart, plan, payment, address, line, order and trial calls of DABApiService as cold
 * Kotlin flows that each emit a single RepositoryResult when they complete normally. Almost every
 * method follows one path: inside a flow builder it awaits the service call, hands the response to
 * NetworkResponseMapper.mapToRepositoryResult (sometimes with a body mapper), emits the outcome,
 * and moves that upstream work onto the shared dispatcher with flowOn. getPublicKeyCredit adds a
 * local lookup in roomDataStore before going to the network. updatePersonalInfo does not map its
 * response at all. Nothing runs until a flow is collected, and collecting the same flow again
 * repeats the request.
 */
package com.valsaro.giffen.data.giffen

import android.annotation.SuppressLint
import android.content.Context

import com.valsaro.giffen.core.account.dto.AccountContactInfoRequestDto
import com.valsaro.giffen.core.account.trial.model.TrialContactInfoRequest
import com.valsaro.giffen.core.account.trial.model.TrialContactInfoResponse
import com.valsaro.giffen.core.address.dto.AddressSuggestionsResponseDto
import com.valsaro.giffen.core.address.dto.CartAddressesResponseDto
import com.valsaro.giffen.core.address.dto.ValidateAddressResponseDto
import com.valsaro.giffen.core.address.dto.ValidateOrUpdateAddressRequestDto
import com.valsaro.giffen.core.cart.cartdetail.CartDetailResponse
import com.valsaro.giffen.core.cart.createcart.CreateCartResponse
import com.valsaro.giffen.core.cart.creditcheck.dto.PublicKeyDto
import com.valsaro.giffen.core.cart.creditcheck.model.CreditCheckRequest
import com.valsaro.giffen.core.device.dto.SupportedDevicesResponseDto
import com.valsaro.giffen.core.event.EventHistoryMapper
import com.valsaro.giffen.core.event.dto.EventsHistoryResponse
import com.valsaro.giffen.core.giffen.networkpassport.eligibility.model.NetworkTypeResponse
import com.valsaro.giffen.core.giffen.networkpassport.eligibility.model.TrialOfferEligibilityRequest
import com.valsaro.giffen.core.giffen.networkpassport.eligibility.model.TrialOfferEligibilityResponse
import com.valsaro.giffen.core.giffen.networkpassport.order.model.TrialOrderRequest
import com.valsaro.giffen.core.giffen.networkpassport.order.model.TrialOrderResponse
import com.valsaro.giffen.core.giffen.networkpassport.scorecard.NetworkScorecardMapper
import com.valsaro.giffen.core.giffen.networkpassport.scorecard.model.NetworkScoreCardRequest
import com.valsaro.giffen.core.giffen.networkpassport.scorecard.model.NetworkScorecard
import com.valsaro.giffen.core.giffen.order.model.OrderStatusRequest
import com.valsaro.giffen.core.giffen.order.model.OrderStatusResponse
import com.valsaro.giffen.core.giffen.order.model.SubmitOrderRequest
import com.valsaro.giffen.core.giffen.order.model.SubmitOrderResponse
import com.valsaro.giffen.core.giffen.order.model.SubmitSecondaryLineRequest
import com.valsaro.giffen.core.giffen.order.model.SubmitSecondaryLineResponse
import com.valsaro.giffen.core.giffen.portin.model.StartPortInRequest
import com.valsaro.giffen.core.identity.dto.IdentificationsResponseDto
import com.valsaro.giffen.core.line.dto.PortEligibilityResponseDto
import com.valsaro.giffen.core.line.model.BYODLinesResponse
import com.valsaro.giffen.core.line.model.PortEligibilityRequest
import com.valsaro.giffen.core.line.model.UpdateLineRequest
import com.valsaro.giffen.core.payment.AutoPayDiscountEligibilityRequest
import com.valsaro.giffen.core.payment.PaymentMethodsRequest
import com.valsaro.giffen.core.payment.PaymentMethodsResponse
import com.valsaro.giffen.core.payment.PaymentRequest
import com.valsaro.giffen.core.payment.UpdateAutopayRequest
import com.valsaro.giffen.core.pin.SecurityPinRequest
import com.valsaro.giffen.core.plan.AddPlansRequest
import com.valsaro.giffen.core.plan.AddPlansResponse
import com.valsaro.giffen.core.plan.dto.PlanComparisonResponseDto
import com.valsaro.giffen.core.plan.dto.PlansResponseDto
import com.valsaro.giffen.core.profile.dto.ProfileResponseDto
import com.valsaro.giffen.data.roomdata.RoomDataStore
import com.valsaro.giffen.data.util.errors.DabApiError
import com.valsaro.giffen.data.util.network.NetworkResponseMapper
import com.valsaro.giffen.data.util.repository.RepositoryResult
import com.valsaro.pr.androidcommon.concurrency.CommonThreadPoolExecutor
import com.valsaro.pr.androidcommon.log.TmoLog

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

/**
 * Implements DABRepository over the API service; every public method returns a fresh flow, so
 * calls carry no per-request state in this class apart from the cached key read through
 * roomDataStore. The default dispatcher wraps a CommonThreadPoolExecutor named after this class,
 * and the internal visibility of roomDataStore lets other code in the module reach it through a
 * repository instance.
 */
@ExperimentalSerializationApi
class DABRepositoryImpl(
    private val dabApiService: DABApiService,
    private val json: Json,
    internal val roomDataStore: RoomDataStore,
    private val dispatcher: CoroutineDispatcher = CommonThreadPoolExecutor(
        DABRepositoryImpl::class.java.simpleName
    ).asCoroutineDispatcher(),
    private val context: Context
) : DABRepository {

    /**
     * Shows the pattern used throughout: the suspend service call and the mapping both run on the
     * dispatcher because of flowOn, while the collector receives the emitted result in its own
     * context. Collecting this flow twice sends two add-plan requests for the cart.
     */
    override fun addPlansInCart(
        cartId: String,
        addPlansRequest: AddPlansRequest
    ): Flow<RepositoryResult<AddPlansResponse, DabApiError>> = flow {
        val response = dabApiService.addPlansInCart(cartId, addPlansRequest)
        // Every success or failure shape of the raw response is turned into RepositoryResult by
        // NetworkResponseMapper; this class adds no error handling of its own, so anything the
        // call throws reaches the collector as an exception.
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(dispatcher)

    override fun addSecurityPin(
        cartId: String,
        securityPinRequest: SecurityPinRequest
    ): Flow<RepositoryResult<Unit, DabApiError>> = flow {
        val response = dabApiService.addSecurityPin(cartId, securityPinRequest)
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(dispatcher)

    /**
     * Returns RepositoryResult of Unit, so a collector learns only whether the eligibility request
     * succeeded, not any details of the response body.
     */
    override fun autoPayDiscountEligibility(
        cartId: String,
        request: AutoPayDiscountEligibilityRequest
    ): Flow<RepositoryResult<Unit, DabApiError>> = flow {
        val response = dabApiService.autoPayDiscountEligibility(cartId, request)
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(dispatcher)

    override fun checkPortInEligibility(
        portEligibilityRequest: PortEligibilityRequest
    ): Flow<RepositoryResult<PortEligibilityResponseDto, DabApiError>> = flow {
        val response = dabApiService.checkPortInEligibility(portEligibilityRequest)
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(dispatcher)

    override fun checkTrialEligibility(
        trialEligibilityRequest: TrialOfferEligibilityRequest
    ): Flow<RepositoryResult<TrialOfferEligibilityResponse, DabApiError>> = flow {
        val response = dabApiService.checkTrialEligibility(trialEligibilityRequest)
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(dispatcher)

    override fun createCart(): Flow<RepositoryResult<CreateCartResponse, DabApiError>> = flow {
        val response = dabApiService.createCart()
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(dispatcher)

    override fun creditCheck(
        cartId: String,
        creditCheckRequest: CreditCheckRequest
    ): Flow<RepositoryResult<Unit, DabApiError>> = flow {
        val response = dabApiService.creditCheck(cartId, creditCheckRequest)
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(dispatcher)

    override fun deleteLine(
        cartId: String,
        lineId: String
    ): Flow<RepositoryResult<Unit, DabApiError>> = flow {
        val response = dabApiService.deleteLine(cartId, lineId)
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(dispatcher)

    /**
     * Unlike the plain calls, this one supplies EventHistoryMapper, and the declared result type
     * EventsHistoryResponse is what comes out of mapToRepositoryResult with that mapper.
     */
    override fun eventsHistory(cartId: String): Flow<RepositoryResult<EventsHistoryResponse, DabApiError>> = flow {
        val response = dabApiService.eventsHistory(cartId)
        emit(NetworkResponseMapper.mapToRepositoryResult(response, mapper = EventHistoryMapper))
    }.flowOn(dispatcher)

    override fun getAddressSuggestions(
        partialAddress: String,
        maxAddressResults: String,
        subWorkflowId: String
    ): Flow<RepositoryResult<AddressSuggestionsResponseDto, DabApiError>> = flow {
        // All three strings are forwarded as given; the result limit travels as a String, so no
        // numeric parsing or range check happens here.
        val response = dabApiService.getAddressSuggestions(partialAddress, maxAddressResults, subWorkflowId)
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(dispatcher)

    override fun getBYODLines(
        cartId: String
    ): Flow<RepositoryResult<BYODLinesResponse, DabApiError>> = flow {
        // The service method is named bYODLines while the repository method is getBYODLines; only
        // the repository name is part of DABRepository.
        val response = dabApiService.bYODLines(cartId)
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(dispatcher)

    /**
     * validateCart is passed straight through to the service, which decides what the flag changes.
     */
    override fun getCartDetail(
        cartId: String,
        validateCart: Boolean
    ): Flow<RepositoryResult<CartDetailResponse, DabApiError>> = flow {
        val response = dabApiService.getCartDetail(cartId, validateCart)
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(dispatcher)

    override fun getIdentifications(): Flow<RepositoryResult<IdentificationsResponseDto, DabApiError>> = flow {
        val response = dabApiService.getIdentifications()
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(dispatcher)

    /**
     * variant may be null and is forwarded unchanged, so make and model alone can be sent.
     */
    override fun getNetworkType(
        make: String,
        model: String,
        variant: String?
    ): Flow<RepositoryResult<NetworkTypeResponse, DabApiError>> = flow {
        val response = dabApiService.getNetworkType(make, model, variant)
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(dispatcher)

    override fun getPaymentMethods(
        request: PaymentMethodsRequest
    ): Flow<RepositoryResult<PaymentMethodsResponse, DabApiError>> = flow {
        val response = dabApiService.getPaymentMethods(request)
        // Writes the string form of the whole response to the log at warning level before mapping,
        // whatever the outcome of the call.
        TmoLog.w("<Giffen Payment>  getPaymentMethods Error=$response")
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(dispatcher)

    /**
     * Reads the key from local storage first, under the entity name publicKeyCreditCheck, and only
     * calls the network when nothing is stored.
     */
    override fun getPublicKeyCredit(): Flow<RepositoryResult<PublicKeyDto, DabApiError>> = flow {
        // First check the room data for the public key
        val cachedKey = roomDataStore.getEntityByName<PublicKeyDto>("publicKeyCreditCheck")

        // On a hit the stored DTO is wrapped as Success and return@flow ends the builder, so
        // exactly one value is emitted and no network request is made.
        if (cachedKey != null) { //There's a cached key!
            emit(RepositoryResult.Success(cachedKey))
            return@flow
        }

        //Get the key from the network and map the results
        val networkResponse = dabApiService.getPublicKeyCredit()
        // On a miss the mapper also receives, as its cache argument, an object built from this
        // repository instance; which result it receives is up to NetworkResponseMapper.
        emit(
            NetworkResponseMapper.mapToRepositoryResult(
                response = networkResponse,
                cache = DABRepositoryImplGetPublicKeyCreditClosure1x2x1(this@DABRepositoryImpl)
            )
        )
    }.flowOn(context = dispatcher)

    override fun getSupportedDevices(
        partialPhoneModel: String,
        maxResults: String
    ): Flow<RepositoryResult<SupportedDevicesResponseDto, DabApiError>> = flow {
        val response = dabApiService.supportedDevices(partialPhoneModel, maxResults)
        // requireNotNull throws IllegalArgumentException inside the flow if the service returned
        // null, so the collector gets that exception rather than a RepositoryResult.
        emit(NetworkResponseMapper.mapToRepositoryResult(requireNotNull(response)))
    }.flowOn(dispatcher)

    /**
     * The lint suppression affects only Android lint output for this method and changes nothing at
     * runtime; the body is the same two-step call and map as its neighbours.
     */
    @SuppressLint("SuspiciousIndentation")
    override fun getTrialContactInfo(
        trialContactInfoRequest: TrialContactInfoRequest
    ): Flow<RepositoryResult<TrialContactInfoResponse, DabApiError>> = flow {
        val response = dabApiService.getTrialContactInfo(trialContactInfoRequest)
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(dispatcher)

    override fun networkScorecard(
        networkScoreCardRequest: NetworkScoreCardRequest
    ): Flow<RepositoryResult<NetworkScorecard, DabApiError>> = flow {
        val response = dabApiService.networkScorecard(networkScoreCardRequest)
        // NetworkScorecardMapper turns the response into the NetworkScorecard model, which is why
        // the result type here is a model rather than a DTO.
        emit(NetworkResponseMapper.mapToRepositoryResult(response, mapper = NetworkScorecardMapper))
    }.flowOn(dispatcher)

    /**
     * Order lookups are keyed by orderKey, not cartId, so callers need the key from a submitted
     * order before polling status.
     */
    override fun orderStatus(
        orderKey: String,
        orderStatusRequest: OrderStatusRequest
    ): Flow<RepositoryResult<OrderStatusResponse, DabApiError>> = flow {
        val response = dabApiService.orderStatus(orderKey, orderStatusRequest)
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(dispatcher)

    override fun payment(
        cartId: String,
        request: PaymentRequest
    ): Flow<RepositoryResult<Unit, DabApiError>> = flow {
        // Another Unit result: the payment outcome is reduced to success or DabApiError with no
        // body.
        val response = dabApiService.payment(cartId, request)
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(dispatcher)

    override fun planComparison(
        soc: String
    ): Flow<RepositoryResult<PlanComparisonResponseDto, DabApiError>> = flow {
        val response = dabApiService.planComparison(soc)
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(dispatcher)

    override fun plans(): Flow<RepositoryResult<PlansResponseDto, DabApiError>> = flow {
        val response = dabApiService.plans()
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(dispatcher)

    override fun profile(cartId: String): Flow<RepositoryResult<ProfileResponseDto, DabApiError>> = flow {
        val response = dabApiService.profile(cartId)
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(dispatcher)

    /**
     * Port-in is also keyed by orderKey, tying it to an order that already exists rather than to
     * the cart.
     */
    override fun startPortIn(
        orderKey: String,
        startPortInRequest: StartPortInRequest
    ): Flow<RepositoryResult<Unit, DabApiError>> = flow {
        val response = dabApiService.startPortIn(orderKey, startPortInRequest)
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(dispatcher)

    override fun submitOrder(
        cartId: String,
        submitOrderRequest: SubmitOrderRequest
    ): Flow<RepositoryResult<SubmitOrderResponse, DabApiError>> = flow {
        val response = dabApiService.submitOrder(cartId, submitOrderRequest)
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(dispatcher)

    override fun submitSecondaryLine(
        submitSecondaryLineRequest: SubmitSecondaryLineRequest
    ): Flow<RepositoryResult<SubmitSecondaryLineResponse, DabApiError>> = flow {
        val response = dabApiService.submitSecondaryLine(submitSecondaryLineRequest)
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(dispatcher)

    override fun submitTrialOrder(
        trialOrderRequest: TrialOrderRequest
    ): Flow<RepositoryResult<TrialOrderResponse, DabApiError>> = flow {
        val response = dabApiService.submitTrialOrder(trialOrderRequest)
        // As with supported devices, a null response throws from requireNotNull instead of
        // becoming an error result.
        emit(NetworkResponseMapper.mapToRepositoryResult(requireNotNull(response)))
    }.flowOn(dispatcher)

    override fun updateAddresses(
        cartId: String,
        updateAddressesRequestDto: ValidateOrUpdateAddressRequestDto
    ): Flow<RepositoryResult<CartAddressesResponseDto, DabApiError>> = flow {
        // The update and the validate calls share ValidateOrUpdateAddressRequestDto, but only this
        // one is scoped to a cart and returns the cart's addresses.
        val response = dabApiService.updateAddresses(cartId, updateAddressesRequestDto)
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(dispatcher)

    override fun updateAutopay(
        cartId: String,
        request: UpdateAutopayRequest
    ): Flow<RepositoryResult<Unit, DabApiError>> = flow {
        val response = dabApiService.updateAutopay(cartId, request)
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(dispatcher)

    /**
     * cartId and lineId are nullable and forwarded without checks, so null values reach the
     * service call as they are.
     */
    override fun updateLineInfo(
        cartId: String?,
        lineId: String?,
        updateLineRequest: UpdateLineRequest
    ): Flow<RepositoryResult<Unit, DabApiError>> = flow {
        val response = dabApiService.updateLineInfo(cartId, lineId, updateLineRequest)
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(dispatcher)

    override fun updatePersonalInfo(
        cartId: String,
        accountContactInfo: AccountContactInfoRequestDto
    ): Flow<RepositoryResult<Boolean, DabApiError>> = flow {
        // The service response is discarded and Success(true) is emitted whenever the call returns
        // without throwing; this method never emits false or an error result, and failures surface
        // only as exceptions thrown to the collector.
        dabApiService.updatePersonalInfo(cartId, accountContactInfo)
        emit(RepositoryResult.Success(true))
    }.flowOn(dispatcher)

    override fun validateAddresses(
        validateAddressRequestDto: ValidateOrUpdateAddressRequestDto,
        subWorkflowId: String
    ): Flow<RepositoryResult<ValidateAddressResponseDto, DabApiError>> = flow {
        // subWorkflowId is sent alongside the request body, matching the address suggestion call,
        // which takes the same identifier.
        val response = dabApiService.validateAddresses(validateAddressRequestDto, subWorkflowId)
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(dispatcher)
}
