/*
 * A subclass of Exception that adds nothing beyond its constructor message.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

class InvalidDefaultConfigException(message: String) : Exception(message)
