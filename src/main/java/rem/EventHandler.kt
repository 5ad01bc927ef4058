package rem

import com.google.gson.annotations.SerializedName

/**
 * The error parts of a server response, as a REM report reads them. Every field defaults to null,
 * so absent keys stay null; alternate names accept both spellings.
 */
class EventHandler(
    @SerializedName(value = "errorCode", alternate = ["error_code"])
    private val errorCode: String? = null,
    @SerializedName(value = "error")
    private val error: String? = null,
    @SerializedName(value = "error_description", alternate = ["errorDescription", "systemMessage", "system_message"])
    private val systemMessage: String? = null,
    @SerializedName(value = "userMessage", alternate = ["user_message"])
    private val userMessage: String? = null,
    @SerializedName(value = "session_number")
    private val sessionNumber: String? = null,
    @SerializedName(value = "uuid", alternate = ["user_id"])
    private val uuid: String? = null
) {
    fun errorCode(): String? = errorCode

    /** The plain "error" code, for responses that carry no errorCode. */
    fun alternateErrorCode(): String? = error

    fun systemMessage(): String? = systemMessage

    fun userMessage(): String? = userMessage

    fun sessionNumber(): String? = sessionNumber

    fun uuid(): String? = uuid
}
