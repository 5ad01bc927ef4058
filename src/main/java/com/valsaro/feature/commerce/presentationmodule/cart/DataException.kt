/*
 * Wraps a DataResult.Error of any payload type so it can be thrown.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.model.DataResult

data class DataException(val data: DataResult.Error<*>) : Exception()
