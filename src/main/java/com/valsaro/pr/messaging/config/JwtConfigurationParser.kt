/*
 * Turns a configuration JWT into ConfigurationData by parsing the token and handing its claim set,
 * as JSON text, to the plain ConfigurationParser.
 */
package com.valsaro.pr.messaging.config

import com.nimbusds.jwt.JWTParser
import com.valsaro.pr.messaging.Messaging
import com.valsaro.pr.messaging.utils.Logger
import java.text.ParseException

/**
 * Reads the configuration carried in the claims of a configuration JWT.
 */
class JwtConfigurationParser(private val logger: Logger? = null) {

    private val parser = ConfigurationParser()

    fun parse(jwt: String): ConfigurationData {
        val claims = try {
            JWTParser.parse(jwt).jwtClaimsSet.toString()
        } catch (e: ParseException) {
            logger?.e(TAG, "Cannot parse the configuration JWT: $e")
            // Only a ParseException from the token itself becomes ConfigurationError; exceptions
            // from parser.parse below propagate unchanged.
            throw Messaging.Errors.ConfigurationError(e.message)
        }
        logger?.v(TAG, "Configuration claims: $claims")
        return parser.parse(claims)
    }

    companion object {
        private const val TAG = "JwtConfigurationParser"
    }
}
