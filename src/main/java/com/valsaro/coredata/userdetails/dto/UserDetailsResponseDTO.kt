/*
 * Serializable wrapper for a user-details payload whose analytics block may be absent.
 */
package com.valsaro.coredata.userdetails.dto

import kotlinx.serialization.Serializable

@Serializable
data class UserDetailsResponseDTO(val analytics: UserDetailsAnalyticsDTO? = null)
