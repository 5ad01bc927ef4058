/*
 * ExceptionWrapper takes an Exception and builds an InternalResponse with null.
 */
package carrier.token

class ExceptionWrapper(ex: Exception) : InternalResponse(null)
