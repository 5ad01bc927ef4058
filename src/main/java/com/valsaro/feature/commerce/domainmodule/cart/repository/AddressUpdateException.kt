/*
 * Unchecked exception whose text is carried in errorMessage and errorDetail.
 */
package com.valsaro.feature.commerce.domainmodule.cart.repository

class AddressUpdateException(
    val errorMessage: String,
    val errorDetail: String
) : RuntimeException()
