/*
 * AuthenticationException subclass with no state of its own; its four constructors cover every mix
 * of message and cause, each forwarding straight to the parent.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio.exception;

import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;

public class DorroTroException extends AuthenticationException {

	public DorroTroException(){
		super();
	}
	
	public DorroTroException(String detailMessage) {
		super(detailMessage);
	}

	public DorroTroException(Throwable e) {
		super(e);
	}

	public DorroTroException(String detailMessage, Throwable e) {
		super(detailMessage, e);
	}
}
