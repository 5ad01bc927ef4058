package com.valsaro.tmoid.sdk.impl.inbound.bio.exception;

import com.valsaro.tmoid.helperlib.impl.exception.IAMException;

/**
 * Thrown when the user already has a Bio.
 *
 */
public class BioAlreadyRegisteredException extends IAMException {
}
