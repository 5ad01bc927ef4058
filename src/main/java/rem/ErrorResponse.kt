/*
 * Gson model of an error response body; every field is optional and null when absent, and some
 * fields also accept an alternate snake_case or camelCase JSON name.
 */
package rem

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName(value = "error_description", alternate = ["errorDescription"])
    val errorDescription: String? = null,
    @SerializedName(value = "errorCode", alternate = ["error_code"])
    val errorCode: String? = null,
    @SerializedName(value = "error")
    val error: String? = null,
    @SerializedName(value = "statusCode")
    val statusCode: String? = null,
    @SerializedName(value = "session_number")
    val sessionNumber: String? = null,
    @SerializedName(value = "uuid", alternate = ["user_id"])
    val uuid: String? = null
)
