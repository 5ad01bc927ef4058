/*
 * Contract for reading the token; it may return null, so callers must handle absence.
 */
package com.valsaro.core.common.customer

interface GetJwkTokenUseCase {
    operator fun invoke(): String?
}
