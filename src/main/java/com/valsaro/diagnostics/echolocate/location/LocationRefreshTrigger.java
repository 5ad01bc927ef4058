/*
 * Contract for deciding whether a location refresh is needed and for reporting the cause.
 */
package com.valsaro.diagnostics.echolocate.location;

public interface LocationRefreshTrigger {

    boolean isRefreshLocationNeeded();

    String getCause();
}
