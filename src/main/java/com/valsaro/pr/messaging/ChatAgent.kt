/*
 * Holds an agent's shown name and an optional employee id.
 */
package com.valsaro.pr.messaging

data class ChatAgent(val displayedName: String, val employeeId: String?)
