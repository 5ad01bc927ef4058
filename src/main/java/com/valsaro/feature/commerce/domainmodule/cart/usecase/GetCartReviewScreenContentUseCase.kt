/*
 * Builds the cart review screen content by combining four flows: cart, customer account, customer
 * profile and shipping options. Once every source has emitted, combine re-runs the lambda with the
 * latest value of each whenever any of them emits. The lambda fills a fresh CartContentModel in a
 * fixed order (cart, account, shipping, then profile) and returns the first error it meets, so an
 * earlier source's error hides a later one. Only when all four succeed is the filled model emitted
 * as Success.
 */
package com.valsaro.feature.commerce.domainmodule.cart.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.GetShippingOptionsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * This use case fetches data required on cart review screen from multiple use cases.
 */
class GetCartReviewScreenContentUseCase(
    private val cartUseCase: GetCartUseCase,
    private val customerAccountUseCase: GetCustomerAccountUseCase,
    private val customerProfileUseCase: GetCustomerProfileUseCase,
    private val shippingOptionsUseCase: GetShippingOptionsUseCase,
) {
    operator fun invoke(cartId: String,lineNumber:String): Flow<DataResult<CartContentModel, ApiError>> {
        // Nothing is emitted until each of the four flows has emitted at least once, so one silent
        // source holds back the whole screen.
        return combine(
            cartUseCase(cartId),
            customerAccountUseCase( listOf(lineNumber),"194253401896"),
            customerProfileUseCase(),
            shippingOptionsUseCase(cartId)
        ) { cartDetails, accountsDetails, customerProfileDetails, shippingDetails ->

            var reviewScreenContentModel = CartContentModel()
            // The cart is checked first, so its error wins even when other sources also failed.
            when (cartDetails) {
                is DataResult.Error -> {
                    // Returning early drops the partly filled model; a later emission from any
                    // source builds a new one from scratch.
                    return@combine cartDetails
                }
                is DataResult.Success -> {
                    reviewScreenContentModel.cartId =
                        cartDetails.data.cartId
                }
            }
            // A missing subscriber, device list or device at that index gives an empty device name,
            // as does a lineNumber that isn't an index.
            when (accountsDetails) {
                is DataResult.Error -> {
                    return@combine accountsDetails
                }
                is DataResult.Success -> {
                    // lineNumber is used as an index into the first subscriber's device details
                    reviewScreenContentModel.deviceName =
                        accountsDetails.data.subscribers.firstOrNull()?.deviceDetails?.
                        getOrNull(lineNumber.toIntOrNull() ?: -1)?.model ?:""
                }
            }
            // Shipping is checked before the profile even though the profile flow is passed third,
            // so a shipping error takes precedence.
            when (shippingDetails) {
                is DataResult.Error -> {
                    return@combine shippingDetails
                }
                is DataResult.Success -> {
                    reviewScreenContentModel.shippingOptions =
                        shippingDetails.data
                }
            }
            // The profile error is reported only when cart, account and shipping all succeeded.
            when(customerProfileDetails){
                is DataResult.Error ->{
                    return@combine customerProfileDetails
                }
                is DataResult.Success ->{
                    // Joins the two names with one space, e.g. firstName "Ana" and lastName "Ruiz"
                    // give "Ana Ruiz".
                    reviewScreenContentModel.fullName =
                        customerProfileDetails.data.firstName  + " "+customerProfileDetails.data.lastName
                }

            }
            // Reached only when all four results were Success, so every field set above comes from
            // current data.
            return@combine DataResult.Success(reviewScreenContentModel)
        }
    }
}
