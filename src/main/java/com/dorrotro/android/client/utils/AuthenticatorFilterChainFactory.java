package com.dorrotro.android.client.utils;

import java.util.List;

/**
 * Builds the authenticator filter chain from the filter-chain extension's data (null: the default
 * chain). One factory serves the process.
 */
public abstract class AuthenticatorFilterChainFactory {
    private static AuthenticatorFilterChainFactory instance;

    public static synchronized AuthenticatorFilterChainFactory getInstance() {
        return instance;
    }

    public static synchronized void setInstance(AuthenticatorFilterChainFactory factory) {
        instance = factory;
    }

    public abstract List<IAuthenticatorFilter> createFilterChain(String filterChainData);
}
