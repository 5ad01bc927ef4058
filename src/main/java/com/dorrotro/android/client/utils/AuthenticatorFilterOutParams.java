/*
 * Collects one filter's result through chaining setters, each of which assigns a public field and
 * returns this. The result is either the authenticator sets kept or flags telling how the choice
 * ended. The flags are independent booleans that default to false, and nothing here stops several
 * of them from being set at once.
 */
package com.dorrotro.android.client.utils;

import com.dorrotro.android.client.asm.api.uaf.json.AuthenticatorInfo;

import java.util.List;

/**
 * Output of an authenticator filter: the sets kept, or how the user ended the choice.
 */
public class AuthenticatorFilterOutParams {
    /**
     * Null until setAuthenticators is called.
     */
    public List<List<AuthenticatorInfo>> mAuthenticators;
    public boolean mOperationCanceled;
    public boolean mOperationSystemCanceled;
    public boolean mOperationTimeout;
    public boolean mRetryOnCancel;

    public AuthenticatorFilterOutParams setAuthenticators(List<List<AuthenticatorInfo>> authenticators) {
        mAuthenticators = authenticators;
        return this;
    }

    public AuthenticatorFilterOutParams setOperationCanceled(boolean canceled) {
        mOperationCanceled = canceled;
        return this;
    }

    public AuthenticatorFilterOutParams setOperationSystemCanceled(boolean canceled) {
        mOperationSystemCanceled = canceled;
        return this;
    }

    public AuthenticatorFilterOutParams setOperationTimeout(boolean timeout) {
        mOperationTimeout = timeout;
        return this;
    }

    public AuthenticatorFilterOutParams setRetryOnCancel(boolean retry) {
        mRetryOnCancel = retry;
        return this;
    }
}
