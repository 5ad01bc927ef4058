/*
 * An IAMException subtype with no members, so only the implicit no-argument constructor exists.
 */
package com.valsaro.tmoid.helperlib.impl.exception;

public class AgentConnectionException extends IAMException {
}
