package com.valsaro.tmoid.sdk.impl.inbound.bio.exception;

import com.valsaro.tmoid.helperlib.impl.exception.IAMException;

/**
 * Thrown when a Biometric session is no longer valid.
 *
 */
public class NoSessionException extends IAMException {
}
