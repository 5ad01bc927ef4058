/*
 * Contract for synchronously reading the ban as a non-null string, without arguments.
 */
package com.valsaro.core.common.customer

interface GetBanUseCase {
    operator fun invoke(): String
}
