package com.valsaro.tmoid.sdk.impl.inbound.bio.exception;

import com.valsaro.tmoid.helperlib.impl.exception.IAMException;

/**
 * Thrown when the user is not enrolled with BIO.
 *
 */

public class BioNotRegisteredException extends IAMException {
}
