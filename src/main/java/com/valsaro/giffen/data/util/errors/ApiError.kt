package com.valsaro.giffen.data.util.errors

/**
 * Base of the error bodies the giffen services answer with (DabApiError, CommonApiError); the
 * repositories' results carry it as their error type.
 */
abstract class ApiError
