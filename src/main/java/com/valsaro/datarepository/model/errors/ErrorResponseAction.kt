package com.valsaro.datarepository.model.errors

/**
 * Gives the action that is to be taken.
 */
enum class ErrorResponseAction { RETRY, DONE }
