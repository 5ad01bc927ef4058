/*
 * Authentication failure type raised by this package; its four constructors simply pass through to
 * AuthenticationException.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;

public class BasException extends AuthenticationException {

  public BasException() {
    super();
  }

  public BasException(String message) {
    super(message);
  }

  public BasException(Throwable cause) {
    super(cause);
  }

  public BasException(String message, Throwable cause) {
    super(message, cause);
  }
}
