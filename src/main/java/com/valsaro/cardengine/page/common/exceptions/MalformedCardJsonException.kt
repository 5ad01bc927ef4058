/*
 * Exception type that only passes an optional message to Exception.
 */
package com.valsaro.cardengine.page.common.exceptions

class MalformedCardJsonException(msg: String?) : Exception(msg) {

}
