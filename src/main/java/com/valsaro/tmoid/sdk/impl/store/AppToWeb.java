package com.valsaro.tmoid.sdk.impl.store;

import org.immutables.value.Value;

/**
 * Immutable holder for the app-to-web state: whether the login came from a web page, and the URI
 * to send the user back to.
 */
@Value.Immutable
public abstract class AppToWeb {

    public abstract boolean isAppToWeb();

    public abstract String redirectUri();
}
