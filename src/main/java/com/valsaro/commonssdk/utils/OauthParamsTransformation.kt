package com.valsaro.commonssdk.utils

/**
 * OAuth parameters come in snake_case ("client_id"); the JSON request bodies of the SSO auth code and
 * DAS network auth calls carry them in camelCase ("clientId").
 */
object OauthParamsTransformation {
    @JvmStatic
    fun snakeToCamelCaseKeyTransform(params: Map<String, String>): Map<String, String> =
        params.mapKeys { (key, _) ->
            key.split('_').filter { it.isNotEmpty() }.mapIndexed { i, part ->
                if (i == 0) part else part.replaceFirstChar { it.uppercaseChar() }
            }.joinToString("").ifEmpty { key }
        }
}
