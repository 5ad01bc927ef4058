/*
 * Declares an empty, open, serializable class that other types can extend.
 */
package com.valsaro.logrecorder.services.dabsplunk

import kotlinx.serialization.Serializable

@Serializable
open class ApiError
