/*
 * Subclass of IAMException that adds no fields and no constructors.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio.exception;

import com.valsaro.tmoid.helperlib.impl.exception.IAMException;

public class NotMeUserBioException extends IAMException {
}
