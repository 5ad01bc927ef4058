/*
 * Enumerates error categories, covering HTTP, several authentication variants, management
 * operations, I/O and a catch-all OTHER.
 */
package com.valsaro.tmoid.helperlib.sit;

public enum SitErrorType {HTTP, AUTHENTICATION, IP_AUTHENTICATION, AKA_AUTHENTICATION, AKA_AUTHENTICATION_RETRY,
    GET_MSISDN_DATA, MANAGE_PUSH_TOKEN_OPERATION, MANAGE_SERVICE_OPERATION, MANAGE_CONNECTIVITY_OPERATION,
    IO_ERROR, OTHER}
