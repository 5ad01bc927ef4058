/*
 * Contract for synchronously reading the first name as a non-null string.
 */
package com.valsaro.core.common.customer

interface GetFirstNameUseCase {
    operator fun invoke(): String
}
