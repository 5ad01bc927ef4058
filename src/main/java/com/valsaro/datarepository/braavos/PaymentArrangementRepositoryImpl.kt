/*
 * Exposes payment arrangement operations as cold Flows that each emit exactly one
 * RepositoryResult. Every public method follows the same path: build a fresh
 * PaymentArrangementService, make one suspend call, convert the NetworkResponse with
 * NetworkResponseMapper, and emit it. The upstream work runs on the injected dispatcher through
 * flowOn, so collectors receive results on their own context. No state is kept between calls apart
 * from the dispatcher.
 */
package com.valsaro.datarepository.braavos

import com.valsaro.core.common.error.model.PaymentApiError
import com.valsaro.coredata.braavos.dto.pa.DeletePaymentArrangementResponseMapper
import com.valsaro.coredata.braavos.dto.pa.PaymentArrangementDetailsResponseMapper
import com.valsaro.coredata.braavos.model.pa.DeletePaymentArrangementResponse
import com.valsaro.coredata.braavos.model.pa.PaymentArrangementDetailsResponse
import com.valsaro.coredata.braavos.model.pa.SetUpPARequest
import com.valsaro.coredata.braavos.model.pa.UpdatePARequest
import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.datarepository.Repository
import com.valsaro.datarepository.auth.AuthState
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.network.NetworkResponseMapper
import com.valsaro.pr.androidcommon.concurrency.CommonThreadPoolExecutor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * When no dispatcher is passed, each instance builds its own thread pool named after this class.
 * Tests can inject a dispatcher instead.
 */
class PaymentArrangementRepositoryImpl(
    private val dispatcher: CoroutineDispatcher =
        CommonThreadPoolExecutor(PaymentArrangementRepositoryImpl::class.java.simpleName).asCoroutineDispatcher()
) : Repository(), PaymentArrangementRepository {

    /**
     * Auth state is read on every call, so each flow picks up the current login state when it is
     * collected. The same flag chooses both the Braavos base URL and whether the client is built
     * as authenticated, which keeps the two consistent.
     */
    fun createPaymentArrangementService(): PaymentArrangementService {
        val isAuthenticated = isAuthenticated(AuthState.AUTH)
        return apiServiceFactory.create(
            apiUrlManager.getApiBaseUrl(APIServiceName.BRAAVOS, isAuthenticated),
            PaymentArrangementService::class.java,
            isAuthenticated,
            false
        )
    }

    /**
     * Nothing runs until the flow is collected, and every new collection sends a new DELETE
     * request.
     */
    override fun deletePaymentArrangement(): Flow<RepositoryResult<DeletePaymentArrangementResponse, PaymentApiError>> = flow {
        val paymentArrangementService = createPaymentArrangementService()
        val result = paymentArrangementService.deletePaymentArrangement()

        // The mapper turns the DTO into the domain DeletePaymentArrangementResponse on success.
        emit(
            NetworkResponseMapper.mapToRepositoryResult(
                response = result,
                mapper = DeletePaymentArrangementResponseMapper
            )
        )
    }.flowOn(dispatcher)

    override fun fetchPaymentArrangementDetails(): Flow<RepositoryResult<PaymentArrangementDetailsResponse, PaymentApiError>> = flow {
        val paService = createPaymentArrangementService()
        val result = paService.getPaymentArrangementDetails()
        emit(
            NetworkResponseMapper.mapToRepositoryResult(
                response = result,
                mapper = PaymentArrangementDetailsResponseMapper
            )
        )
    }.flowOn(dispatcher)

    /**
     * Only the status matters here, so the overload without a mapper is used for the Unit body.
     */
    override fun removePaymentArrangementPaymentMethod(): Flow<RepositoryResult<Unit, PaymentApiError>> = flow {
        val paymentArrangementService = createPaymentArrangementService()
        val result = paymentArrangementService.deletePaymentArrangementPaymentMethod()

        emit(NetworkResponseMapper.mapToRepositoryResult(result))
    }.flowOn(dispatcher)

    /**
     * The request object is sent unchanged as the POST body.
     */
    override fun setUpPaymentArrangement(request: SetUpPARequest): Flow<RepositoryResult<Unit, PaymentApiError>> = flow {
        val paymentArrangementService = createPaymentArrangementService()
        val result = paymentArrangementService.setUpPaymentArrangement(request)
        emit(NetworkResponseMapper.mapToRepositoryResult(result))
    }.flowOn(dispatcher)

    override fun updatePaymentArrangement(request: UpdatePARequest): Flow<RepositoryResult<Unit, PaymentApiError>> = flow {
        val paymentArrangementService = createPaymentArrangementService()
        val result = paymentArrangementService.updatePaymentArrangement(request)
        emit(NetworkResponseMapper.mapToRepositoryResult(result))
    }.flowOn(dispatcher)
}
