/*
 * Base exception for repository failures, built from a message, a cause, or both.
 */
package com.valsaro.pr.mytmobile.quarara.data

open class QuararaRepositoryException : Exception {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(cause: Throwable) : super(cause)
}
