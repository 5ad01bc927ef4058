/*
 * Defines an exception subtype constructed with no message and no cause.
 */
package com.valsaro.core.common.exception

class GenericException : Exception()
