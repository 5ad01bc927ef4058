/*
 * Holds the input one authenticator filter receives, as public fields; authenticators is a list of
 * authenticator sets, and each set is a list of AuthenticatorInfo.
 */
package com.dorrotro.android.client.utils;

import android.content.Context;

import com.dorrotro.android.client.asm.api.uaf.json.AuthenticatorInfo;

import java.util.List;

/**
 * Input of an authenticator filter.
 */
public class AuthenticatorFilterInParams {
    public Context context;
    public IAuthenticatorFilter.OperationType operationType;
    public List<List<AuthenticatorInfo>> authenticators;
    public List<String> disallowedAAIDs;
    public boolean showWhenLocked;
    public boolean checkPolicy;
}
