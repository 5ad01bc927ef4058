package com.valsaro.tmoid.sdk.impl.exception;

import com.valsaro.tmoid.helperlib.impl.exception.IAMException;

/**
 * Exception thrown when a rebellion user is authenticated
 */
public class RebellionUserException extends IAMException {
}
