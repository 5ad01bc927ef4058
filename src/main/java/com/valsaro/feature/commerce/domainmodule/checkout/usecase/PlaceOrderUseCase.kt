/*
 * Places an order by chaining flows: it reads the cached cart id, gets a fingerprint id, loads the
 * saved card metadata and the billing address, and builds a payment request from them. After the
 * payment call, the fingerprint id and cart id go to a final step run by
 * PlaceOrderUseCaseInvokeClosure1x3. Each stage starts only from the value emitted by the one
 * before it, through dataResultFlatMapConcat.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedCartIdUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCustomerProfileUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.model.makepayment.MakePaymentDataRequest
import com.valsaro.feature.commerce.domainmodule.checkout.model.order.Order
import com.valsaro.feature.commerce.domainmodule.usecases.GetPaymentBillingAddressUseCase
import com.valsaro.feature.commerce.domainmodule.usecases.GetPaymentCardMetadataUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

/**
 * The collaborators are public properties, and the whole instance is passed to
 * PlaceOrderUseCaseInvokeClosure1x3 for the last step.
 */
class PlaceOrderUseCase(
    val getFingerPrintUseCase: GetFingerPrintUseCase,
    val getCustomerProfileUseCase: GetCustomerProfileUseCase,
    val makePaymentUseCase: MakePaymentUseCase,
    val makeOrderUseCase: MakeOrderUseCase,
    val getPaymentCardMetadataUseCase: GetPaymentCardMetadataUseCase,
    val getPaymentBillingAddressUseCase: GetPaymentBillingAddressUseCase,
    val getCachedCartIdUseCase: GetCachedCartIdUseCase,
) {
    /**
     * isPSimInOrder is used only for the fingerprint lookup, and isEipOrder only in the final
     * step; flowOn(Dispatchers.IO) moves the work of the whole chain onto the IO dispatcher.
     */
    operator fun invoke(
        amount: Double,
        extCartId: String,
        fullAuthIndicator: Boolean,
        isPSimInOrder: Boolean,
        isEipOrder: Boolean,
    ): Flow<DataResult<Order, ApiError>> = getCachedCartIdUseCase()
        .dataResultFlatMapConcat { cartId ->
            getFingerPrintUseCase(isPSimInOrder)
                .dataResultFlatMapConcat { fingerPrintId ->
                    getPaymentCardMetadataUseCase().dataResultFlatMapConcat { cardMetadata ->
                        val cardInfo = cardMetadata?.cardInfo
                        // If the metadata, its cardInfo or the name is null, the lambda returns a
                        // one-item flow holding a GeneralError and builds no payment request.
                        val fullName = cardInfo?.name
                            ?: return@dataResultFlatMapConcat flowOf(
                                DataResult.Error.GeneralError(
                                    Exception("Could not make a request for Make a Payment"),
                                ),
                            )
                        // The name is split on single spaces, so "Ann Marie Lee" gives first "Ann"
                        // and last "Lee", and the middle part is dropped.
                        val nameSplit = fullName.split(" ")
                        // A one-word name such as "Jane" becomes both the first and the last name,
                        // giving the full name "Jane Jane".
                        val firstName = nameSplit.first()
                        // Falls back to the first name when the last part is empty
                        val lastName = nameSplit.last().ifEmpty { nameSplit.first() }
                        // The fingerprint id is paired with the request so it survives the payment
                        // call, whose result is then mapped back to that id.
                        getPaymentBillingAddressUseCase().dataResultMap { address ->
                            fingerPrintId to MakePaymentDataRequest(
                                address,
                                amount,
                                cardInfo.encryptedValidatedCardNumber.toString(),
                                cardInfo.cardType.toString(),
                                cartId,
                                cardInfo.cvv.toString(),
                                cardInfo.expiry.toString(),
                                extCartId,
                                fingerPrintId,
                                firstName,
                                fullAuthIndicator,
                                "$firstName $lastName",
                                lastName,
                            )
                        }
                    }
                }
                .dataResultFlatMapConcat { (fingerPrintId, requestData) ->
                    makePaymentUseCase(requestData).dataResultMap { fingerPrintId }
                }
                .dataResultFlatMapConcat(
                    PlaceOrderUseCaseInvokeClosure1x3(this@PlaceOrderUseCase, cartId, isEipOrder),
                )
        }
        .flowOn(Dispatchers.IO)
}
