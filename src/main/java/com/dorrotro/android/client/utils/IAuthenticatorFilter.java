package com.dorrotro.android.client.utils;

/**
 * One step of the authenticator selection chain: takes the candidate authenticator sets and
 * returns those it keeps, or a cancel.
 */
public interface IAuthenticatorFilter {

    enum OperationType { Reg, Auth }

    AuthenticatorFilterOutParams process(AuthenticatorFilterInParams inParams);
}
