/*
 * Pairs a question's text with an answer that starts empty and can be changed in place.
 */
package action

data class SecurityQuestionItem(
    val securityQuestion: String,
    var securityAnswer: String = ""
)
