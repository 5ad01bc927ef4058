/*
 * Exception with a nullable message; any handler that catches IllegalStateException also catches
 * it.
 */
package com.valsaro.core.connections.auth.apigee.data.remote.dto

public class UnsupportedAlgorithm(
    message: String?,
): IllegalStateException(message)
