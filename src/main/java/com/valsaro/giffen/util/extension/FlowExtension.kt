/*
 * Turns a flow of repository results into a flow of plain data, throwing APIException for every
 * error so collectors handle failure by catching rather than by branching. Error bodies that are
 * DabApiError get a DabError taken from their own list or built from their apigeeErrors entry.
 * Other bodies carry only the error code.
 */
package com.valsaro.giffen.util.extension

import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.data.util.errors.ApiError
import com.valsaro.giffen.data.util.errors.DabApiError
import com.valsaro.giffen.data.util.errors.DabError
import com.valsaro.giffen.data.util.repository.RepositoryResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun <T : RepositoryResult<R, ApiError>, R> Flow<T>.fetchDabResData(): Flow<R> {
    return this.map { repositoryResult ->
        when (repositoryResult) {
            is RepositoryResult.Error<*> -> {
                // A body that is not a DabApiError, null included, throws with only the
                // repository's error code.
                val dabApiError = repositoryResult.errorBody.let { it as? DabApiError }
                    ?: throw APIException(
                        errorCode = repositoryResult.errorCode,
                    )
                // A non-null dabError list takes priority even when it is empty, in which case
                // DabError.generic is used.
                dabApiError.dabError?.let { list ->
                    val dabError = list.firstOrNull() ?: DabError.generic
                    throw APIException(
                        errorCode = repositoryResult.errorCode,
                        dabError = dabError
                    )
                }
                // Only the first apigeeErrors entry is read, and a missing code or message falls
                // back to "GENERIC_ERROR". The title and displayed text stay fixed whatever the
                // server sent.
                val errorCode = dabApiError.apigeeErrors?.error?.firstOrNull()?.code ?: "GENERIC_ERROR"
                val message = dabApiError.apigeeErrors?.error?.firstOrNull()?.systemMessage ?: "GENERIC_ERROR"
                val displayedMessage = "We weren’t able to process your request at this time. Please try again later."
                throw APIException(
                    errorCode = repositoryResult.errorCode,
                    dabError = DabError(
                        code = errorCode,
                        title = "Something went wrong",
                        message = message,
                        displayMessage = displayedMessage
                    )
                )
            }

            is RepositoryResult.Success<*> -> {
                // The cast is unchecked, so a data value of another type is not caught here but
                // fails where the collector uses it as R.
                @Suppress("UNCHECKED_CAST")
                repositoryResult.data as R
            }
        }
    }
}
