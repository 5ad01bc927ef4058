package com.valsaro.tmoid.sdk.impl.inbound.bio.exception;

import com.valsaro.tmoid.helperlib.impl.exception.IAMException;

/**
 * Thrown when the feature is not enabled for the client.
 *
 */
public class BioNotEnabledException extends IAMException {
}
