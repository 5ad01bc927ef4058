/*
 * Fixed identifiers for the agent: an account type, the agent package name and the intent action
 * of the helper-library service.
 */
package com.valsaro.tmoid.helperlib.impl;

/**
 * Agent Constants
 *
 */

public class AgentConstants {

    public static final String ACCOUNT_TYPE = "com.valsaro.tmoid.accounttype";
    public static final String AGENT_PACKAGE_NAME = "com.valsaro.tmoid.agent";
    public static final String AGENT_SERVICE_ACTION = "com.valsaro.tmoid.helperlib.IHelperLibrary";
}
