/*
 * Shared string constants for building OAuth authorization requests and the bearer Authorization
 * header. The first group holds the parameter values, and the second holds the query parameter
 * names they are sent under.
 */
package com.valsaro.core.connections.auth

object AuthConstants {
    /**
     * A single space-separated list of requested scopes, which is the usual OAuth form for the
     * scope parameter.
     */
    const val SCOPE_VALUE_OAUTH = "TMO_ID_profile associated_lines extended_lines billing_information openid token vault"

    /**
     * Keep the trailing space: AccessTokenManagerImpl appends the JWT directly, so a JWT of abc
     * becomes the header value "Bearer abc" under the Authorization key.
     */
    const val BEARER_PREFIX = "Bearer "
    const val BEARER_PREFIX_HEADER_KEY = "Authorization"
    // ————————————————————————————————————————————————————————————————————
    // ————————————————————————COMMON OAUTH TERMS————————————————————————
    // ————————————————————————————————————————————————————————————————————
    const val AUTO_OAUTH = "auto"
    const val ID_TOKEN_DIRECT_OAUTH = "id_token.direct"
    const val ID_TOKEN_NETWORK_OAUTH = "id_token.network"

    const val LOCALHOST_URI_OAUTH = "https://localhost"

    const val ONLINE_OAUTH = "online"

    const val FALSE_OAUTH = "false"
    const val APP_OAUTH = "app"
    const val CODE_OAUTH = "code"
    const val LOA1_OAUTH = "loa1"
    // ————————————————————————————————————————————————————————————————————
    // ——————————————————————OAUTH QUERY PARAM NAMES——————————————————————
    // ————————————————————————————————————————————————————————————————————
    const val ACCESS_TYPE_OAUTH_PARAM_NAME = "access_type"
    const val ACR_VALUES_OAUTH_PARAM_NAME = "acr_values"
    const val APPROVAL_PROMPT_OAUTH_PARAM_NAME = "approval_prompt"
    const val CLIENT_ID_OAUTH_PARAM_NAME = "client_id"
    const val DISPLAY_OAUTH_PARAM_NAME = "display"
    const val LANGUAGE_OAUTH_PARAM_NAME = "language"
    const val REDIRECT_URI_OAUTH_PARAM_NAME = "redirect_uri"
    const val RESPONSE_SELECTION_OAUTH_PARAM_NAME = "response_selection"
    const val RESPONSE_TYPE_OAUTH_PARAM_NAME = "response_type"
    const val RE_AUTH_OAUTH_PARAM_NAME = "re_auth"
    const val SCOPE_OAUTH_PARAM_NAME = "scope"
    const val STATE_OAUTH_PARAM_NAME = "state"
    const val TRANS_ID_OAUTH_PARAM_NAME = "trans_id"
}
