/*
 * Repository exception wrapping the cause of a failed session start.
 */
package com.valsaro.pr.mytmobile.quarara.data

class QuararaRepositoryStartException(cause: Throwable) :
    QuararaRepositoryException("QuararaIO failed while starting", cause)
