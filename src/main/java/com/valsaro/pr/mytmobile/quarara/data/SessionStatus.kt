/*
 * Lists the five states a session can be in.
 */
package com.valsaro.pr.mytmobile.quarara.data

enum class SessionStatus {
    NotStarted, Ended, Pending, Authorizing, Active
}
