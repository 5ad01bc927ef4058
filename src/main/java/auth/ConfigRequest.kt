/*
 * Fields of the config request body; Gson writes these snake_case names as the JSON keys.
 */
package auth

data class ConfigRequest(
    val environment: String,
    val client_id: String,
    val trans_id: String,
    val platform: String,
    val os_version: String,
    val sdk_version: String
)
