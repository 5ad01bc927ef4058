/*
 * Single-method fun interface, so callers can pass a Kotlin lambda as the action.
 */
package com.valsaro.pr.mytmobile.login

fun interface AfterLoginSuccessAction {
    fun execute()
}
