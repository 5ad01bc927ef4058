/*
 * Holds a success flag for a result; message is taken by the constructor but not kept as a
 * property.
 */
package rem

open class ApiResult2(
    val success: Boolean = true,
    message: String = "Ok",
)
