/*
 * Empty open base class, marked both Parcelable and kotlinx-serializable.
 */
package com.valsaro.core.common.error.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
open class ApiError : Parcelable
