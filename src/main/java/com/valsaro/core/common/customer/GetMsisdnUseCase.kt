/*
 * Contract for synchronously reading the msisdn as a non-null string.
 */
package com.valsaro.core.common.customer

interface GetMsisdnUseCase {
    operator fun invoke(): String
}
