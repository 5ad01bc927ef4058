/*
 * Another exception subtype with no message or cause, told apart only by type.
 */
package com.valsaro.core.common.exception

class NetworkException : Exception()
