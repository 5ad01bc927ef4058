package com.valsaro.core.connections.auth.credentials

/**
 * Key under which the chosen AuthEnvironments name is looked up; the name must match an enum
 * constant exactly.
 */
const val AUTH_ENVIRONMENT_KEY = "AuthEnvironment"
